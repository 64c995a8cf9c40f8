package com.engiweb.toolkit.common.enums;

/**
 * Stand-in for the maker's settings (com.engiweb.toolkit.common.enums.IdeasEnvironments).
 * Each value is read from the environment variable of its name, else from the
 * system property of that name, else from its default. There is one constant
 * per scheduler name too: its value says whether this node starts that
 * scheduler.
 */
public enum IdeasEnvironments {

	IDEAS_HOME("IDEAS_HOME", null),
	IDEAS_DB_TYPE("IDEAS_DB_TYPE", null),
	IDEAS_DB_CONNECTION("IDEAS_DB_CONNECTION", null),
	IDEAS_DB_DRIVER("IDEAS_DB_DRIVER", null),
	IDEAS_DB_DIALECT("IDEAS_DB_DIALECT", null),
	IDEAS_DB_PWD("IDEAS_DB_PWD", null),
	IDEAS_DB_SERVICE_SCHEMA("IDEAS_DB_SERVICE_SCHEMA", null),
	IDEAS_START_TP("IDEAS_START_TP", null),
	IDEAS_IIOP_PORT("IDEAS_IIOP_PORT", "3700"),
	SCHEDULER_DEFAULT("Default", "true"),
	SCHEDULER_INTERNAL("Internal", "true");

	private final String name;

	private final String defaultValue;

	private IdeasEnvironments(String name, String defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		String value = System.getenv(name);
		if (value == null) {
			value = System.getProperty(name, defaultValue);
		}
		return value;
	}

	public static IdeasEnvironments get(String name) {
		for (IdeasEnvironments environment : values()) {
			if (environment.name.equalsIgnoreCase(name)) {
				return environment;
			}
		}
		return null;
	}
}
