/*
 * PostgreSQL implementation that builds the join temporary table from its enum script. It creates
 * the table, grants public access, then truncates it, all on the given connection's statement. The
 * view hook does nothing.
 */
package com.norterix.scheduler.backend.dao.db;

import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;
import com.engiweb.pm.dao.db.CntSQL;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.DBMSException;

import java.sql.SQLException;

public class PostgreCustomQuery implements ICustomQuery {

	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM\n"
					+ "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n"
					+ "US Government Users Restricted Rights - Use, duplication or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private ILogger logger = Logger.getImpl(getClass());

	public PostgreCustomQuery(ILogger logger) {
		this.logger = logger;
	}

	/**
	 * Runs three statements in order: create, grant, and, unless isTempTable is true, truncate.
	 */
	private void createTempTable(TmpTable tabName, boolean isTempTable, CntSQL cnt)
			throws BackendException {
		// Prima creo la tabella.
		StringBuffer sb = new StringBuffer();
		// With "if not exists", a repeated call reuses the existing table instead of failing.
		sb.append("create temporary table if not exists ");
		sb.append(tabName.getScript());
		// Rows are discarded at each commit of the session.
		sb.append(" on commit delete rows");
		try {
			cnt.getStmt().executeUpdate(sb.toString());
		} catch (SQLException e) {
			logger.error("", e);
			// The SQL error is logged and replaced by a DBMSException with code 703, so callers
			// never see the SQLException.
			throw new DBMSException(703);
		}
		// Poi imposto i permessi.
		sb = new StringBuffer();
		sb.append("grant all on ");
		sb.append(tabName.getTableName());
		sb.append(" to public");
		try {
			cnt.getStmt().executeUpdate(sb.toString());
		} catch (SQLException e) {
			logger.error("", e);
			throw new DBMSException(703);
		}
		// Se non richiesto diversamente, svuoto la tabella.
		if (!isTempTable) {
			try {
				cnt.getStmt().executeUpdate(
						"truncate table " + tabName.getTableName());
			} catch (Exception e) {
				logger.error("", e);
				throw new DBMSException(701);
			}
		}
	}

	@Override
	public void createTempTable(CntSQL cnt) throws BackendException {
		// For TMP_JOIN this runs "create temporary table if not exists tmp_join (code int, level
		// int) on commit delete rows".
		createTempTable(TmpTable.TMP_JOIN, false, cnt);
	}

	@Override
	public void createTempView(int view, CntSQL cnt) throws BackendException {
	}

}
