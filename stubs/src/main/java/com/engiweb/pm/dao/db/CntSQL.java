package com.engiweb.pm.dao.db;

import com.engiweb.pm.dao.CmdHome;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the maker's connection holder (com.engiweb.pm.dao.db.CntSQL):
 * the command home of a DAO and plain statements on its connection.
 */
public class CntSQL {

	public CmdHome cmdHome;

	public CntSQL(CmdHome cmdHome) {
		this.cmdHome = cmdHome;
	}

	public Statement getStmt() throws SQLException {
		return cmdHome.getSession().connection().createStatement();
	}
}
