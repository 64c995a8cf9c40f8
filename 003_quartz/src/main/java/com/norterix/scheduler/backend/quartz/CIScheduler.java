/*
 * Records the run history of scheduled timers and reads scheduler configuration through JDBC,
 * taking the SQL text from a dialect object picked once in the constructor. Each public method
 * opens its own connection and binds realm and job IDs that QuartzKey parses from a key. It then
 * runs one statement and releases everything through closeALL in a finally block. A run is logged
 * either as startHistory followed by updateHistory, which updates the row the first call inserted,
 * or as a single endHistory insert. Database errors are logged rather than thrown, so callers get
 * a fallback value instead.
 */
package com.norterix.scheduler.backend.quartz;

import com.norterix.scheduler.backend.quartz.db.ICustomSQL;
import com.norterix.scheduler.backend.quartz.db.OracleCustomSQL;
import com.norterix.scheduler.backend.quartz.db.PostgreCustomSQL;
import com.norterix.scheduler.backend.quartz.logger.BackendLogger;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.CmdHome;
import com.engiweb.pm.dao.db.DBType;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;
import com.engiweb.toolkit.utility.SessionInfoUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class CIScheduler  {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * Key parser shared by every method to split keys into realm and job IDs.
	 */
	private QuartzKey qK=new QuartzKey();
	private ICustomSQL customSQL;
	protected transient ILogger logger =BackendLogger.getLogger();
	private String jndiName="SCHEDULER";
	
	/**
	 * Set only by getConnection_DB2; once non-null, every later closeALL also closes its
	 * transaction.
	 */
	private CmdHome cmdHome;
	/**
	 * A null type is treated as ORACLE; POSTGRE gets the PostgreSQL statements, while DB2 and
	 * every other type share the Oracle statements.
	 */
	public CIScheduler(DBType dbType) {
		if (dbType==null)
			dbType=DBType.ORACLE;
		switch (dbType) {		
		case POSTGRE:
			customSQL=new PostgreCustomSQL();
			break;
		case DB2:
			customSQL=new OracleCustomSQL();
			break;
		default:
			customSQL=new OracleCustomSQL();
			break;
		}		
	}

	/**
	 * Looks up the DataSource anew on each call and returns a fresh connection tagged with session
	 * info, where true marks it as opened. Any failure is printed and yields null, and the naming
	 * context is closed in finally whether or not the lookup worked.
	 */
	private  Connection getConnection() {
		InitialContext rootCtx = null;
		Connection c;
		try {
			rootCtx = new InitialContext(); 
			DataSource ds = (DataSource)rootCtx.lookup(jndiName);
			c=ds.getConnection();
			SessionInfoUtility.saveSessionInfo(c, this.getClass().getSimpleName(), Thread.currentThread(), true);
		} catch (Exception e) {
			System.out.println(e);
			c=null;			
		} finally {
			if (rootCtx!=null)
				try {
					rootCtx.close();
				} catch (NamingException ignore) {
					logger.error(ignore);
				}

		}
		return c;
	}
	
	/**
	 * Opens a transaction through CmdHome and returns its session's connection, keeping the
	 * CmdHome in a field so closeALL can end the transaction; returns null on failure.
	 */
	private  Connection getConnection_DB2() {	
		Connection c;
		try {			
			cmdHome = new CmdHome(IdeasApplications.IDEAS_DESK.getName(), null);
			cmdHome.openCurrentTransaction(IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue());
			c = cmdHome.getSession().connection();
		} catch (Exception e) {
			System.out.println(e);
			c=null;			
		}
		return c;
	}

	public void updateTimeWork(String triggerKey,int state ){
		// A null key, or one whose '-' is missing or first, is ignored silently and nothing is
		// updated.
		if (!qK.isValidQuartzKey(triggerKey)){
			return;
		}
		long realmID=qK.getRealmID(triggerKey);
		long timerWorkID=qK.getTimerWorkID(triggerKey);
		String strSQL;
		strSQL=customSQL.updateTimer();
		PreparedStatement pS=null;
		Connection c=null;
		try {
			c=getConnection();
			pS =c.prepareStatement(strSQL);
			// Parameter order follows the updateTimer SQL: the realm ID is bound twice, at
			// positions 2 and 4.
			pS.setInt(1,state);
			pS.setLong(2, realmID);
			pS.setLong(3, timerWorkID);
			pS.setLong(4, realmID);
			pS.execute();
		} catch (Exception e) {			
			logger.error(e);
		}
		finally{
			closeALL(null, pS, c);			
		}    	
	}

	public boolean isTimerStopped(String triggerKey){
		// The key is parsed outside the try, so a key without '-' throws to the caller instead of
		// yielding true.
		long realmID=qK.getRealmID(triggerKey);
		long timerWorkID=qK.getTimerWorkID(triggerKey);	
		String strSQL;
		strSQL=customSQL.isTimerStopped();
		ResultSet rS=null;
		PreparedStatement pS=null;
		Connection c=null;
		try {
			c=getConnection();
			pS =c.prepareStatement(strSQL);
			pS.setLong(1, realmID);
			pS.setLong(2, timerWorkID);		
			pS.setLong(3, realmID);
			rS=pS.executeQuery();
			// Only the last row's first column counts; with no rows the value stays 0, which reads
			// as stopped.
			Long result=0L;
			while (rS.next()) {
				result=rS.getLong(1);
			}
			// states 0 and 3 are treated as stopped
			if (result==0L || result==3L)
				return true;
			else
				return false;	
		} catch (Exception e) {			
			// Any database error is reported as stopped.
			logger.error(e);
			return true;
		}
		finally{
			closeALL(rS, pS, c);			
		}    	
	}

	public String startHistory(String quartzKey,Date fireTime,String key,String systemID , boolean history){	
		// With history disabled no row is written and null is returned, unlike the key returned
		// otherwise.
		if (!history)
			return null;
		long realmID=qK.getRealmID(quartzKey);
		long timerWorkID=qK.getTimerWorkID(quartzKey);	
		String strSQL="";

		strSQL=customSQL.insertTimerHistory();

		PreparedStatement pS=null;
		Connection c=null;
		try {
			c=getConnection();			
			pS =c.prepareStatement(strSQL);
			pS.setLong(1, realmID);
			pS.setLong(2, timerWorkID);
			pS.setTimestamp(3, new Timestamp( fireTime.getTime() ));				
			pS.setTimestamp(4, new Timestamp( System.currentTimeMillis() ));	
			pS.setString(5, key);
			// Outcome -1 with an empty message marks a run that has started but not finished;
			// updateHistory later fills both in.
			pS.setInt(6,-1);
			pS.setString(7, "");
			pS.setString(8, systemID);
			pS.execute();
		} catch (Exception e) {			
			logger.error(e);
			// The key is returned even when the insert fails, so the result does not reveal the
			// failure.
			return key;	
		}
		finally{
			closeALL(null, pS, c);			
		}
		return key;
	}

	public String updateHistory(String quartzKey,Date fireTime,String key,ResultObj resObj,String systemID , Long hist){	
		// History is on only for a non-null, non-zero hist; e.g. hist=0 with a failed,
		// non-singleton run passes the first check and goes to endHistory.
		boolean history=(hist!=null && hist!=0);
		if ( !history && (resObj.isExecutionOK() ||  resObj.isSingletonAlreadRunning())){
			return null;
		}
		// With no start row to update, a failed run is written as one complete row by endHistory.
		if (!history)	{
			if (!resObj.isExecutionOK() && !resObj.isSingletonAlreadRunning()){
				return endHistory(quartzKey, fireTime, key, resObj, systemID, hist);
			}
		}
		long realmID=qK.getRealmID(quartzKey);
		long timerWorkID=qK.getTimerWorkID(quartzKey);	
		String strSQL=customSQL.updateTimerHistory();

		PreparedStatement pS=null;
		Connection c=null;
		try {
			c=getConnection();			
			pS =c.prepareStatement(strSQL);
			pS.setTimestamp(1, new Timestamp( System.currentTimeMillis() ));			
			String message=resObj.getMessage();
			// Outcome 0 means success and 1 failure; a run skipped because another singleton
			// instance was running keeps 0 but gets a fixed message.
			int esito=resObj.isExecutionOK()?0:1;
			if (resObj.isExecutionOK() && resObj.isSingletonAlreadRunning()){
				message="Singleton Job skipped due to another running instance";
			}
			pS.setInt(2, esito);
			pS.setString(3, message);
			pS.setLong(4, realmID);
			pS.setLong(5, timerWorkID);	
			// The row is found by realm, job and the key given to startHistory, so both calls must
			// use the same key.
			pS.setString(6, key);
			pS.execute();
		} catch (Exception e) {			
			logger.error(e);
			return key;	
		}
		finally{
			closeALL(null, pS, c);			
		}
		return key;
	}


	/**
	 * Writes a whole history row in one insert, using the same eight-parameter statement as
	 * startHistory but with the real outcome and message; with history off, only failed runs are
	 * recorded.
	 */
	public String endHistory(String quartzKey,Date fireTime,String key,ResultObj resObj,String systemID , Long hist){	
		boolean history=(hist!=null && hist!=0);
		if ( !history && (resObj.isExecutionOK() ||  resObj.isSingletonAlreadRunning())){
			return null;
		}
		long realmID=qK.getRealmID(quartzKey);
		long timerWorkID=qK.getTimerWorkID(quartzKey);	
		String strSQL=customSQL.insertTimerHistory();

		PreparedStatement pS=null;
		Connection c=null;
		try {
			c=getConnection();			
			pS =c.prepareStatement(strSQL);
			pS.setLong(1, realmID);
			pS.setLong(2, timerWorkID);
			pS.setTimestamp(3, new Timestamp( fireTime.getTime() ));				

			pS.setTimestamp(4, new Timestamp( System.currentTimeMillis() ));		
			pS.setString(5, key);
			String message=resObj.getMessage();
			int esito=resObj.isExecutionOK()?0:1;
			if (resObj.isExecutionOK() && resObj.isSingletonAlreadRunning()){
				message="Singleton Job skipped due to another running instance";
			}
			pS.setInt(6, esito);
			
			pS.setString(7, message );
			pS.setString(8, systemID );
			pS.execute();
		} catch (Exception e) {			
			logger.error(e);
			return key;
		}
		finally{
			closeALL(null, pS, c);			
		}
		return key;
	}
	
	public List<String> getSchedulersName(){				
		Connection c = null;
		PreparedStatement pS=null;
		ResultSet rS = null;
		try{
			String sqlScheduler = customSQL.getSchedulerName();
			System.out.println(sqlScheduler);
			c = getConnection();

			pS = c.prepareStatement(sqlScheduler);
			rS = pS.executeQuery();							
			List<String> result=new ArrayList<String>();		
			// Collects the first column of each row in query order; no rows give an empty list,
			// while an SQLException gives null.
			while (rS.next()){

				String value = rS.getString(1);

				result.add(value);
			}						
			return result;
		}catch(SQLException e){	
			System.out.println("Failed to read info schedulers ");
			logger.error("Failed to read info schedulers ", e);
			return null;
		}finally {			
			closeALL(rS, pS, c);			
		}
	}
	
	public Properties getSchedulerProperties(String schedulerName){				
		Connection c = null;
		PreparedStatement pS=null;
		ResultSet rS = null;
		try{
			String sqlScheduler = customSQL.getSchedulerProperties();
			c = getConnection();
			pS =c.prepareStatement(sqlScheduler);
			pS.setString(1, schedulerName);
			rS = pS.executeQuery();							
			Properties prop=new Properties();		
			// Rows with a null or empty name or value are dropped; a repeated name keeps the later
			// row's value, since put overwrites.
			while (rS.next()){
				String  name = rS.getString(1);
				String  value = rS.getString(2);
				if (name!=null && value!=null && !name.isEmpty() && !value.isEmpty())						
					prop.put(name, value);
			}						
			return prop;
		}catch(SQLException e){	
			System.out.println("Failed to read info schedulers ");
			logger.error("Failed to read info schedulers ", e);
			return null;
		}finally {			
			closeALL(rS, pS, c);
		}
	}

	/**
	 * Closes result set, statement, connection, then any CmdHome transaction, each in its own try
	 * so one failure does not keep the rest open. Session info is saved with false before closing,
	 * pairing with the true written in getConnection.
	 */
	private void closeALL(ResultSet rS,PreparedStatement pS,Connection c){
		if (rS!=null)
			try {
				rS.close();			
			} catch (SQLException e) {
				logger.error(e);
			}
		if (pS!=null)
			try {
				pS.close();
			} catch (SQLException e) {logger.error(e);}
		if (c!=null)
			try {
				SessionInfoUtility.saveSessionInfo(c, this.getClass().getSimpleName(), Thread.currentThread(), false);
				c.close();
			} catch (Exception e) {logger.error(e);}
		if (cmdHome !=null)
			try {
				cmdHome.closeTransaction(true);
			} catch (Exception e) {logger.error(e);}		
	}
}
