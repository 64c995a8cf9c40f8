/*
 * Builds PostgreSQL statement texts for the timer and scheduler tables, each qualified by the
 * schema name in dbUser. Values are left as ? markers for the caller to bind in the order the
 * statement lists them.
 */
package com.norterix.scheduler.backend.quartz.db;

import com.engiweb.toolkit.common.enums.IdeasEnvironments;

public class PostgreCustomSQL implements ICustomSQL{
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor\n" +
					"5725-T18\n" +
					"(C)Copyright Example Vendor 2014-2016.\n" +
					"US Government Users Restricted Rights - Use, duplication or\n" +
					"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
					"\n";
	/**
	 * Read once when the object is built and joined into every statement.
	 */
	private String dbUser = IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue();
	
	public String insertTimerHistory() {
		// The id comes from nextval inside the statement, so the eight markers bind realm,
		// timer_work, start_date, end_date, group_key, result, message and instance.
		String strSQL = "insert into "+dbUser+".TIMER_HISTORY (id, realm, timer_work, start_date, end_date, group_key, result, message, instance) " +
				"values (nextval('"+dbUser+".TIMER_HISTORY_SEQ'), ?, ?, ?, ?,?,?,?,?)";

		return strSQL;
	}
	
	public String updateTimerHistory() {

		String strSQL = "update "+dbUser+".TIMER_HISTORY set end_date =?, result =?, message =? where realm =? and timer_work =? and group_key =?";

		return strSQL;
	}
	
	public String updateTimer() {

		// Bind order is state, realm, work id, realm; the subquery maps the work row to its timer.
		String strSQL = "update "+dbUser+".TIMER set state =? where id = (select timer from "+dbUser+".TIMER_WORK where realm = ? and id = ?) and realm = ?";

		return strSQL;
	}

	public String isTimerStopped() {

		String strSQL = "select state from "+dbUser+".TIMER where id = (select timer from "+dbUser+".TIMER_WORK where realm = ? and id = ?) and realm = ?";

		return strSQL;
	}
	
	public String nextValueHistory() {
		String strSQL = "Select nextval('"+dbUser+".TIMER_HISTORY_SEQ')";
		
		return strSQL;
	}


	@Override
	public String getSchedulerName() {
		String strSQL = "select name from "+dbUser+".scheduler where id < 100";
		return strSQL;
	}


	@Override
	public String getSchedulerProperties() {
		String strSQL = "select sp.name, sp.value from "+dbUser+".scheduler_prop sp, "+dbUser+".scheduler s where s.id = sp.scheduler and s.name = ?";
		return strSQL;
	}


	@Override
	public String deleteHistory() {
		// Rows with a null end_date are kept, since the comparison is not true for them.
		String strSQL = "delete from "+dbUser+".TIMER_HISTORY t where t.end_date < ?";
		return strSQL;
	}
}
