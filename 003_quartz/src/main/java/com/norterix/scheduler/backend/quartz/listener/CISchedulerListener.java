package com.norterix.scheduler.backend.quartz.listener;

import com.norterix.scheduler.backend.quartz.CIScheduler;
import com.engiweb.pm.dao.db.DBType;

import org.quartz.Trigger;
import org.quartz.listeners.SchedulerListenerSupport;

/**
 * Listens to a scheduler of the timers: a trigger that will not fire any more
 * leaves its timer completed (3).
 */
public class CISchedulerListener extends SchedulerListenerSupport {

	private final String schedulerName;

	private final CIScheduler ciScheduler;

	public CISchedulerListener(String schedulerName, DBType dbType) {
		this.schedulerName = schedulerName;
		this.ciScheduler = new CIScheduler(dbType);
	}

	@Override
	public void triggerFinalized(Trigger trigger) {
		getLog().debug("Trigger " + trigger.getKey() + " of scheduler " + schedulerName + " finalized");
		ciScheduler.updateTimeWork(trigger.getKey().getName(), 3);
	}
}
