/*
 * Lists trigger states, each with a lowercase text value, and finds a state from its text by
 * comparing without regard to case.
 */
package com.norterix.scheduler.common.enums;

public enum TriggerStatus {

	NORMAL("normal"), COMPLETE("complete"), ERROR("error"), NONE("none"), PAUSED(
			"paused");

	private String value;

	private TriggerStatus(String _value) {
		this.value = _value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Linear scan: "PAUSED" and "paused" both give PAUSED, unknown text gives null, and a null
	 * argument throws NullPointerException on the first comparison.
	 */
	public static TriggerStatus get(String val) {
		TriggerStatus[] list = TriggerStatus.values();
		for (int i = 0; i < list.length; i++) {
			if (val.equalsIgnoreCase(list[i].getValue()))
				return list[i];
		}
		return null;
	}
}
