package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.IFamilyEJB;

import javax.ejb.Remote;

/**
 * Remote business interface of the Family EJB, the one the IIOP stubs of 002_remote call.
 */
@Remote
public interface FamilyRemote extends IFamilyEJB {
}
