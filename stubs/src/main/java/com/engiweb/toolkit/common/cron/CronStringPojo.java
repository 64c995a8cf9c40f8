package com.engiweb.toolkit.common.cron;

import java.io.Serializable;

/**
 * Stand-in for the maker's timer schedule (com.engiweb.toolkit.common.cron.CronStringPojo).
 * Without day masks it is a plain repeat at its frequency; with them it fires
 * at hour:minute on the days of the week (bit 0 Sunday to bit 6 Saturday) or,
 * when no day of the week is set, on the days of the month (bit 0 the 1st),
 * its frequency then a day.
 */
public class CronStringPojo implements Serializable {

	private static final long serialVersionUID = 1L;

	private FrequencyType frequencyType;

	private Integer daysOfWeekBitRepresentation;

	private Integer daysOfMonthBitRepresentation;

	private int hour;

	private int minute;

	public FrequencyType getFrequencyType() {
		return frequencyType;
	}

	public void setFrequencyType(FrequencyType frequencyType) {
		this.frequencyType = frequencyType;
	}

	public Integer getDaysOfWeekBitRepresentation() {
		return daysOfWeekBitRepresentation;
	}

	public void setDaysOfWeekBitRepresentation(Integer daysOfWeekBitRepresentation) {
		this.daysOfWeekBitRepresentation = daysOfWeekBitRepresentation;
	}

	public Integer getDaysOfMonthBitRepresentation() {
		return daysOfMonthBitRepresentation;
	}

	public void setDaysOfMonthBitRepresentation(Integer daysOfMonthBitRepresentation) {
		this.daysOfMonthBitRepresentation = daysOfMonthBitRepresentation;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}
}
