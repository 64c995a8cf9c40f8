package com.engiweb.toolkit.business;

import java.io.Serializable;
import java.util.Set;

/**
 * Stand-in for the maker's signed-in session: the login a token belongs to and
 * its rights.
 */
public class ReadToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String login;

	private final Set<String> rights;

	public ReadToken(String login, Set<String> rights) {
		this.login = login;
		this.rights = rights;
	}

	/**
	 * @return the login, recorded as the last user to modify
	 */
	public String getLastModUser() {
		return login;
	}

	public boolean hasRight(String right) {
		return rights.contains(right);
	}
}
