package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.ITimerEJB;

import javax.ejb.Remote;

/**
 * Remote business interface of the Timer EJB, the one the IIOP stubs of 002_remote call.
 */
@Remote
public interface TimerRemote extends ITimerEJB {
}
