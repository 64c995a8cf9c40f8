/*
 * Declares dialect-specific hooks that prepare a temporary table or view on a caller-supplied
 * connection, so callers can stay independent of the database in use.
 */
package com.norterix.scheduler.backend.dao.db;

import com.engiweb.pm.dao.db.CntSQL;
import com.engiweb.toolkit.common.BackendException;

public interface ICustomQuery {
	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM\n"
					+ "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n"
					+ "US Government Users Restricted Rights - Use, duplication or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Interface constants are implicitly static and final, so this value cannot be reassigned.
	 */
	public static int TABLE_TMP_JOIN = 0;

	public void createTempTable(CntSQL cnt) throws BackendException;

	public void createTempView(int type, CntSQL cnt) throws BackendException;
}
