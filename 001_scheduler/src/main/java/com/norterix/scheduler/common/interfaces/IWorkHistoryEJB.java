/*
 * Declares the backend contract for work_history records: a paged find plus insert, modify and
 * delete. Each call passes token and realm last and fails with BackendException.
 */
package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

/**
 * All four methods take and return TimerHistoryBean, so callers build and read work_history
 * entries with the same bean type that ITimerHistoryEJB uses.
 */
public interface IWorkHistoryEJB extends AbstractISchedulerEJB {
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************

	// Find work_history by Context:
	public BeanList<TimerHistoryBean> find(TimerHistoryBean workHistoryBean, Paging paging, String token, String realm) throws BackendException;

	// Insert work_history by Context:
	public TimerHistoryBean insert(TimerHistoryBean workHistoryBean, String token, String realm) throws BackendException;
	
	// Delete work_history by Context:
	public void delete(TimerHistoryBean workHistoryBean, String token, String realm) throws BackendException;
	
	// Modify work_history by Context:
	public TimerHistoryBean modify(TimerHistoryBean workHistoryBean, String token, String realm) throws BackendException;
}
