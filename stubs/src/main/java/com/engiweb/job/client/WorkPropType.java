package com.engiweb.job.client;

/**
 * Stand-in for the maker's types of work properties (com.engiweb.job.client.WorkPropType).
 */
public enum WorkPropType {

	STRING(0), INT(1), LONG(2);

	private final long value;

	private WorkPropType(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public static WorkPropType get(Long value) {
		for (WorkPropType type : values()) {
			if (value != null && type.value == value) {
				return type;
			}
		}
		return STRING;
	}
}
