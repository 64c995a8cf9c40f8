package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.ISchedulerEJB;

import javax.ejb.Remote;

/**
 * Remote business interface of the Scheduler EJB, the one the IIOP stubs of 002_remote call.
 */
@Remote
public interface SchedulerRemote extends ISchedulerEJB {
}
