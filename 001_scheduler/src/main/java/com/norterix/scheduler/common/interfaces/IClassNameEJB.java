/*
 * Declares the backend contract for class_name records: paged and unpaged lookups that use a
 * ClassNameBean as the search context, insert and modify calls that return a ClassNameBean, a void
 * delete, and a paged query for the WorkBean entries tied to a given class_name. Every operation
 * takes a token and a realm string as its last two arguments and reports failure through
 * BackendException.
 */
package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

/**
 * Implementations must also satisfy AbstractISchedulerEJB. find and findAll differ only in whether
 * a Paging argument limits the result, and findClassNameWork pairs a WorkBean filter with the
 * owning ClassNameBean.
 */
public interface IClassNameEJB extends AbstractISchedulerEJB {
	
	/**
	 * Interface fields are implicitly static and final, so this notice text is a constant shared
	 * by every implementing class.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************

	// Find class_name by Context:
	public BeanList<ClassNameBean> find(ClassNameBean classNameBean, Paging paging, String token, String realm) throws BackendException;
	
	// Find all class_name by Context:
	public BeanList<ClassNameBean> findAll(ClassNameBean classNameBean, String token, String realm) throws BackendException;
	
	// Insert class_name by Context:
	public ClassNameBean insert(ClassNameBean classNameBean, String token, String realm) throws BackendException;
	
	// Delete class_name by Context:
	public void delete(ClassNameBean classNameBean, String token, String realm) throws BackendException;
	
	// Modify class_name by Context:
	public ClassNameBean modify(ClassNameBean classNameBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* INTERFACE FOR MULTI-LEVEL ENTITY :
	//********************************************************************************************

	// Find class_name - works by Context:
	public BeanList<WorkBean> findClassNameWork(WorkBean workBean, ClassNameBean classNameBean, Paging paging, String token, String realm) throws BackendException;
}
