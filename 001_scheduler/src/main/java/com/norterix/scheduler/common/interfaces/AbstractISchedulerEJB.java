package com.norterix.scheduler.common.interfaces;

/**
 * Base of the business interfaces of the scheduler's session beans.
 */
public interface AbstractISchedulerEJB {
}
