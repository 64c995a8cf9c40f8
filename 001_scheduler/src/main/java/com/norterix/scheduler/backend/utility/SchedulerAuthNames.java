package com.norterix.scheduler.backend.utility;

public class SchedulerAuthNames
{
	/* COPYRIGHT */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5725-T18\n(C)Copyright Example Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	/**
	 * Work permissions cover only find and modify, while timers also have a separate execute
	 * permission.
	 */
	public static final String SCHEDULER_FIND_WORK    =   "SCHEDULER/FIND_WORK";
	public static final String SCHEDULER_MODIFY_WORK  =   "SCHEDULER/MODIFY_WORK";

	public static final String SCHEDULER_FIND_TIMER    =   "SCHEDULER/FIND_TIMER";
	public static final String SCHEDULER_MODIFY_TIMER  =   "SCHEDULER/MODIFY_TIMER";
	public static final String SCHEDULER_EXECUTE_TIMER  =   "SCHEDULER/EXECUTE_TIMER";
}
