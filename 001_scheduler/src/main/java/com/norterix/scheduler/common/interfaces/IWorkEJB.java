package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.util.ArrayList;

/**
 * Contract for works and their properties. findContext returns a concrete ArrayList of strings
 * rather than a BeanList, so it has no paging. insertProperty takes a Paging argument even though
 * it inserts. deleteProperty takes both a single property and a whole property list, so callers
 * pass both. findWorkTimer works in the opposite direction to ITimerEJB.findTimerWork: it starts
 * from a work and finds its timers.
 */
public interface IWorkEJB extends AbstractISchedulerEJB {
	
	/**
	 * A compile-time constant: classes that reference it keep a copy of the text until they are
	 * rebuilt.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************
	 
	// Find work by Context:
	public BeanList<WorkBean> find(WorkBean workBean, Paging paging, String token, String realm) throws BackendException ;
	
	// Insert work by Context:
	public WorkBean insert(WorkBean workBean, String token, String realm) throws BackendException;
	
	// Delete work by Context:
	public void delete(WorkBean workBean, String token, String realm) throws BackendException;
	
	// Modify work by Context:
	public WorkBean modify(WorkBean workBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* METHODs used for the search by context ( service_name :: operation_name ) :
	//********************************************************************************************

	// Find all the context which are already tracked for specific service name :
	public ArrayList<String> findContext(String serviceName, String token, String realm) throws BackendException;
	
	// Delete all the work linked to the context which are already tracked for specific service name:
	public void deleteContext(String serviceName, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* INTERFACE FOR PROPERTIES :
	//********************************************************************************************

	// Find work - work props by Context:
	public BeanList<WorkPropBean> findProperty(WorkPropBean workPropBean, WorkBean workBean, Paging paging, String token, String realm) throws BackendException;
	
	// Insert a job property by Context:
	public void insertProperty(WorkBean workBean, BeanList<WorkPropBean> workPropBeanList, Paging paging, String token, String realm) throws BackendException;
	
	//Delete a job property by Context:
	public void deleteProperty(WorkPropBean workPropBean, WorkBean workBean, BeanList<WorkPropBean> workPropBeanList, String token, String realm) throws BackendException;
	
	// Modify a job property by Context:
	public void modifyProperty(BeanList<WorkPropBean> workPropBean, WorkBean workBean, String token, String realm) throws BackendException;
	
	// Refresh job properties by Context:
	public void refreshProperties(WorkBean workBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* METHODs used for retrieving timers for a job:
	//********************************************************************************************

	// Find timers used by a job :
	public BeanList<TimerBean> findWorkTimer(TimerBean timerBean, WorkBean workBean,Paging paging,String token, String realm) throws BackendException;

}
