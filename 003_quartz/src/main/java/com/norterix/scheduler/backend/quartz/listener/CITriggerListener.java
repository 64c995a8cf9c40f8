/*
 * Updates a timer's state from the outcomes of Quartz triggers. After each completed firing it
 * checks the completion instruction. Only for the two error instructions does it pass the
 * trigger's name and 2 to CIScheduler.updateTimeWork, so the trigger name must match the timer it
 * stands for.
 */
package com.norterix.scheduler.backend.quartz.listener;

import com.norterix.scheduler.backend.quartz.CIScheduler;
import com.engiweb.pm.dao.db.DBType;

import org.quartz.JobExecutionContext;
import org.quartz.Trigger;
import org.quartz.Trigger.CompletedExecutionInstruction;
import org.quartz.listeners.TriggerListenerSupport;

/**
 * Listens to the triggers of a scheduler of the timers: a trigger set in error
 * leaves its timer in error (2).
 */
public class CITriggerListener extends TriggerListenerSupport {

	private final String schedulerName;

	private final CIScheduler ciScheduler;

	public CITriggerListener(String schedulerName, DBType dbType) {
		this.schedulerName = schedulerName;
		this.ciScheduler = new CIScheduler(dbType);
	}

	@Override
	public String getName() {
		// Quartz tells listeners apart by name, so the scheduler name is appended to keep the
		// listeners of different schedulers distinct.
		return getClass().getName() + "_" + schedulerName;
	}

	@Override
	public void triggerComplete(Trigger trigger, JobExecutionContext context,
			CompletedExecutionInstruction triggerInstructionCode) {
		if (triggerInstructionCode == CompletedExecutionInstruction.SET_TRIGGER_ERROR
				|| triggerInstructionCode == CompletedExecutionInstruction.SET_ALL_JOB_TRIGGERS_ERROR) {
			ciScheduler.updateTimeWork(trigger.getKey().getName(), 2);
		}
	}
}
