/*
 * Quartz job that runs one engine job on one Packet taken from the job data map. execute calls
 * init, which reads the realm, job id, application and packet, creates the engine job by class
 * name and copies the whole data map into its input Properties. It then asks isStopped whether the
 * job record still allows running, and only then hands the packet to the engine job. Any Throwable
 * is logged and passed to errorJob, which loads the same record and sets its error, end time,
 * runnable flag and error state. isStopped and errorJob read the fields that init fills, so init
 * runs first.
 */
package com.norterix.scheduler.backend.quartz;

import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.engiweb.job.backend.dao.JobDAO;
import com.engiweb.job.backend.hbean.Job;
import com.engiweb.job.backend.scheduler.JobStatus;
import com.engiweb.job.client.AEngineJob;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.performance.Packet;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import java.util.Date;
import java.util.Properties;

import org.quartz.InterruptableJob;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.UnableToInterruptJobException;

/**
 * Quartz job that runs an engine job on a packet.
 * 
 */
public class MicroJob implements InterruptableJob {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected AEngineJob aJob;
	protected transient ILogger logger = Log.getLog(null, IdeasApplications.JOB);
	private Long jobID;
	private String realm;
	private String dbUser;
	private IdeasApplications application;
	protected Packet packet;

	/**
	 * Run job
	 * 
	 * @param context
	 * @throws JobExecutionException
	 */
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobDetail detail = context.getJobDetail();
		try {
			Properties inputParameters = init(detail);
			// With no packet there is nothing to process, so the run ends quietly without touching
			// the job record.
			if (packet == null) {
				return;
			}

			if (isStopped()) {
				// Records the skip in the detail's data map instead of running the packet.
				context.getJobDetail().getJobDataMap().put(JobKey.IS_STOPPED.getValue(), true);
				return;
			}

			aJob.execute(inputParameters, packet);
		} catch (Throwable e1) {
			// Catching Throwable turns errors as well as exceptions into a failed job record
			// instead of passing them to Quartz; a failure inside errorJob itself is only logged.
			logger.error(e1);
			try {
				errorJob(e1.getMessage());
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}

	/**
	 * Creates the engine job and builds its input parameters
	 * 
	 * @param detail
	 * @throws Exception
	 */
	protected Properties init(JobDetail detail) throws Exception {
		JobDataMap dataMap = detail.getJobDataMap();
		realm = dataMap.getString(JobKey.REALM.getValue());
		// realm, jobID, application and dbUser are kept in fields because isStopped and errorJob
		// use them to reach the job record.
		jobID = dataMap.getLong(JobKey.ID.getValue());
		String tmpAppl = dataMap.getString(JobKey.APPLICATION_NAME.getValue());
		application = IdeasApplications.get(tmpAppl);
		// Packet
		packet = (Packet) dataMap.get(JobKey.PACKET.getValue());
		Global.initialize();
		// Unlike FlowJob, the database user is resolved from both the application and the realm.
		dbUser = Global.getDBUser(application, realm);
		if (dbUser != null) {
			logger = Log.getLog(dbUser, IdeasApplications.JOB);
		}
		// The engine class name is keyed by the fully qualified MicroJob class name.
		String aEngineJobClass = dataMap.getString(MicroJob.class.getName());
		logger.debug(AEngineJob.class.getSimpleName() + " class + '" + aEngineJobClass + "'");
		if (aEngineJobClass == null) {
			logger.error(MicroJob.class.getSimpleName() + " class + '" + aEngineJobClass + "' not found!!!");
			throw new JobExecutionException(MicroJob.class.getSimpleName() + " class + '" + aEngineJobClass + "' not found!!!");
		}
		try {
			aJob = newInstance(aEngineJobClass);
		} catch (Exception e1) {
			throw new JobExecutionException(MicroJob.class.getSimpleName() + " class not found!!!", e1);
		}
		aJob.setLogger(logger);
		Properties inputParameters = new Properties();
		inputParameters.put(JobKey.REALM.getValue(), realm);
		if (dbUser != null) {
			inputParameters.put(JobKey.DBUSER.getValue(), dbUser);
			inputParameters.put(JobKey.ID.getValue(), dbUser);
		}
		logger.debug("Parameter: '" + JobKey.REALM.getValue() + "' values: '" + realm + "'");
		logger.debug("Parameter: '" + JobKey.DBUSER.getValue() + "' values: '" + dbUser + "'");
		// other parameters
		String[] keys = dataMap.getKeys();
		// Every data map entry is copied after the values put above, so an entry under the same
		// key wins; for example, a DBUSER entry in the map would replace the looked-up user.
		for (String key : keys) {
			Object value = dataMap.get(key);
			inputParameters.put(key, value);
		}
		return inputParameters;
	}

	/**
	 * newInstance
	 * 
	 * @param className
	 * @return aEngineJob
	 * @throws Exception
	 */
	private AEngineJob newInstance(String className) throws Exception {
		// Create Instance of the Class named 'className'
		Class<AEngineJob> clazz = null;
		try {
			clazz = (Class<AEngineJob>) Class.forName(className);
			// As in FlowJob, only these two exceptions are mapped to SchedulerException.
			return clazz.newInstance();
		} catch (ClassNotFoundException e) {
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		} catch (InstantiationException e) {
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		}
	}

	/**
	 * Checks whether the job has been stopped; a job that is no longer
	 * runnable is marked as stopped.
	 * 
	 * @return true or false
	 * @throws Exception
	 */
	protected boolean isStopped() throws Exception {
		JobDAO dao = new JobDAO(logger);
		dao.setConnection(true, dbUser, null, null, application);
		try {
			// Uses the same lock name as errorJob before reading the record.
			dao.lock("MicroJobListener");
			Job job = new Job();
			job.setId(jobID);
			job = (Job) dao.getCntSQL().cmdHome.checkID(job, false);
			// A missing record (null key) or one already in the stopped state counts as stopped.
			if (job.getKey() == null || job.getState().equals(JobStatus.JOB_STOPPED.getValue())) {
				return true;
			}
			// Runnable 0 also counts as stopped, and the loaded record is given the stopped state
			// and an end time; a null runnable value is treated as runnable.
			if (job.getRunnable() != null && job.getRunnable().longValue() == 0) {
				job.setState(JobStatus.JOB_STOPPED.getValue());
				job.setEndTime(new Date());
				return true;
			}
			return false;
		} finally {
			dao.closeConnection();
		}
	}

	/**
	 * Marks the job as failed
	 * 
	 * @param errorMessage
	 * @throws Exception
	 */
	private void errorJob(String errorMessage) throws Exception {
		JobDAO dao = new JobDAO(logger);
		dao.setConnection(true, dbUser, null, null, application);
		try {
			dao.lock("MicroJobListener");
			Job job = new Job();
			job.setId(jobID);
			job = (Job) dao.getCntSQL().cmdHome.checkID(job, false);

			// A null or empty message, as from an exception without a message, is stored as
			// "Generic Error".
			if (errorMessage != null && errorMessage.length() > 0) {
				job.setError(errorMessage);
			} else {
				job.setError("Generic Error");
			}
			job.setEndTime(new Date());
			// Runnable 0 is the value that isStopped treats as stopped.
			job.setRunnable(0L);
			job.setState(JobStatus.JOB_ERROR.getValue());
		} finally {
			dao.closeConnection();
		}
	}

	/**
	 * A Quartz interrupt has no effect on a running packet; the stop check happens only before the
	 * engine job starts.
	 */
	@Override
	public void interrupt() throws UnableToInterruptJobException {
		// Not Implemented
	}
}
