package com.norterix.scheduler.backend.core.local;

import com.norterix.scheduler.common.interfaces.ISchedulerEJB;

import javax.ejb.Local;

/**
 * Local business interface of the Scheduler EJB.
 */
@Local
public interface SchedulerLocal extends ISchedulerEJB {
}
