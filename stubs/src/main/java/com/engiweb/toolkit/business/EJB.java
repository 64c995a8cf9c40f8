package com.engiweb.toolkit.business;

import com.engiweb.logger.ILogger;
import com.engiweb.toolkit.common.BackendException;

/**
 * Stand-in for the maker's base of the session beans (com.engiweb.toolkit.business.EJB):
 * the signed-in session and the database user of the call in progress, set by
 * the interceptors.
 */
public abstract class EJB {

	protected String dbUser;

	protected ReadToken readToken;

	public ReadToken getReadToken() {
		return readToken;
	}

	public void setReadToken(ReadToken readToken) {
		this.readToken = readToken;
	}

	public void setDbUser(String dbUser, String realmName) throws BackendException {
		this.dbUser = dbUser;
	}

	public String getDbUser() {
		return dbUser;
	}

	/**
	 * Called before each call, once the database user is known.
	 */
	public void init(String dbUser) {
	}

	public abstract ILogger getLogger(String dbUser);

	public abstract String getApplicationKey();

	public abstract String getApplication();
}
