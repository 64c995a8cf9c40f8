package com.norterix.scheduler.backend.core.local;

import com.norterix.scheduler.common.interfaces.ITimerHistoryEJB;

import javax.ejb.Local;

/**
 * Local business interface of the TimerHistory EJB.
 */
@Local
public interface TimerHistoryLocal extends ITimerHistoryEJB {
}
