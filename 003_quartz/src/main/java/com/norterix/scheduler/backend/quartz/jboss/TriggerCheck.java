/*
 * Background loop that interrupts running Quartz jobs whose trigger is no longer found in their
 * scheduler. It waits 30 seconds and takes the scheduler list once from
 * WasQuartzService.getAllScheduler. Every further 30 seconds it checks each started scheduler. The
 * volatile stop flag, set from another thread by stop(), is tested around the sleeps, so a stop
 * takes effect within one sleep period.
 */
package com.norterix.scheduler.backend.quartz.jboss;

import com.norterix.scheduler.backend.quartz.logger.BackendLogger;
import com.engiweb.logger.ILogger;

import java.util.Collection;
import java.util.List;

import org.quartz.InterruptableJob;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerKey;

public class TriggerCheck implements Runnable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n"
			+ "5725-T18\n"
			+ "(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"
			+ "\n";
	
	/**
	 * This is a snapshot, so schedulers registered after it was taken are never checked.
	 */
	private Collection<Scheduler> activeScheduler;
	protected transient ILogger logger = BackendLogger.getLogger();
	volatile boolean stop = false;

	@Override
	public void run() {
		if (stop)
			return;

		try {
			// An interrupt during this first wait is only logged, and the run continues.
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			logger.error(e);
		}
		
		if (stop)
			return;

		try {
			activeScheduler = WasQuartzService.getAllScheduler();

			while (!stop) {
				Thread.sleep(30000);
				if (stop) {
					return;
				}

				for (Scheduler scheduler : activeScheduler) {
					killStoppedTrigger(scheduler);
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	private void killStoppedTrigger(Scheduler scheduler) throws Exception {
		if (!scheduler.isStarted())
			return;

		List<JobExecutionContext> listJobExeCnt = scheduler
				.getCurrentlyExecutingJobs();
		for (JobExecutionContext jobExecutionContext : listJobExeCnt) {
			TriggerKey triggerName = jobExecutionContext.getTrigger().getKey();
			Trigger t = scheduler.getTrigger(triggerName);
			// A null here means the trigger was removed while its job was still executing.
			if (t == null) {
				// the trigger doesn't exist in the Quartz tables
				InterruptableJob iJ = (InterruptableJob) jobExecutionContext
						.getJobInstance();
				iJ.interrupt();
			}
		}
	}

	public void stop() {
		stop = true;
	}
}
