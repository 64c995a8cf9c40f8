package com.engiweb.toolkit.utility;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the maker's session tagging (com.engiweb.toolkit.utility.SessionInfoUtility):
 * names the database session after its user while it is held.
 */
public class SessionInfoUtility {

	public static void saveSessionInfo(Connection c, String name, Thread thread, boolean start) {
		try {
			c.setClientInfo("ApplicationName", start ? name + "@" + thread.getName() : "");
		} catch (SQLException ignore) {
			// a driver without client info keeps its sessions unnamed
		}
	}
}
