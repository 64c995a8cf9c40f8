package com.engiweb.pm.dao.db;

/**
 * Stand-in for the maker's database kinds (com.engiweb.pm.dao.db.DBType),
 * named as IDEAS_DB_TYPE names them.
 */
public enum DBType {

	ORACLE("oracle"), POSTGRE("postgre"), DB2("db2");

	private final String value;

	private DBType(String value) {
		this.value = value;
	}

	public static DBType get(String value) {
		for (DBType type : values()) {
			if (type.value.equalsIgnoreCase(value)) {
				return type;
			}
		}
		return null;
	}
}
