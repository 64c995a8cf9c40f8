package com.engiweb.toolkit.utility;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.toolkit.common.BackendException;

/**
 * Stand-in for the maker's error handling of the session beans
 * (com.engiweb.toolkit.utility.ExceptionChecker): logs the error, rolls back
 * and closes the DAO's connection, and throws the error as a BackendException.
 */
public class ExceptionChecker {

	public static void check(Exception ex, DAO dao, ILogger logger) throws BackendException {
		if (logger != null) {
			logger.error(ex);
		}
		try {
			if (dao != null && dao.getCntSQL() != null) {
				dao.getCntSQL().cmdHome.closeTransaction(false);
			}
		} catch (BackendException e) {
			if (logger != null) {
				logger.error(e);
			}
		}
		if (ex instanceof BackendException) {
			throw (BackendException) ex;
		}
		throw new BackendException(0, ex.toString());
	}
}
