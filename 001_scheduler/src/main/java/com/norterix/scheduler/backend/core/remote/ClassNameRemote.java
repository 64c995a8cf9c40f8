package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.IClassNameEJB;

import javax.ejb.Remote;

/**
 * Remote business interface of the ClassName EJB, the one the IIOP stubs of 002_remote call.
 */
@Remote
public interface ClassNameRemote extends IClassNameEJB {
}
