/*
 * Carries one bar of the scheduler chart to the clients: a run of a timer, identified by groupKey
 * and the timer's id and name. It also holds the run's start and end times, the timer's frequency
 * and duration, an overload flag, the result and the histories of the works inside the run. The
 * time fields and the flag are primitives, so unset values read as 0 or false, while result is
 * boxed and stays null until set.
 */
package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;
import com.engiweb.pm.entity.BeanList;

/**
 * One run of a timer on the scheduler chart: its span, the frequency of the timer, whether the run lasted past it, and its works.
 */
public class SchedulerChartBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private String groupKey;

	private Long timerId;

	private String timerName;

	/**
	 * A long count rather than a Date, unlike the start date of TimerHistoryBean.
	 */
	private long startTime;

	private long endTime;

	private long frequency;

	private long timerDuration;

	private boolean overloaded;

	private Integer result;

	/**
	 * Each entry is the run of one work within this timer run; the list is null until set.
	 */
	private BeanList<TimerHistoryBean> listWorks;

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public Long getTimerId() {
		return timerId;
	}

	public void setTimerId(Long timerId) {
		this.timerId = timerId;
	}

	public String getTimerName() {
		return timerName;
	}

	public void setTimerName(String timerName) {
		this.timerName = timerName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getFrequency() {
		return frequency;
	}

	public void setFrequency(long frequency) {
		this.frequency = frequency;
	}

	public long getTimerDuration() {
		return timerDuration;
	}

	public void setTimerDuration(long timerDuration) {
		this.timerDuration = timerDuration;
	}

	public boolean isOverloaded() {
		return overloaded;
	}

	public void setOverloaded(boolean overloaded) {
		this.overloaded = overloaded;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public BeanList<TimerHistoryBean> getListWorks() {
		return listWorks;
	}

	public void setListWorks(BeanList<TimerHistoryBean> listWorks) {
		this.listWorks = listWorks;
	}
}
