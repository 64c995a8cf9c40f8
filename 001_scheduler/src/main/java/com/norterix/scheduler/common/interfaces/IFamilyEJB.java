/*
 * Declares the backend contract for family records: a paged find that uses a FamilyBean as the
 * search context, insert and modify calls that return a FamilyBean, and a void delete.
 */
package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

/**
 * Unlike the class_name contract, there is no unpaged findAll, so every lookup goes through
 * Paging. Each call carries token and realm last and may throw BackendException.
 */
public interface IFamilyEJB extends AbstractISchedulerEJB {
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************

	// Find family by Context:
	public BeanList<FamilyBean> find(FamilyBean familyBean, Paging paging, String token, String realm) throws BackendException;

	// Insert family by Context:
	public FamilyBean insert(FamilyBean familyBean, String token, String realm) throws BackendException;
	
	// Delete family by Context:
	public void delete(FamilyBean familyBean, String token, String realm) throws BackendException;

	// Modify family by Context:
	public FamilyBean modify(FamilyBean familyBean, String token, String realm) throws BackendException;
}
