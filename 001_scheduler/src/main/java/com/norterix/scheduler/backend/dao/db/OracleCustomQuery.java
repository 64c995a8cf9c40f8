/*
 * Oracle implementation of the temporary-object hooks, whose two operations both return without
 * touching the connection.
 */
package com.norterix.scheduler.backend.dao.db;

import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;
import com.engiweb.pm.dao.db.CntSQL;
import com.engiweb.toolkit.common.BackendException;

public class OracleCustomQuery implements ICustomQuery {

	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM\n"
					+ "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n"
					+ "US Government Users Restricted Rights - Use, duplication or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private ILogger logger = Logger.getImpl(getClass());

	/**
	 * The logger passed in replaces the one built by the field initializer.
	 */
	public OracleCustomQuery(ILogger logger) {
		this.logger = logger;
	}

	/**
	 * Does nothing, so no temporary table is created or cleared on this dialect.
	 */
	@Override
	public void createTempTable(CntSQL cnt) throws BackendException {
	}

	@Override
	public void createTempView(int view, CntSQL cnt) throws BackendException {
	}

}
