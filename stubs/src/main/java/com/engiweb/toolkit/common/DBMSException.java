package com.engiweb.toolkit.common;

/**
 * Stand-in for the maker's database error (com.engiweb.toolkit.common.DBMSException).
 * Codes used by the stand-ins: 701 to 703 by the callers, {@link #NOT_FOUND}
 * when a record that must exist does not, {@link #SQL_ERROR} for an error of
 * the database itself.
 */
public class DBMSException extends BackendException {

	private static final long serialVersionUID = 1L;

	/** A record that must exist was not found. */
	public static final int NOT_FOUND = 704;

	/** The database refused a statement. */
	public static final int SQL_ERROR = 705;

	public DBMSException(int errorCode) {
		super(errorCode);
	}

	public DBMSException(int errorCode, String header) {
		super(errorCode, header);
	}
}
