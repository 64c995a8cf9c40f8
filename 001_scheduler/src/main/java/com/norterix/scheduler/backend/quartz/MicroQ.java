/*
 * Turns the next pending job into Quartz work. A dispatcher is created by reflection from the
 * job's class name and splits the job into packets. Each packet becomes a recoverable MicroJob
 * scheduled at once on the "Internal" scheduler, while dependency packets are stored as
 * trigger-less jobs and, if any exist, one ControlJob carrying both packet counts is scheduled.
 * Afterwards the job record's total is rewritten, and a job that produced no packets is marked
 * executed. executeDispatcher throttles insertion by polling the trigger-table count;
 * executeDispatcherOLD does not, and all creation paths build their data through getJobData.
 */
package com.norterix.scheduler.backend.quartz;

import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.engiweb.job.backend.dao.db.JobAbstractDAO;
import com.engiweb.job.backend.hbean.Job;
import com.engiweb.job.backend.hbean.JobProperty;
import com.engiweb.job.backend.scheduler.JobStatus;
import com.engiweb.job.backend.scheduler.PollingDispatcherJob;
import com.engiweb.job.backend.scheduler.StopProcess;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.performance.ADispatcher;
import com.engiweb.job.performance.Packet;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.utility.SessionInfoUtility;
import com.ibm.igi.util.ConfigPropertiesReader;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerBuilder;

public class MicroQ {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
			+ "5725-T18\n"
			+ "(C)Copyright Example Corp. 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	protected ILogger logger = Log.getLog(null, IdeasApplications.JOB);

	/**
	 * Fallbacks used when the matching configuration property is missing, not an integer, or zero
	 * or negative.
	 */
	private static final int MICROJOB_BEFORE_WAIT_DEFAULT = 50;
	private static final int WAIT_TIME_MILLIS_DEFAULT = 1000;
	private static final String INTERNAL_SCHEDULER_MICROJOB_BEFORE_WAIT = "internal.scheduler.microjob.before.wait";
	private static final String INTERNAL_SCHEDULER_WAIT_TIME_MILLIS = "internal.scheduler.wait.time.millis";
	
	/**
	 * Method that returns the number of rows in the qrtz7_triggers table,
	 * or null if the query fails.
	 */
	private Long countQRTZ7(Connection conn) throws SQLException {
		Long result = null;
		Statement stmt = null;
		String query = "select COUNT(1) from qrtz7_triggers";
		try {
			stmt = conn.createStatement();
			ResultSet que = stmt.executeQuery(query);
			// COUNT(1) yields exactly one row, so a single next() positions on it; any
			// SQLException here is logged and the method falls through to return null.
			que.next();
			result = que.getLong(1);
			que.close();
		} catch (SQLException e) {
			logger.error("Error counting QRTZ7 triggers", e);
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return result;
	}
	
/**
 * Every normal return is false, both when no job is pending and after scheduling. Exceptions
 * raised while scheduling or updating the record are logged and rethrown, but only after the
 * finally block has ended the dispatcher and closed both connections.
 */
public boolean executeDispatcher(PollingDispatcherJob pollingDisp,Properties workProperties) throws Exception {
		
		// The polling dispatcher runs before getNextJob is asked for a job, so a null from
		// getNextJob means there is nothing to dispatch.
		pollingDisp.execute(workProperties,new StopProcess());
		
		Job jb = pollingDisp.getNextJob(false);
		if (jb == null) {
			return false;
		}

		List<JobProperty> jobProperties = pollingDisp.getJobProperties(jb);

		ADispatcher aDisp = newInstance(jb.getClassName());
		aDisp.setJobProperties(jobProperties);


		String realm = (String)workProperties.get(JobKey.REALM.getValue());
		String application = (String)workProperties.get(JobKey.APPLICATION_NAME.getValue());
		// The job id goes into the shared properties so that getJobData copies it into every
		// MicroJob's data map.
		workProperties.put(JobKey.ID.getValue(), jb.getId());
		aDisp.init(jobProperties, realm);

		JobAbstractDAO dao = new JobAbstractDAO(logger);
		
		InitialContext ctx = null;
		Connection conn = null;
		
		try {
			// The DAO connection is opened first so that a total known up front is committed
			// before any packet is scheduled.
			dao.setConnection(true, Global.getDBUser(application, realm),
					IdeasApplications.SCHEDULER.getName(), null,
					application);
			// A positive getTotalPacket both sets the record's total early and turns on the
			// throttling inside the packet loop.
			if(aDisp.getTotalPacket() > 0) {
				jb = (Job) dao.getCntSQL().cmdHome.checkID(jb, true);
				jb.setTotal(new Long(aDisp.getTotalPacket()));
				dao.getCntSQL().cmdHome.saveORupdate(jb);
				dao.commit();
			}
		
			Long totElements = 0L;
			Packet nextPacket = aDisp.getNextPacket();	
			List<Packet> dependecyPackages =  aDisp.getDependencyPackages();
			long packagesSize = 0;
			logger.debug("Loading packets..");
			
			// A second connection, looked up in JNDI as "QUARTZ", is used only to count rows in
			// the trigger table while throttling.
			ctx = new InitialContext();
			DataSource dataSource = (DataSource) ctx.lookup("QUARTZ");
			conn = dataSource.getConnection();

			// Saves session info on the connection
			SessionInfoUtility.saveSessionInfo(conn,
					this.getClass().getSimpleName(),
					Thread.currentThread(), true);
			
			
			// Example: a property value of "abc" raises NumberFormatException and "0" fails the
			// positive check, so both fall back to 50.
			int inserted =  MICROJOB_BEFORE_WAIT_DEFAULT;
			try{
				inserted = Integer.valueOf(ConfigPropertiesReader.gInstance().getProperty(INTERNAL_SCHEDULER_MICROJOB_BEFORE_WAIT));
				if (inserted <= 0){
					inserted = MICROJOB_BEFORE_WAIT_DEFAULT;
				}
			}catch(Exception e){
				inserted = MICROJOB_BEFORE_WAIT_DEFAULT;
			}

			int sleep =  WAIT_TIME_MILLIS_DEFAULT;
			try{
				sleep = Integer.valueOf(ConfigPropertiesReader.gInstance().getProperty(INTERNAL_SCHEDULER_WAIT_TIME_MILLIS));
				if (sleep <= 0){
					sleep = WAIT_TIME_MILLIS_DEFAULT;
				}
			}catch(Exception e){
				sleep = WAIT_TIME_MILLIS_DEFAULT;
			}
			
			int i = 0;
			while(nextPacket != null) {
				if(aDisp.getTotalPacket() > 0) {
					// With inserted = 50, the check runs before packets 50, 100 and so on, never
					// before the first. Each time it sleeps in steps of sleep milliseconds while
					// more than 50 triggers remain; a null count from a failed query ends the wait
					// at once.
					if(i > 0 && (i % inserted) == 0) { //there will be a wait every "inserted" microjobs
						Long count = countQRTZ7(conn);
						while(count != null && count > inserted) { //until QRTZ7 triggers are no more than "inserted"
							Thread.sleep(sleep); //wait for the configured time
							count = countQRTZ7(conn);
						}
					}
					i++;
				}
				
				totElements+=nextPacket.getSize();
			
				// One Properties object is reused for every packet, so PACKET is overwritten on
				// each pass. getJobData copies the entries into a fresh map before the next
				// overwrite.
				workProperties.put(JobKey.PACKET.getValue(), nextPacket);
				// Up to three attempts are made, with a random pause of 0 to 999 ms between them.
				// After the third failure the error is logged and a generic exception is thrown,
				// and packets already scheduled stay scheduled.
				try { 
					createJob(workProperties,aDisp.getEngineJobClassName(),String.valueOf(jb.getId()));
				} catch (Exception e) {
					
					try {
						Thread.sleep((long) (Math.random() * 1000 ));
						createJob(workProperties,aDisp.getEngineJobClassName(),String.valueOf(jb.getId()));
					} catch (Exception e1) {
						
						try {
							Thread.sleep((long) (Math.random() * 1000 ));
							createJob(workProperties,aDisp.getEngineJobClassName(),String.valueOf(jb.getId()));
						} catch (Exception e2) {
							logger.error(e2.getMessage(),e2);
							throw new Exception("MicroQ: impossible to create job");
						}
					}
				}
				nextPacket = aDisp.getNextPacket();
				packagesSize++;
			}
			
			long dependecyPackagesSize = 0;
			
		
			if(dependecyPackages != null && dependecyPackages.size() >0){
				logger.debug("Loading dependency packets..");
				for (Packet packet : dependecyPackages) {
					// Null entries are skipped and are not counted in the dependency total passed
					// to the ControlJob.
					if(packet!=null){
						dependecyPackagesSize++;
						workProperties.put(JobKey.PACKET.getValue(), packet);
						createDependecyJob(workProperties, aDisp.getEngineJobClassName(), String.valueOf(jb.getId()));
					}
				}
				
				Scheduler scheduler = WasQuartzService.getScheduler("Internal");
				// The random UUID keeps the key unique when the same job id is dispatched more
				// than once.
				String key = "controlJob_" + jb.getId() + "_" + UUID.randomUUID();
				JobDetail controlJob = JobBuilder.newJob(ControlJob.class)
						.withIdentity(new org.quartz.JobKey(key))
						.usingJobData(JobKey.ID.getValue(), jb.getId())
						.usingJobData(JobKey.DBUSER.getValue(),
								Global.getDBUser(application, realm))
						.usingJobData(JobKey.PACKETS_NUMBER.getValue(),packagesSize)
						.usingJobData(
								JobKey.APPLICATION_NAME.getValue(),
								application)
						.usingJobData(JobKey.DEPENDECY_PACKETS_NUMBER.getValue(),
								dependecyPackagesSize)
						.requestRecovery(true).build();

				// Priority 1 is below the 15 used for MicroJob triggers, and Quartz fires the
				// higher priority first among triggers due at the same time.
				SimpleTrigger trigger = (SimpleTrigger) TriggerBuilder
						.newTrigger().withIdentity(key).startNow().withPriority(1)
						.build();
				scheduler.scheduleJob(controlJob, trigger);
				logger.debug("Started the ControlJob for the job: " + jb.getId());
			}
				
			// The record is reloaded before being updated. The total ends up as the number of
			// packets scheduled: for example, 8 packets plus 2 dependency packets gives 10. A
			// total of 0 marks the job executed with the current time, because nothing will run
			// for it.
			jb = (Job) dao.getCntSQL().cmdHome.checkID(jb, true);
			jb.setTotal(totElements);
			jb.setTotal(dependecyPackagesSize + packagesSize);
			if(dependecyPackagesSize+packagesSize == 0){
				jb.setState(JobStatus.JOB_EXECUTED.getValue());
				jb.setEndTime( new Date());
			}
			dao.getCntSQL().cmdHome.saveORupdate(jb);
			
		} catch(Exception ex) {
			logger.error(ex);
			throw ex;
		} finally {
			
			// Each cleanup step has its own try, so a failure in one does not skip the others.
			try{
				aDisp.end(jobProperties);
			} catch(Exception ex) {
				logger.error(ex);
			}
			
			try {
				dao.closeConnection();
			} catch (Exception ex) {
				logger.error(ex);
			}
			
			try {
				if (conn != null) {
					// Removes session info from the connection
					SessionInfoUtility.saveSessionInfo(conn, this.getClass()
							.getSimpleName(), Thread.currentThread(), false);
					conn.close();
				}
				if (ctx != null) {
					ctx.close();
				}			
			} catch (Exception ex) {
				logger.error(ex);
			}
		}
		
		return false;
	}
	
	/**
	 * Follows the same packet and dependency flow with no throttling and no early total update.
	 * The DAO is opened only after all scheduling has finished. A BackendException in the
	 * bookkeeping is logged and swallowed, and aDisp.end runs only when nothing before it throws.
	 */
	public boolean executeDispatcherOLD(PollingDispatcherJob pollingDisp,Properties workProperties) throws Exception {
		
		pollingDisp.execute(workProperties,new StopProcess());
		
		Job jb = pollingDisp.getNextJob(false);
		if (jb == null) {
			return false;
		}

		List<JobProperty> jobProperties = pollingDisp.getJobProperties(jb);

		ADispatcher aDisp = newInstance(jb.getClassName());
		aDisp.setJobProperties(jobProperties);


		String realm = (String)workProperties.get(JobKey.REALM.getValue());
		String application = (String)workProperties.get(JobKey.APPLICATION_NAME.getValue());
		workProperties.put(JobKey.ID.getValue(), jb.getId());
		aDisp.init(jobProperties, realm);

		Long totElements = 0L;
		Packet nextPacket = aDisp.getNextPacket();	
		List<Packet> dependecyPackages =  aDisp.getDependencyPackages();
		long packagesSize = 0;
		System.out.println("Loading packets..");
		while(nextPacket != null) {
			totElements+=nextPacket.getSize();
		
			workProperties.put(JobKey.PACKET.getValue(), nextPacket);
			try { 
				createJob(workProperties,aDisp.getEngineJobClassName(),String.valueOf(jb.getId()));
			} catch (Exception e) {
				
				try {
					Thread.sleep((long) (Math.random() * 1000 ));
					createJob(workProperties,aDisp.getEngineJobClassName(),String.valueOf(jb.getId()));
				} catch (Exception e1) {
					
					try {
						Thread.sleep((long) (Math.random() * 1000 ));
						createJob(workProperties,aDisp.getEngineJobClassName(),String.valueOf(jb.getId()));
					} catch (Exception e2) {
						e2.printStackTrace();
						System.out.println(e2.getMessage());
						throw new Exception("MicroQ: impossible to create job");
					}
				}
			}
			nextPacket = aDisp.getNextPacket();
			packagesSize++;
		}
		
		long dependecyPackagesSize = 0;
		
	
		if(dependecyPackages != null && dependecyPackages.size() >0){
			System.out.println("Loading dependency packets..");
			for (Packet packet : dependecyPackages) {
				if(packet!=null){
					dependecyPackagesSize++;
					workProperties.put(JobKey.PACKET.getValue(), packet);
					createDependecyJob(workProperties, aDisp.getEngineJobClassName(), String.valueOf(jb.getId()));
				}
			}
			
			Scheduler scheduler = WasQuartzService.getScheduler("Internal");
			String key = "controlJob_" + jb.getId() + "_" + UUID.randomUUID();
			JobDetail controlJob = JobBuilder.newJob(ControlJob.class)
					.withIdentity(new org.quartz.JobKey(key))
					.usingJobData(JobKey.ID.getValue(), jb.getId())
					.usingJobData(JobKey.DBUSER.getValue(),
							Global.getDBUser(application, realm))
					.usingJobData(JobKey.PACKETS_NUMBER.getValue(),packagesSize)
					.usingJobData(
							JobKey.APPLICATION_NAME.getValue(),
							application)
					.usingJobData(JobKey.DEPENDECY_PACKETS_NUMBER.getValue(),
							dependecyPackagesSize)
					.requestRecovery(true).build();

			SimpleTrigger trigger = (SimpleTrigger) TriggerBuilder
					.newTrigger().withIdentity(key).startNow().withPriority(1)
					.build();
			scheduler.scheduleJob(controlJob, trigger);
			logger.debug("Started the ControlJob for the job: " + jb.getId());
		}
		JobAbstractDAO dao = new JobAbstractDAO(logger);
		try {
			dao.setConnection(true, Global.getDBUser(application, realm),
					IdeasApplications.SCHEDULER.getName(), null,
					workProperties.getProperty(JobKey.APPLICATION_NAME.getValue()));
				jb = (Job) dao.getCntSQL().cmdHome.checkID(jb, true);
				jb.setTotal(totElements);
				jb.setTotal(dependecyPackagesSize + packagesSize);
				if(dependecyPackagesSize+packagesSize == 0){
					jb.setState(JobStatus.JOB_EXECUTED.getValue());
					jb.setEndTime( new Date());
				}
				dao.getCntSQL().cmdHome.saveORupdate(jb);
			
		} catch(BackendException e) {
			logger.error(e);
		} finally {
			dao.closeConnection();
		}
		aDisp.end(jobProperties);
		
		return false;
	}
	
	/**
	 * Needs a no-argument constructor it can access. A missing class and a failed instantiation
	 * both map to the same SchedulerException code, while other reflective errors propagate
	 * unchanged.
	 */
	@SuppressWarnings("unchecked")
	private ADispatcher newInstance(String className) throws Exception {
		Class<ADispatcher> dispatcherClass = null;
		try {
			dispatcherClass = (Class<ADispatcher>) Class.forName(className);
			return dispatcherClass.newInstance();
		} catch (ClassNotFoundException e) {
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		} catch (InstantiationException e) {
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		}
	}
	
	/**
	 * Example: prefix "42" and class "x.Y" give key "42_<uuid>_x.Y", with the job in group
	 * "MicroJob_42" and the trigger in group "TriggerMicroJob_42". Every packet of one job
	 * therefore shares its groups.
	 */
	private void createJob(Properties workProperties,String className,String prefix) throws Exception{
		JobDataMap jdm = getJobData(workProperties, className);
		String key = prefix+"_"+UUID.randomUUID()+"_"+className;

		SimpleTrigger trigger
        = (SimpleTrigger)TriggerBuilder.newTrigger()
                 .withIdentity(key,"TriggerMicroJob_"+prefix)
                 .withPriority(15)
				.startNow()
				.build();
		// requestRecovery makes Quartz re-run the job if the scheduler goes down while it is
		// executing.
		JobDetail jD = JobBuilder.newJob(MicroJob.class)
				.requestRecovery(true)
				.withIdentity(key,"MicroJob_"+prefix)
				.setJobData(jdm)
				.build();
		Scheduler scheduler = WasQuartzService.getScheduler("Internal");
		logger.debug("Started job: "+key);
		try {
			scheduler.scheduleJob(jD, trigger);
		} catch (Exception oae){
			throw oae;
		}
	}
	
	/**
	 * Stores the job with no trigger, marked through IS_DEPENDENCY_PACKET in its data, and leaves
	 * it to be scheduled later. Unlike createJob it is not retried.
	 */
	private void createDependecyJob(Properties workProperties,String className,String prefix) throws Exception{
		
		JobDataMap jdm = getJobData(workProperties, className);
		jdm.put(JobKey.IS_DEPENDENCY_PACKET.getValue(), true);
		String key = prefix+"_"+UUID.randomUUID()+"_"+className; 
		JobDetail jD = JobBuilder.newJob(MicroJob.class)
				.requestRecovery(true)
				.withIdentity(key,"DependecyMicroJob_"+prefix)
				.setJobData(jdm)
				.build();
		Scheduler scheduler = WasQuartzService.getScheduler("Internal");
		try {
			// The arguments are replace=false and storeNonDurableWhileAwaitingScheduling=true, so
			// a non-durable job is kept without a trigger. A duplicate key is only logged; other
			// scheduler exceptions propagate.
			scheduler.addJob(jD, false,true);
		} catch (ObjectAlreadyExistsException oae){
			logger.error("Error createDependecyJob",oae);
		}
		
		
	}
		
	@SuppressWarnings("rawtypes")
	private JobDataMap getJobData(Properties workProperties,String className) throws BackendException{
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e){
			logger.error("",e);
			throw new BackendException("11205");
		}
		JobDataMap jdm = new JobDataMap();
		jdm.put(MicroJob.class.getName(), className);
		Enumeration keyEnum = workProperties.keys();
		
		while(keyEnum.hasMoreElements()){
			// Keys are cast to String, so a non-String key in the properties would throw
			// ClassCastException.
			String key = (String)keyEnum.nextElement();
			Object value = workProperties.get(key);
			if(value != null){
				if(value instanceof String){
					jdm.put(key,(String)value);
				} else if (value instanceof Long) {
					jdm.put(key,value);
				} else {
					jdm.put(key,value);
				}
			}
		}
		return jdm;
	}
}
