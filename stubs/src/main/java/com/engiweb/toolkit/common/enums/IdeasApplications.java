package com.engiweb.toolkit.common.enums;

/**
 * Stand-in for the maker's list of applications (com.engiweb.toolkit.common.enums.IdeasApplications):
 * the ones this project names.
 */
public enum IdeasApplications {

	SCHEDULER("SCHEDULER"), JOB("JOB"), IDEAS_DESK("IDEAS_DESK"), ACCESSGOVERNANCECORE("ACCESSGOVERNANCECORE");

	private final String name;

	private IdeasApplications(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static IdeasApplications get(String name) {
		for (IdeasApplications application : values()) {
			if (application.name.equalsIgnoreCase(name)) {
				return application;
			}
		}
		return null;
	}
}
