package com.engiweb.toolkit.common;

/**
 * Stand-in for the maker's checked error of the back end
 * (com.engiweb.toolkit.common.BackendException): an error code and, when
 * given, a header text in its message. It crosses IIOP as the value of
 * IDL:com/engiweb/toolkit/common/BackendEx:1.0.
 */
public class BackendException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	public BackendException() {
		super();
	}

	public BackendException(int errorCode) {
		super("Error " + errorCode);
		this.errorCode = errorCode;
	}

	public BackendException(int errorCode, String header) {
		super("Error " + errorCode + (header == null ? "" : ": " + header));
		this.errorCode = errorCode;
	}

	public BackendException(String message) {
		super(message);
	}

	public int getErrorCode() {
		return errorCode;
	}
}
