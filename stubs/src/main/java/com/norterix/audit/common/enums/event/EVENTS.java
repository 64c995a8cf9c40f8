package com.norterix.audit.common.enums.event;

/**
 * Stand-in for the maker's audit events: those the scheduler records.
 */
public enum EVENTS {
	START, STOP, SYNCHRONIZE
}
