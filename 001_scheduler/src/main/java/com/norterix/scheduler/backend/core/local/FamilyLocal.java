package com.norterix.scheduler.backend.core.local;

import com.norterix.scheduler.common.interfaces.IFamilyEJB;

import javax.ejb.Local;

/**
 * Local business interface of the Family EJB.
 */
@Local
public interface FamilyLocal extends IFamilyEJB {
}
