package com.engiweb.pm.dao.db;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.CmdHome;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.enums.IdeasApplications;

/**
 * Stand-in for the maker's data access object (com.engiweb.pm.dao.db.DAO):
 * holds one session and transaction, shared with other DAOs by
 * {@link #setDAO(DAO)}.
 */
public class DAO {

	protected ILogger logger;

	protected CntSQL cntSQL;

	public DAO(ILogger logger) {
		this.logger = logger;
	}

	/**
	 * Opens the session and its transaction for the database user, then hands
	 * the operation code to {@link #setCodOperation(String)}. The stand-in always
	 * opens a transaction.
	 */
	public void setConnection(boolean transaction, String dbUser, String lastModUser, String codOperation,
			String application) throws BackendException {
		CmdHome cmdHome = new CmdHome(application, logger);
		cmdHome.openTransaction(dbUser);
		cntSQL = new CntSQL(cmdHome);
		setCodOperation(codOperation);
	}

	public void setConnection(boolean transaction, String dbUser, String lastModUser, String codOperation,
			IdeasApplications application) throws BackendException {
		setConnection(transaction, dbUser, lastModUser, codOperation, application == null ? null : application.getName());
	}

	/**
	 * Called once the connection is open, with the code of the operation.
	 */
	public void setCodOperation(String codOperation) {
	}

	/**
	 * Commits and closes the connection.
	 */
	public void closeConnection() throws BackendException {
		if (cntSQL != null) {
			cntSQL.cmdHome.closeTransaction(true);
		}
	}

	public void commit() throws BackendException {
		cntSQL.cmdHome.commit();
	}

	/**
	 * Shares the connection of another DAO.
	 */
	public void setDAO(DAO dao) {
		this.cntSQL = dao.cntSQL;
	}

	public CntSQL getCntSQL() {
		return cntSQL;
	}

	/**
	 * Serialises the holders of the named lock until the transaction ends.
	 */
	public void lock(String name) throws BackendException {
		cntSQL.cmdHome.lock(name);
	}
}
