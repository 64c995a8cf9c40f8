package com.norterix.scheduler.backend.quartz.logger;

import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;

/**
 * Logger of the Quartz service of the back end.
 */
public class BackendLogger {

	public static ILogger getLogger() {
		return Logger.getImpl(BackendLogger.class);
	}
}
