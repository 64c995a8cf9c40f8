/*
 * Deletes scheduler job history older than a retention window, running as a singleton job. execute
 * checks the retention-day property against a 0 to 30 range and picks an Oracle or PostgreSQL
 * statement set. It then runs one parameterized delete inside a CmdHome transaction, using the
 * computed cutoff timestamp. getInitPropertyList advertises the same property, so both methods
 * share the three limit fields.
 */
package com.norterix.scheduler.job;

import com.norterix.scheduler.backend.quartz.db.ICustomSQL;
import com.norterix.scheduler.backend.quartz.db.OracleCustomSQL;
import com.norterix.scheduler.backend.quartz.db.PostgreCustomSQL;
import com.engiweb.job.backend.scheduler.StopProcess;
import com.engiweb.job.client.ACrossJob;
import com.engiweb.job.client.ISingletonJob;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.client.WorkPropType;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.dao.CmdHome;
import com.engiweb.pm.dao.db.DBType;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Properties;

/**
 * This job deletes job history records older than the configured number of retained days.
 */
public class HistoryCleanerJob extends ACrossJob implements ISingletonJob {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	private ICustomSQL customSQL;
	
	private final Integer DEFAULT_beforeThanDays = 7;
	private final Integer MIN_beforeThanDays = 0;
	private final Integer MAX_beforeThanDays = 30;
	/**
	 * This is an instance field, so a value accepted on one run stays for the next unless it is
	 * replaced.
	 */
	private Integer beforeThanDays = DEFAULT_beforeThanDays;
	
	@Override
	public boolean execute(Properties workProperties, StopProcess stopProcess) throws Exception {
		
		//get properties
		try {			
			// The value is read with get rather than getProperty, so it must already be an
			// Integer. A missing key gives null, and any other type throws ClassCastException,
			// which is caught below and leaves the previous value in place.
			beforeThanDays = (Integer) workProperties.get(JobKey.RETAINING_DAYS.getValue());			
		} catch (Exception e) {
			logger.error(JobKey.RETAINING_DAYS.getValue() + " property is malformed. Default value ("+DEFAULT_beforeThanDays+") will be used.", e);
		}
				
		// Both bounds are inclusive: 0 and 30 are accepted, while -1 or 31 fall back to 7.
		if(beforeThanDays == null || beforeThanDays < MIN_beforeThanDays || beforeThanDays > MAX_beforeThanDays) {
			logger.error(JobKey.RETAINING_DAYS.getValue() + " property is not valid. Default value ("+DEFAULT_beforeThanDays+") will be used.");
			beforeThanDays = DEFAULT_beforeThanDays;
		}
		String applicationName = IdeasApplications.ACCESSGOVERNANCECORE.getName();
		
		logger.debug("instance CmdHome applicationName: "+applicationName);
		
		dbUser = Global.getDBUser(applicationName, workProperties.getProperty(JobKey.REALM.getValue()));
		 						
		logger.debug("open connection dbUser: "+dbUser);
		
		// Oracle is the fallback: a null or unrecognized database type keeps this set, and only
		// POSTGRE replaces it.
		customSQL = new OracleCustomSQL();
		DBType dbType = DBType.get(IdeasEnvironments.IDEAS_DB_TYPE.getValue());
		if (dbType != null){
			if (dbType == DBType.POSTGRE){
				customSQL = new PostgreCustomSQL();
			}
		}
		
		CmdHome cmd = new CmdHome(applicationName, logger);
		Connection c = null;
		PreparedStatement pS = null;
		try
		{
			cmd.openTransaction(dbUser);
			c = cmd.getSession().connection();			
									
			//-- delete History executions
			String sqlScheduler = customSQL.deleteHistory();
			pS = c.prepareStatement(sqlScheduler);
			// The long literal keeps the arithmetic in 64 bits, because 30 days is 2,592,000,000
			// ms, past the int maximum. For 7 days the cutoff is now minus 604,800,000 ms, and for
			// 0 days it is the current instant.
			Long beforeThan = (System.currentTimeMillis() - (beforeThanDays*86400000L));			
			pS.setTimestamp(1, new Timestamp(beforeThan));	
			pS.executeUpdate();			
			pS.close();
		}
		catch (Exception se)
		{
			logger.error("Error during HistoryCleanerJob: "+se.getMessage(), se);
			// The exception is rethrown after logging, and the finally block closes the
			// transaction before it propagates.
			throw se;
		}
		finally
		{			
			cmd.closeTransaction(true);
		}
		
		//you don't have to re-execute
		return false;
	}

	/**
	 * Declares RETAINING_DAYS as an integer defaulting to 7, with a description quoting the limits
	 * that execute enforces.
	 */
	@Override
	public List<WorkPropBean> getInitPropertyList() {
		List<WorkPropBean> list = new BeanList();
		WorkPropBean beforeThan = new WorkPropBean(WorkPropType.INT.getValue(), 1L, 
					JobKey.RETAINING_DAYS.getValue(), DEFAULT_beforeThanDays.toString());
		beforeThan.setDescription("Number of days to be retained for the jobs history ('End date' will be used). Inser a value from "+MIN_beforeThanDays+" to "+MAX_beforeThanDays+". Default = "+DEFAULT_beforeThanDays+" days");
		list.add(beforeThan);
		return list;
	}

}
