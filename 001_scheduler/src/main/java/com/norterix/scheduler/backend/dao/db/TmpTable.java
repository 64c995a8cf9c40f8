/*
 * Lists temporary tables, each pairing its name with the definition script used at creation.
 */
package com.norterix.scheduler.backend.dao.db;

public enum TmpTable {

	/**
	 * The script holds the table name plus its column list.
	 */
	TMP_JOIN("TMP_JOIN", "tmp_join (code int, level int)");
	private String tableName;
	private String script;

	private TmpTable(final String tableName, final String script) {
		this.tableName = tableName;
		this.script = script;
	}

	public String getTableName() {
		return tableName;
	}

	public String getScript() {
		return script;
	}
}
