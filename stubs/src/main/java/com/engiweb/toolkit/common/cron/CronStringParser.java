package com.engiweb.toolkit.common.cron;

/**
 * Stand-in for the maker's timer schedule format (com.engiweb.toolkit.common.cron.CronStringParser).
 * A plain repeat is stored as the name of its frequency (SECONDS_5); a schedule
 * with day masks as the Quartz cron expression that fires it
 * ({@code 0 minute hour days-of-month * days-of-week}).
 */
public class CronStringParser {

	public static String getCronString(CronStringPojo pojo) {
		Integer week = pojo.getDaysOfWeekBitRepresentation();
		Integer month = pojo.getDaysOfMonthBitRepresentation();
		if (week == null && month == null) {
			return pojo.getFrequencyType().name();
		}
		String daysOfMonth = week == null ? days(month) : "?";
		String daysOfWeek = week == null ? "?" : days(week);
		return "0 " + pojo.getMinute() + " " + pojo.getHour() + " " + daysOfMonth + " * " + daysOfWeek;
	}

	public static CronStringPojo getCronPojo(String cronString) {
		CronStringPojo pojo = new CronStringPojo();
		String[] fields = cronString.trim().split("\\s+");
		if (fields.length == 1) {
			pojo.setFrequencyType(FrequencyType.valueOf(fields[0]));
			return pojo;
		}
		pojo.setFrequencyType(FrequencyType.DAY);
		pojo.setMinute(Integer.parseInt(fields[1]));
		pojo.setHour(Integer.parseInt(fields[2]));
		if (!fields[3].equals("?")) {
			pojo.setDaysOfMonthBitRepresentation(mask(fields[3]));
		}
		if (!fields[5].equals("?")) {
			pojo.setDaysOfWeekBitRepresentation(mask(fields[5]));
		}
		return pojo;
	}

	/** The days of a mask, numbered from 1 as Quartz numbers them. */
	private static String days(int mask) {
		StringBuilder days = new StringBuilder();
		for (int bit = 0; bit < 31; bit++) {
			if ((mask & (1 << bit)) != 0) {
				days.append(days.length() == 0 ? "" : ",").append(bit + 1);
			}
		}
		return days.toString();
	}

	private static int mask(String days) {
		int mask = 0;
		for (String day : days.split(",")) {
			mask |= 1 << (Integer.parseInt(day) - 1);
		}
		return mask;
	}
}
