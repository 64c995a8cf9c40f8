package com.engiweb.toolkit.common.cron;

/**
 * Stand-in for the maker's timer frequencies: how often a plain repeat fires,
 * its value in seconds.
 */
public enum FrequencyType {

	SECONDS_5(5), SECONDS_30(30), MINUTE(60), MINUTES_5(300), MINUTES_15(900), MINUTES_30(1800), HOUR(3600), DAY(86400);

	private final long value;

	private FrequencyType(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
