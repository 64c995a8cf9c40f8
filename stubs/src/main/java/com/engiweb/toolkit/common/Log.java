package com.engiweb.toolkit.common;

import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;
import com.engiweb.toolkit.common.enums.IdeasApplications;

/**
 * Stand-in for the maker's logger per database user and application
 * (com.engiweb.toolkit.common.Log).
 */
public class Log {

	public static ILogger getLog(String dbUser, IdeasApplications application) {
		return Logger.getImpl(application.getName() + (dbUser == null ? "" : "." + dbUser));
	}
}
