package com.engiweb.pm.dao.db;

import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

/**
 * Stand-in for the maker's global database settings (com.engiweb.pm.dao.db.Global).
 * Every realm of every application lives in the service schema, so the
 * database user of a realm is IDEAS_DB_SERVICE_SCHEMA.
 */
public class Global {

	private static DBType dbType;

	public static synchronized void initialize() {
		if (dbType == null) {
			dbType = DBType.get(IdeasEnvironments.IDEAS_DB_TYPE.getValue());
		}
	}

	public static DBType getDBType() {
		initialize();
		return dbType;
	}

	public static String getDBUser(String realm) throws BackendException {
		return IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue();
	}

	public static String getDBUser(String application, String realm) throws BackendException {
		return getDBUser(realm);
	}

	public static String getDBUser(IdeasApplications application, String realm) throws BackendException {
		return getDBUser(realm);
	}
}
