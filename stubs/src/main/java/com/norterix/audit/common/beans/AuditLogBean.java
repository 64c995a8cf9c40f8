package com.norterix.audit.common.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the maker's audit entry (com.norterix.audit.common.beans.AuditLogBean):
 * what happened, in which application, by whom, to what, and when.
 */
public class AuditLogBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String event;

	private final String application;

	private final String user;

	private final Object target;

	private final Date date = new Date();

	public AuditLogBean(String event, String application, String user, Object target) {
		this.event = event;
		this.application = application;
		this.user = user;
		this.target = target;
	}

	@Override
	public String toString() {
		return date + " " + application + " " + event + " by " + user + " on " + target;
	}
}
