package com.norterix.scheduler.backend.core.local;

import com.norterix.scheduler.common.interfaces.IClassNameEJB;

import javax.ejb.Local;

/**
 * Local business interface of the ClassName EJB.
 */
@Local
public interface ClassNameLocal extends IClassNameEJB {
}
