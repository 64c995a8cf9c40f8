package com.norterix.scheduler.backend.ejb.startup;

/**
 * Business interface of the start-up singleton that initialises the
 * persistence settings and starts the Quartz service.
 */
public interface ISchedulerAuthSync {
}
