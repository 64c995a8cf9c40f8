package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.IWorkEJB;

import javax.ejb.Remote;

/**
 * Remote business interface of the Work EJB, the one the IIOP stubs of 002_remote call.
 */
@Remote
public interface WorkRemote extends IWorkEJB {
}
