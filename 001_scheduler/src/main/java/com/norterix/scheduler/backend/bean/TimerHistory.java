/*
 * Records one run of a node of a timer's task tree, keyed by realm and id: when it started and
 * ended, its integer result and message, and the instance that ran it. The node is held both as
 * timerWorkId and as a TimerWork object, and the two are set separately.
 */
package com.norterix.scheduler.backend.bean;

import java.util.Date;

/**
 * A run of a work of a timer; timerWork is read from timerWorkId.
 */
public class TimerHistory extends CompositeKeyBean {

	private static final long serialVersionUID = 1L;

	private Long timerWorkId;

	private TimerWork timerWork;

	private Date startDate;

	private Date endDate;

	/**
	 * A plain string, carried under the same name by SchedulerChartBean, whose bean holds one run
	 * of a timer together with its works.
	 */
	private String groupKey;

	/**
	 * Boxed, so a row with no result set reads back as null rather than 0.
	 */
	private Integer result;

	private String message;

	private String instance;

	public Long getTimerWorkId() {
		return timerWorkId;
	}

	public void setTimerWorkId(Long timerWorkId) {
		this.timerWorkId = timerWorkId;
	}

	public TimerWork getTimerWork() {
		return timerWork;
	}

	public void setTimerWork(TimerWork timerWork) {
		this.timerWork = timerWork;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}
}
