package com.norterix.scheduler.backend.quartz;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.Timer;
import com.norterix.scheduler.backend.bean.TimerWork;
import com.norterix.scheduler.backend.bean.TimerWorkProp;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;
import com.norterix.scheduler.common.enums.TriggerStatus;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.util.TaskPlannerConstants;
import com.engiweb.job.client.WorkPropType;
import com.engiweb.logger.ILogger;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.cron.CronStringParser;
import com.engiweb.toolkit.common.cron.CronStringPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;

public class TriggerQ extends AbstractSchedulerDAO {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
			+ "5725-T18\n" + "(C)Copyright Example Corp. 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Quartz Key generator
	 */
	private QuartzKey quartzKey;

	/**
	 * 
	 * Constructor
	 * 
	 * @param logger
	 */
	public TriggerQ(ILogger logger) {
		super(logger);
		this.quartzKey = new QuartzKey();
	}

	/**
	 * Starts the Timer specified
	 * 
	 * @param schedulerName
	 * @param timer the Timer to start
	 * @throws Exception
	 */
	public void startTimer(String schedulerName, Timer timer) throws Exception {
		/**
		 * get the scheduler
		 */
		Scheduler scheduler = WasQuartzService.getScheduler(schedulerName);

		/*
		 * Look for the first FLOW
		 */
		JobDetail first = buildChildren(null, timer.getId(), timer.getRealm(), timer.getHistory(), true);

		if (first == null)
			return;

		JobDetail flow = JobBuilder.newJob(FlowJob.class).withIdentity(first.getKey())
				.setJobData(first.getJobDataMap()).build();

		TriggerBuilder quartzTrigger = buildTriggerFromTimer(timer);
		// The trigger takes the same name as the job key, so stopTrigger and getInfo can find it
		// by the Quartz key of a work.
		Trigger tr = quartzTrigger.withIdentity(first.getKey().getName()).build();

		/*
		 * Starts the TIMER
		 */
		try {
			scheduler.scheduleJob(flow, tr);
		} catch (ObjectAlreadyExistsException oae) {
			logger.error("Job '" + first.getKey().getName() + " group already exists. Skipping...");
		}
	}

	/**
	 * 
	 * Recursive method!<br>
	 * Build the Flow for each task of the Timer
	 * 
	 * @param idParent
	 * @param timer
	 * @param idRealm
	 * @param history
	 * @param ok
	 * @return the first job of the chain, or null if there are no works
	 * @throws Exception
	 */
	private JobDetail buildChildren(Long idParent, long timer, long idRealm, Long history, boolean ok)
			throws Exception {
		/*
		 * Create the starting filter
		 */
		TimerWork twFind = new TimerWork();
		twFind.setRealm(idRealm);
		twFind.setTimerId(timer);

		if (idParent != null) {
			twFind.setParentId(idParent);
			// Children of a work run on success when execution is 0 and on error when it is 1; the
			// ok flag chooses which branch is being built.
			twFind.setExecution(ok ? 0 : 1);
		} else {
			// Without a parent, only the top-level works of the timer are read.
			twFind.addCriteria("parentId", null, 6);
		}

		twFind.addOrder("seqOrder", 1);
		twFind.addOrder("id", 1);

		List<TimerWork> listTW = cntSQL.cmdHome.findByCriteria(twFind);

		/*
		 * If no more children
		 */
		if (listTW == null || listTW.isEmpty())
			return null;

		JobDetail nextJob = null;

		for (int i = 0; i < listTW.size(); i++) {
			TimerWork current = listTW.get(i);

			/*
			 * Create the Flow
			 */
			JobDetail jobOK = buildChildren(current.getId(), timer, idRealm, history, true);
			JobDetail jobKO = buildChildren(current.getId(), timer, idRealm, history, false);

			Flow flow = new Flow(history);
			flow.setIfOK(jobOK);
			flow.setIfError(jobKO);
			// Each work's Flow always continues to the job built for the work before it in the
			// query order. The job returned is the one for the last work, so the chain is entered
			// there and walks back to the first.
			if (nextJob != null) {
				flow.setAlways(nextJob);
			}

			JobDataMap jdmCurrent = getJobData(current, flow);

			nextJob = buildJob(current, jdmCurrent);
		}

		return nextJob;
	}

	/**
	 * 
	 * Create a scheduler builder
	 * @param timer the timer
	 * @return a TriggerBuilder
	 */
	private TriggerBuilder buildTriggerFromTimer(Timer timer) throws Exception {

		String cronStringDB = timer.getCronString();
		CronStringPojo pojo = CronStringParser.getCronPojo(cronStringDB);

		TriggerBuilder tBuilder = TriggerBuilder.newTrigger();

		// Without day-of-month or day-of-week bits, the timer is a plain interval: it repeats
		// every N seconds, where N is the frequency type value.
		if (pojo.getDaysOfMonthBitRepresentation() == null && pojo.getDaysOfWeekBitRepresentation() == null) {
			SimpleScheduleBuilder scheduleBuilder = SimpleScheduleBuilder
					.repeatSecondlyForever(Integer.valueOf("" + pojo.getFrequencyType().getValue()));

			// Repetition counts total fires, and Quartz counts repeats after the first fire. For
			// example, repetition 3 gives a repeat count of 2, which is 3 fires. A null or
			// non-positive repetition repeats forever.
			if (timer.getRepetition() != null && timer.getRepetition().intValue() > 0)
				scheduleBuilder.withRepeatCount(timer.getRepetition().intValue() - 1);

			// After a misfire, the timer fires at once and keeps the remaining repeat count, so
			// the total number of fires does not grow.
			scheduleBuilder.withMisfireHandlingInstructionNowWithExistingCount();

			tBuilder = tBuilder.withSchedule(scheduleBuilder);
		} else {
			CronScheduleBuilder cb = CronScheduleBuilder
					.cronSchedule(new CronExpression(CronStringParser.getCronString(pojo)))
					.withMisfireHandlingInstructionFireAndProceed();

			tBuilder = tBuilder.withSchedule(cb);
		}

		/*
		 * The start
		 */
		if (timer.getStartDate() != null) {
			tBuilder.startAt(timer.getStartDate());
		} else {
			tBuilder.startNow();
		}

		return tBuilder;
	}

	/**
	 * Start a single deferred work.<br>
	 * Not implemented: always throws.
	 * 
	 * @param schedulerName
	 * @param timerWork the TimerWork
	 * @throws Exception
	 */
	public void startTimerWork(String schedulerName, TimerWork timerWork) throws Exception {
		/*
		 * Not implemented
		 */
		throw new Exception("Not implemented!!! ");
	}

	/**
	 * 
	 * Stop work launched previously
	 * 
	 * @param schedulerName
	 * @param timer
	 * @throws Exception
	 */
	public void stopTimer(String schedulerName, Timer timer) throws Exception {

		/*
		 * Look for all Works of the Timer
		 */
		TimerWork twFind = new TimerWork();
		twFind.setRealm(timer.getRealm());
		twFind.setTimerId(timer.getId());
		// With no parent filter, every work of the timer is collected, including those in OK and
		// error branches.
		twFind.addOrder("seqOrder", 0);

		List<TimerWork> listTW = cntSQL.cmdHome.findByCriteria(twFind);

		/*
		 * If no works
		 */
		if (listTW.isEmpty())
			return;

		List<String> keys = new ArrayList<String>();

		for (TimerWork timerWork : listTW) {
			String key = quartzKey.generateQuartzKey(timerWork.getId(), timerWork.getRealm());
			keys.add(key);
		}

		stopTrigger(keys, schedulerName);

		/*
		 * twice in order to be sure that all 
		 * is stopped
		 */
		stopTrigger(keys, schedulerName);
	}

	/**
	 * Stops the triggers specified
	 * @param keys the keys associated to the active jobs
	 * @param schedulerName
	 * @throws Exception
	 */
	private void stopTrigger(List<String> keys, String schedulerName) throws Exception {
		Scheduler scheduler = WasQuartzService.getScheduler(schedulerName);

		/*
		 * Stops the TIMER
		 */
		Set<TriggerKey> listName = scheduler.getTriggerKeys(null);
		for (String key : keys) {

			for (TriggerKey tKey : listName) {
				String tName = tKey.getName();

				if (!tName.equals(key))
					continue;

				// Order matters: interrupt the running job, remove its trigger, then delete the
				// job.
				Trigger trig = scheduler.getTrigger(tKey);
				if (trig != null) {
					scheduler.interrupt(trig.getJobKey());
					scheduler.unscheduleJob(tKey);
					scheduler.deleteJob(trig.getJobKey());
				}
			}

			// The direct key lookup is used only when the scheduler reported no trigger keys at
			// all.
			if (listName != null && !listName.isEmpty())
				continue;

			/*
			 * sometimes it seems that trigger hasn't been set yet...
			 */
			Trigger trig = scheduler.getTrigger(new TriggerKey(key));
			if (trig != null) {
				scheduler.interrupt(trig.getJobKey());
				scheduler.unscheduleJob(trig.getKey());
				scheduler.deleteJob(trig.getJobKey());
			}
		}
	}

	/**
	 * Returns the information about the Timer
	 * 
	 * @param schedulerName
	 * @param timer the Timer to check
	 * @return an HashMap<String, Serializable> with all informations. If the Key is present,<br>
	 *       the value has been read from quartz<br>
	 *       Supported value:<br>
	 *       - START_DATE<br>
	 *       - END_DATE<br>
	 *       - PREVIOUS_FIREDATE<br>
	 *       - NEXT_FIREDATE<br>
	 *       - FINAL_FIREDATE<br>
	 * 
	 *       - STATE: If present - means that it is ACTIVE!<br>
	 *       Possible Status<br>
	 *       - NORMAL<br>
	 *       - PAUSED<br>
	 *       - COMPLETE<br>
	 *       - ERROR<br>
	 *       - NONE<br>
	 * 
	 * @throws Exception
	 */
	public HashMap<String, Serializable> getInfo(String schedulerName, Timer timer) throws Exception {
		Scheduler scheduler = WasQuartzService.getScheduler(schedulerName);

		/*
		 * Look for first Work of the Timer
		 */
		TimerWork twFind = new TimerWork();
		twFind.setRealm(timer.getRealm());
		twFind.setTimerId(timer.getId());
		twFind.addCriteria("parentId", null, 6);
		twFind.addOrder("seqOrder", 0);

		HashMap<String, Serializable> result = new HashMap<String, Serializable>();

		List<TimerWork> listTW = cntSQL.cmdHome.findByCriteria(twFind);

		if (listTW == null || listTW.isEmpty())
			return result;

		TimerWork timerWork = listTW.get(0);
		String key = quartzKey.generateQuartzKey(timerWork.getId(), timerWork.getRealm());

		Trigger t = scheduler.getTrigger(new TriggerKey(key));

		if (t != null) {
			result.put(TaskPlannerConstants.START_DATE, t.getStartTime());
			result.put(TaskPlannerConstants.END_DATE, t.getEndTime());

			result.put(TaskPlannerConstants.PREVIOUS_FIREDATE, t.getPreviousFireTime());
			result.put(TaskPlannerConstants.NEXT_FIREDATE, t.getNextFireTime());
			result.put(TaskPlannerConstants.FINAL_FIREDATE, t.getFinalFireTime());

			/*
			 * check state
			 */
			Trigger.TriggerState triggerState = scheduler.getTriggerState(t.getKey());

			// STATE is set whenever the trigger exists, so its presence alone means the timer is
			// scheduled.
			switch (triggerState) {
			case NORMAL:
				result.put(TaskPlannerConstants.STATE, TriggerStatus.NORMAL.getValue());
				break;
			case PAUSED:
				result.put(TaskPlannerConstants.STATE, TriggerStatus.PAUSED.getValue());
				break;

			case COMPLETE:
				result.put(TaskPlannerConstants.STATE, TriggerStatus.COMPLETE.getValue());
				break;

			case ERROR:
				result.put(TaskPlannerConstants.STATE, TriggerStatus.ERROR.getValue());
				break;

			case NONE:
				result.put(TaskPlannerConstants.STATE, TriggerStatus.NONE.getValue());
				break;

			default:
				break;
			}
		}

		return result;
	}

	/**
	 * Clear All
	 */
	public void clearAll(String schedulerName) throws Exception {
		Scheduler scheduler = WasQuartzService.getScheduler(schedulerName);

		Set<JobKey> jobNames = scheduler.getJobKeys(null);

		for (JobKey jKey : jobNames) {
			// A failure on one job is logged and the loop goes on, so the remaining jobs are still
			// deleted.
			try {
				scheduler.interrupt(jKey);
				scheduler.deleteJob(jKey);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Build the Quartz job for a TimerWork
	 * 
	 * @param timerWork
	 * @param jdm
	 * @return the JobDetail
	 * @throws Exception
	 */
	private JobDetail buildJob(TimerWork timerWork, JobDataMap jdm) throws Exception {

		try {
			// The work class is loaded here, so a missing class fails when the timer starts, not
			// when the job fires.
			Class.forName(timerWork.getWork().getClassName().getValue());
		} catch (ClassNotFoundException e) {
			logger.error("", e);
			throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
		}
		// FlowJob reads the class name of the real work under its own simple name.
		jdm.put(FlowJob.class.getSimpleName(), timerWork.getWork().getClassName().getValue());

		// The key depends only on the work id and realm. stopTimer and getInfo rebuild it the same
		// way to find the job and trigger.
		String key = quartzKey.generateQuartzKey(timerWork.getId(), timerWork.getRealm());

		JobKey jKey = new JobKey(key);
		JobDetail job = JobBuilder.newJob(FlowJob.class).withIdentity(jKey).setJobData(jdm).build();

		return job;
	}

	/**
	 * Retrieve JobDataMap from DB
	 * 
	 * @param timerWork
	 * @param flow
	 * @return the JobDataMap
	 * @throws BackendException
	 */
	private JobDataMap getJobData(TimerWork timerWork, Flow flow) throws BackendException {
		TimerWorkProp twpFind = new TimerWorkProp();
		twpFind.setRealm(timerWork.getRealm());
		twpFind.setTimerWorkId(timerWork.getId());

		JobDataMap jdm = new JobDataMap();
		List<TimerWorkProp> listTWP = cntSQL.cmdHome.findByCriteria(twpFind);

		/*
		 * Values are converted according to their WorkPropType (INT, LONG),
		 * anything else is put as String
		 */
		for (TimerWorkProp tWP : listTWP) {
			String value = tWP.getValue();

			// An empty value is stored as null whatever its declared type.
			if (value == null || value.equals(""))
				jdm.put(tWP.getName(), null); /* if value is null I cannot know the value type */
			else {
				Long type = tWP.getType();
				WorkPropType wpT = WorkPropType.get(type);

				switch (wpT) {
				case INT:
					// Text that is not a number throws NumberFormatException and stops the whole
					// timer build.
					Integer i = Integer.parseInt(value);
					jdm.put(tWP.getName(), i);
					break;
				case LONG:
					Long l = Long.parseLong(value);
					jdm.put(tWP.getName(), l);
					break;
				default:
					jdm.put(tWP.getName(), value);
					break;
				}
			}
		}

		/*
		 * Put also the realm name
		 */
		Realm r = new Realm();
		r.setId(timerWork.getRealm());
		r = (Realm) cntSQL.cmdHome.checkID(r, true);
		// REALM holds the realm name, not its id.
		jdm.put("REALM", r.getName());

		/*
		 * And the Flow
		 */
		jdm.put("FLOW", flow);

		return jdm;
	}
}
