package com.norterix.scheduler.backend.core.local;

import com.norterix.scheduler.common.interfaces.ITimerEJB;

import javax.ejb.Local;

/**
 * Local business interface of the Timer EJB.
 */
@Local
public interface TimerLocal extends ITimerEJB {
}
