/*
 * Holds shared fixed values: the Quartz thread-pool size property key with two sets of bounds for
 * its value, string keys for state and start, end and fire dates, and numeric limits for dashboard
 * days and chart data.
 */
package com.norterix.scheduler.common.util;

public final class TaskPlannerConstants {				
	
	/**
	 * Quartz reads this property as the number of worker threads in its thread pool.
	 */
	public static final String threadCount = "org.quartz.threadPool.threadCount";
	public static final int minThreadValue = 1;		
	public static final int maxThreadValue = 6;
	
	public static final long internalSchedulerID = 50;
	/**
	 * A wider range than the one above, paired with the internal scheduler ID.
	 */
	public static final int minInternalThreadValue = 1;		
	public static final int maxInternalThreadValue = 15;
		
	public static final String STATE = "STATE";
	public static final String START_DATE = "START_DATE";
	public static final String END_DATE = "END_DATE";
	public static final String PREVIOUS_FIREDATE = "PREVIOUS_FIREDATE";
	public static final String NEXT_FIREDATE = "NEXT_FIREDATE";
	public static final String FINAL_FIREDATE = "FINAL_FIREDATE";
	
	public static final Long dashboardMaxDiplayedDays = 30L;
	
	public static final int timerChartDataLimit = 20000;
	public static final int schedulerChartDataLimit = 15000;
		
}
