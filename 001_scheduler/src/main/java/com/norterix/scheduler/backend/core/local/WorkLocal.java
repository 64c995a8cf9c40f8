package com.norterix.scheduler.backend.core.local;

import com.norterix.scheduler.common.interfaces.IWorkEJB;

import javax.ejb.Local;

/**
 * Local business interface of the Work EJB.
 */
@Local
public interface WorkLocal extends IWorkEJB {
}
