package com.norterix.audit.interceptors.annotations.enums;

/**
 * Stand-in for the maker's pointers of an audit annotation: which argument of
 * the call a part of the entry is (none or the first).
 */
public enum AuditSigns {
	NONE, FIRST
}
