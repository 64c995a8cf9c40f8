package com.norterix.scheduler.backend.quartz.listener;

import com.engiweb.job.client.JobKey;

import java.util.Date;
import java.util.UUID;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.listeners.JobListenerSupport;

/**
 * Listens to the control jobs of the internal scheduler: a control job that
 * asks to fire again ({@link JobKey#REFIRE}) is run again a little later.
 */
public class ControlJobListener extends JobListenerSupport {

	/** Milliseconds before a control job runs again. */
	private static final long REFIRE_DELAY = 1000;

	@Override
	public String getName() {
		return getClass().getName();
	}

	@Override
	public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
		if (!Boolean.TRUE.equals(context.get(JobKey.REFIRE.getValue()))) {
			return;
		}
		org.quartz.JobKey key = context.getJobDetail().getKey();
		try {
			context.getScheduler().scheduleJob(TriggerBuilder.newTrigger()
					.withIdentity(key.getName() + "_" + UUID.randomUUID())
					.forJob(key)
					.withPriority(1)
					.startAt(new Date(System.currentTimeMillis() + REFIRE_DELAY))
					.build());
		} catch (SchedulerException e) {
			getLog().error("Control job " + key + " not run again", e);
		}
	}
}
