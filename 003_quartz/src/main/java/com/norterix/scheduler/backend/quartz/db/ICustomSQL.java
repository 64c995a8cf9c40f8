/*
 * Declares methods that each return the text of an SQL statement for timer history, timer state
 * and scheduler lookups, so each database can supply its own dialect.
 */
package com.norterix.scheduler.backend.quartz.db;

public interface ICustomSQL {
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor\n" +
					"5725-T18\n" +
					"(C)Copyright Example Vendor 2014-2016.\n" +
					"US Government Users Restricted Rights - Use, duplication or\n" +
					"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
					"\n";
	/**
	 * Returns a query that yields the next history id on its own, apart from the insert.
	 */
	public abstract String nextValueHistory();
	
	public abstract String insertTimerHistory();

	public abstract String updateTimerHistory();

	public abstract String updateTimer();

	public abstract String isTimerStopped();
	
	public abstract String getSchedulerName();
	
	public abstract String getSchedulerProperties();
	
	public abstract String deleteHistory();
	
}
