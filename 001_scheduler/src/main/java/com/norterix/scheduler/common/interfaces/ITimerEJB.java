package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

/**
 * Contract for timers, the works attached to them and those works' properties. Timer-level methods
 * take a TimerBean and work-level ones a WorkBean. insertTimerWork takes both and creates the job
 * together with its timer. Property methods come in pairs: one form takes a single WorkPropBean,
 * the other a WorkBean and acts on its properties as a set. move places a work at targetIndex, an
 * int whose range is not fixed by this signature. findHierTimerWork and getPath take no Paging
 * argument. getPath lists the works leading to the given one, including that work itself. monitor
 * returns a TimerBean carrying the status details.
 */
public interface ITimerEJB extends AbstractISchedulerEJB {
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************

	// Find timer by Context:
	public BeanList<TimerBean> find(TimerBean timerBean, Paging paging, String token, String realm) throws BackendException;
	
	// Insert timer by Context:
	public TimerBean insert(TimerBean timerBean, String token, String realm) throws BackendException;
	
	// Delete timer by Context:
	public void delete(TimerBean timerBean, String token, String realm) throws BackendException;
	
	// Modify timer by Context:
	public TimerBean modify(TimerBean timerBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* Special METHODs used for the start and stop of selected tasks.
	//********************************************************************************************
	
	// Start timers by Context:
	public void start(TimerBean timerBean, String token, String realm) throws BackendException;
	
	// Stop timers by Context:
	public void stop(TimerBean timerBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* Special METHOD used to monitor timer status.
	//********************************************************************************************
	
	// Monitor selected timers in terms of getting details status by Context:
	public TimerBean monitor(TimerBean timerBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* INTERFACE FOR MULTI-LEVEL ENTITY :
	//********************************************************************************************

	// Find timer - works by Context:
	public BeanList<WorkBean> findTimerWork(WorkBean workBean, TimerBean timerBean, Paging paging, String token, String realm) throws BackendException;
	
	// Insert a job and a timer for this job by Context:
	public void insertTimerWork(TimerBean timerBean, WorkBean workBean, String token, String realm) throws BackendException;
	
	// Modify a job by Context:
	public void modifyTimerWork(WorkBean workBean, String token, String realm) throws BackendException;
	
	// Delete a job by Context:
	public void deleteTimerWork(WorkBean workBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* INTERFACE FOR HIERARCHICAL ENTITY :
	//********************************************************************************************

	// List all jobs for specified schedule job. This method returns a hierarchical list of jobs that includes the scheduled job by Context:
	public BeanList<WorkBean> findHierTimerWork(WorkBean workBean, TimerBean timerBean, String token, String realm) throws BackendException;
	
	// Move timer - work from another position by Context:
	public void move(TimerBean timerBean, WorkBean workBean, int targetIndex, String token, String realm) throws BackendException;
	
	// Get the full path of this job. This method returns a list of all jobs leading up to this job, including the job itself by Context:
	public BeanList<WorkBean> getPath(WorkBean workBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* INTERFACE FOR PROPERTIES :
	//********************************************************************************************

	// Find timer - work props by Context:
	public BeanList<WorkPropBean> findTimerWorkProp(WorkPropBean workPropBean, Paging paging, String token, String realm) throws BackendException;
	
	// Insert a job property by Context:
	public void insertTimerWorkProp(WorkPropBean workPropBean, String token, String realm) throws BackendException;
	
	// Insert job properties by Context:
	public void insertTimerWorkProperties(WorkBean workBean, String token, String realm) throws BackendException;
	
	// Delete a job property by Context:
	public void deleteTimerWorkProp(WorkPropBean workPropBean, String token, String realm) throws BackendException;
		
	// Delete job properties by Context:
	public void deleteTimerWorkProperties(WorkBean workBean, String token, String realm) throws BackendException;

	// Modify a job property by Context:
	public void modifyTimerWorkProp(WorkPropBean workPropBean, String token, String realm) throws BackendException;
	
	// Modify job properties by Context:
	public void modifyTimerWorkProperties(WorkBean workBean, String token, String realm) throws BackendException;
}
