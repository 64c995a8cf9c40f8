/*
 * Quartz job that runs a chain of cross jobs, each described by a Flow stored under the "FLOW" key
 * of a JobDetail's data map. execute stamps a group key and the scheduler instance id, then
 * startCiclo runs the detail's job through callCrossExecute and wraps each run in a history entry.
 * It repeats the run while the job asks to fire again, then recurses into the OK or error branch
 * and finally into the always branch. aJob, logger, systemID, groupKey and stopProcess are shared
 * by every step of one chain, so each step replaces aJob and may replace the logger.
 */
package com.norterix.scheduler.backend.quartz;

import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.engiweb.job.backend.scheduler.PollingDispatcherJob;
import com.engiweb.job.backend.scheduler.StopProcess;
import com.engiweb.job.client.ICrossJob;
import com.engiweb.job.client.ISingletonJob;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DBType;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.quartz.InterruptableJob;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.UnableToInterruptJobException;

public class FlowJob implements InterruptableJob {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private ICrossJob aJob;
	/**
	 * One stop flag for the whole chain. Once interrupt or a stopped timer sets it, it stays set
	 * for every later step of this instance, and it is also handed to each cross job's execute.
	 */
	private StopProcess stopProcess = new StopProcess();
	protected transient ILogger logger = Log.getLog(null, IdeasApplications.JOB);
	/**
	 * Built from the configured database type; it answers the timer-stop checks and writes the
	 * history entries.
	 */
	private CIScheduler ciScheduler = new CIScheduler(DBType.get(IdeasEnvironments.IDEAS_DB_TYPE.getValue()));
	private String systemID = null;
	private String groupKey = null;

	/**
	 * Run job
	 * 
	 * @param context
	 */
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		// Taken once per execute, for example 1700000000000 becomes "1700000000000", so every
		// history entry of the chain shares it, including repeats and branch steps.
		groupKey = "" + System.currentTimeMillis();
		try {
			// A failure here is only logged, which leaves systemID null for the history calls
			// instead of aborting the run.
			systemID = context.getScheduler().getSchedulerInstanceId();
		} catch (Exception e) {
			logger.error(e);
		}
		JobDetail detail = context.getJobDetail();
		try {
			startCiclo(detail);
		} catch (Exception e) {
			logger.error(e);
			// Any failure from the chain, including a stop or a detail without FLOW, is rewrapped
			// so Quartz sees the job as failed.
			throw new JobExecutionException(e);
		}
	}

	/**
	 * Runs the job of the flow (again while it asks to fire again), then
	 * follows the OK/error branch and the always branch.
	 * 
	 * @param detail
	 * @throws Exception
	 */
	private void startCiclo(JobDetail detail) throws Exception {
		// A null detail ends the recursion, so a Flow whose ifOK, ifError or always branch is
		// absent simply stops there.
		if (detail == null) {
			return;
		}
		JobDataMap dataMap = detail.getJobDataMap();
		Flow f = null;
		if (dataMap.containsKey("FLOW")) {
			f = (Flow) dataMap.get("FLOW");
			// history
			String key = detail.getKey().getName();

			// Checked before every run, including each repeat, so a timer stopped in the scheduler
			// tables halts the chain between iterations.
			if (ciScheduler.isTimerStopped(key)) {
				stopProcess.setStopped();
			}
			stopProcess.throwExceptionifStopped();

			Date starTime = Calendar.getInstance().getTime();
			// History is opened before and updated after each run; startHistory gets the
			// comparison with 1 as a boolean, while updateHistory gets the raw isHistoryEnabled
			// value.
			ciScheduler.startHistory(key, starTime, groupKey, systemID, f.isHistoryEnabled() == 1);
			ResultObj resObj = callCrossExecute(detail);
			ciScheduler.updateHistory(key, starTime, groupKey, resObj, systemID, f.isHistoryEnabled());
			// Each repeat goes back through callCrossExecute, which rebuilds the parameters and
			// creates a fresh job instance; only a run that reaches setFireAgain can ask for
			// another round.
			while (resObj.isFireAgain()) {
				starTime = Calendar.getInstance().getTime();
				if (ciScheduler.isTimerStopped(key)) {
					stopProcess.setStopped();
				}
				stopProcess.throwExceptionifStopped();
				ciScheduler.startHistory(key, starTime, groupKey, systemID, f.isHistoryEnabled() == 1);
				resObj = callCrossExecute(detail);
				ciScheduler.updateHistory(key, starTime, groupKey, resObj, systemID, f.isHistoryEnabled());
			}

			// Only the result of the last iteration picks the branch.
			if (resObj.isExecutionOK()) {
				JobDetail jobOK = f.getIfOK();
				startCiclo(jobOK);
			} else {
				JobDetail jobKO = f.getIfError();
				startCiclo(jobKO);
			}
			// The always branch runs after the taken branch and its whole subtree, because the
			// recursion is depth first.
			JobDetail jobAlways = f.getAlways();
			startCiclo(jobAlways);
			return;
		} else {
			// Also reached for a branch detail that lacks FLOW, so every detail in a chain needs
			// its own Flow.
			throw new Exception("'FLOW' key null. This isn't a valid job!!!");
		}
	}

	/**
	 * Executes the job once and collects the result.
	 */
	private ResultObj callCrossExecute(JobDetail detail) {
		// Failures are returned as data in the ResultObj rather than thrown, so history is still
		// updated and the chain can follow its error branch.
		ResultObj resObj = new ResultObj();
		Properties inputParameters = null;
		try {
			inputParameters = checkInputParameter(detail);
		} catch (Exception ex) {
			resObj.setEx(ex);
			return resObj;
		}
		// Registration comes after checkInputParameter because aJob is only created there. A busy
		// singleton returns before the try, so removeSingleInstance is not called and the other
		// holder's key stays registered.
		if (!addSingleInstance(detail)) {
			resObj.setSingletonAlreadRunning(true);
			return resObj;
		}
		try {
			boolean fireAgain = false;
			// Polling dispatchers are driven through a MicroQ instead of being executed directly.
			if (aJob instanceof PollingDispatcherJob) {
				MicroQ microQ = new MicroQ();
				fireAgain = microQ.executeDispatcher((PollingDispatcherJob) aJob, inputParameters);
			} else {
				fireAgain = aJob.execute(inputParameters, stopProcess);
			}
			resObj.setFireAgain(fireAgain);
		} catch (Exception ex) {
			resObj.setEx(ex);
			return resObj;
		} finally {
			// Runs on success and on exception, releasing the singleton key taken above.
			removeSingleInstance(detail);
		}
		return resObj;
	}

	/**
	 * Creates the job and builds its input parameters
	 * 
	 * @param detail
	 * @throws Exception
	 */
	protected Properties checkInputParameter(JobDetail detail) throws Exception {
		JobDataMap dataMap = detail.getJobDataMap();
		String realm = dataMap.getString(JobKey.REALM.getValue());
		String dbUser = null;
		// Global is initialised before the realm's database user is looked up. When a user is
		// found, the logger switches to that user for this step and for later steps.
		Global.initialize();
		dbUser = Global.getDBUser(realm);
		if (dbUser != null) {
			logger = Log.getLog(dbUser, IdeasApplications.JOB);
		}
		// The cross job class name is stored under the simple name "FlowJob", whereas MicroJob
		// keys its class name by the fully qualified name.
		String aCrossJobClass = dataMap.getString(FlowJob.class.getSimpleName());
		logger.debug(FlowJob.class.getSimpleName() + " class + '" + aCrossJobClass + "'");
		if (aCrossJobClass == null) {
			logger.error(FlowJob.class.getSimpleName() + " class + '" + aCrossJobClass + "' not found!!!");
			throw new JobExecutionException(FlowJob.class.getSimpleName() + " class + '" + aCrossJobClass + "' not found!!!");
		}
		try {
			aJob = newInstance(aCrossJobClass);
		} catch (Exception e1) {
			throw new JobExecutionException(FlowJob.class.getSimpleName() + " class not found!!!", e1);
		}
		aJob.setLogger(logger);
		Properties inputParameters = new Properties();
		inputParameters.put(JobKey.REALM.getValue(), realm);
		if (dbUser != null) {
			inputParameters.put(JobKey.DBUSER.getValue(), dbUser);
		}
		logger.debug("Parameter: '" + JobKey.REALM.getValue() + "' values: '" + realm + "'");
		logger.debug("Parameter: '" + JobKey.DBUSER.getValue() + "' values: '" + dbUser + "'");
		List<WorkPropBean> initParam = aJob.getInitPropertyList();
		if (initParam != null) {
			for (WorkPropBean workPropBean : initParam) {
				String name = workPropBean.getName();
				Object value = dataMap.get(name);
				logger.debug("Parameter: '" + name + "' values: '" + value + "'");
				// A value missing from the data map fails the run only when Required is exactly 1;
				// optional missing values are left out, and data map keys not in the init list are
				// never passed.
				if (value == null && workPropBean.getRequired() != null && workPropBean.getRequired().longValue() == 1) {
					logger.error("Parameter: '" + name + "' is required!");
					throw new JobExecutionException("Parameter: '" + name + "' is required!");
				}
				if (value != null) {
					inputParameters.put(name, value);
				}
			}
		} else {
			logger.debug("Parameters not found!");
		}
		return inputParameters;
	}

	/**
	 * newInstance
	 * 
	 */
	private ICrossJob newInstance(String className) throws Exception {
		// Create Instance of the Class named 'className'
		Class<ICrossJob> clazz = null;
		try {
			// Only ClassNotFoundException and InstantiationException become a SchedulerException;
			// others, such as IllegalAccessException, propagate unchanged.
			clazz = (Class<ICrossJob>) Class.forName(className);
			return clazz.newInstance();
		} catch (ClassNotFoundException e) {
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		} catch (InstantiationException e) {
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		}
	}

	/**
	 * Registers a singleton job for its realm
	 * 
	 * @param detail
	 * @return false if the singleton job is already running
	 */
	private boolean addSingleInstance(JobDetail detail) {
		if (!(aJob instanceof ISingletonJob)) {
            return true;
        }
		JobDataMap dataMap = detail.getJobDataMap();
		String realm = dataMap.getString(JobKey.REALM.getValue());
		// The key is the concrete class name plus the realm, for example "a.b.Export" with realm
		// "R1" gives "a.b.Export_R1", so different realms get separate keys.
		String key = aJob.getClass().getName() + "_" + realm;
		return SingleJobContainer.manageKey(key, true);
	}

	/**
	 * Releases a singleton job for its realm
	 * 
	 * @param detail
	 */
	private void removeSingleInstance(JobDetail detail) {
		if (!(aJob instanceof ISingletonJob)) {
            return;
        }
		JobDataMap dataMap = detail.getJobDataMap();
		String realm = dataMap.getString(JobKey.REALM.getValue());
		String key = aJob.getClass().getName() + "_" + realm;
		SingleJobContainer.manageKey(key, false);
	}

	@Override
	public void interrupt() throws UnableToInterruptJobException {
		// The flag is set first so the chain halts at its next check even when aJob is null or its
		// own interrupt fails.
		stopProcess.setStopped();
		if (aJob != null) {
			try {
				aJob.interrupt();
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}
}
