package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.ITimerHistoryEJB;

import javax.ejb.Remote;

/**
 * Remote business interface of the TimerHistory EJB, the one the IIOP stubs of 002_remote call.
 */
@Remote
public interface TimerHistoryRemote extends ITimerHistoryEJB {
}
