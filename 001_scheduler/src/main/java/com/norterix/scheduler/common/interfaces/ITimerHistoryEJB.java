package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.SchedulerChartBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

/**
 * Contract for timer_history records, which can also be handled by group_key. findGroupKeys pages
 * through the tracked keys, and clearAll deletes everything linked to them rather than a single
 * record. findForTaskChart and findForSchedulerChart take no Paging argument, so this signature
 * gives the caller no way to limit the result size. The scheduler chart comes back as
 * SchedulerChartBean, not TimerHistoryBean.
 */
public interface ITimerHistoryEJB extends AbstractISchedulerEJB {
	
	/**
	 * Shared with the other scheduler interfaces; keep the text identical across all of them.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************

	// Find timer_history by Context:
	public BeanList<TimerHistoryBean> find(TimerHistoryBean timerHistoryBean, Paging paging, String token, String realm) throws BackendException;

	// Find all timer_history by Context:
	public BeanList<TimerHistoryBean> findAll(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException;
	
	// Insert timer_history by Context:
	public TimerHistoryBean insert(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException;
	
	// Delete timer_history by Context:
	public void delete(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException;
	
	// Modify timer_history by Context:
	public TimerHistoryBean modify(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* METHODs used for the search by group (group_key) :
	//********************************************************************************************

	// Find all the group keys which are already tracked for a context :
	public BeanList<TimerHistoryBean> findGroupKeys(TimerHistoryBean timerHistoryKey, Paging paging, String token, String realm) throws BackendException;
	
	// Delete all the timer_history linked to the groups keys which are already tracked for a context :
	public void clearAll(TimerHistoryBean timerHistoryKey, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* Special METHODs used for filling the chart (x/y) :
	//********************************************************************************************

	// Find all the records for filling the chart graph (x/y) :
	public BeanList<TimerHistoryBean> findForTaskChart(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException;

	// Find the records for filling the scheduler chart :
	public BeanList<SchedulerChartBean> findForSchedulerChart(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException;
}
