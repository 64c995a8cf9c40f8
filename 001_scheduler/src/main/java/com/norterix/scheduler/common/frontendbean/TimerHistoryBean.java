/*
 * Carries one run of a task-tree node to the clients in flattened form: the run's own fields from
 * TimerHistory, plus the ids and names of the timer, node, scheduler, family and work around it,
 * and a timer duration. Fields whose names contain an underscore hold values taken from a related
 * row, as timerWork_id holds the node's id. Their accessors keep that spelling, as in
 * getTimerWork_id. Search bounds sit in the same bean as the result fields, so one class serves as
 * both query and answer.
 */
package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;
import java.util.Date;

/**
 * A run of a work of a timer, as the clients see it, with the names around it; the dates from and to bound a search.
 */
public class TimerHistoryBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Id and realm are separate Longs here, where TimerHistory holds them in one composite key.
	 */
	private Long id;

	private Long realm;

	/**
	 * The id of the node whose run this is, matching timerWorkId in TimerHistory.
	 */
	private Long timerWork_id;

	private String groupKey;

	private Date startDate;

	private Date endDate;

	/**
	 * Boxed like the result of TimerHistory, so an unset result stays null.
	 */
	private Integer result;

	private String message;

	private String instance;

	private Date startDateFrom;

	private Date startDateTo;

	private String NAME;

	private String timer_name;

	/**
	 * The timer id as reached through the node; no other field here holds the timer id.
	 */
	private Long timerWork_timerId;

	/**
	 * The node's identifier string, as TimerWork carries it.
	 */
	private String timerWork_identifier;

	/**
	 * Scheduler and family each come as an id and name pair, while the work comes by name alone.
	 */
	private Long scheduler_id;

	private String scheduler_name;

	private Long family_id;

	private String family_name;

	private String work_name;

	/**
	 * A primitive long, so it reads 0 when unset, unlike the boxed fields of this bean.
	 */
	private long timerDuration;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRealm() {
		return realm;
	}

	public void setRealm(Long realm) {
		this.realm = realm;
	}

	public Long getTimerWork_id() {
		return timerWork_id;
	}

	public void setTimerWork_id(Long timerWork_id) {
		this.timerWork_id = timerWork_id;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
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

	public Date getStartDateFrom() {
		return startDateFrom;
	}

	public void setStartDateFrom(Date startDateFrom) {
		this.startDateFrom = startDateFrom;
	}

	public Date getStartDateTo() {
		return startDateTo;
	}

	public void setStartDateTo(Date startDateTo) {
		this.startDateTo = startDateTo;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getTimer_name() {
		return timer_name;
	}

	public void setTimer_name(String timer_name) {
		this.timer_name = timer_name;
	}

	public Long getTimerWork_timerId() {
		return timerWork_timerId;
	}

	public void setTimerWork_timerId(Long timerWork_timerId) {
		this.timerWork_timerId = timerWork_timerId;
	}

	public String getTimerWork_identifier() {
		return timerWork_identifier;
	}

	public void setTimerWork_identifier(String timerWork_identifier) {
		this.timerWork_identifier = timerWork_identifier;
	}

	public Long getScheduler_id() {
		return scheduler_id;
	}

	public void setScheduler_id(Long scheduler_id) {
		this.scheduler_id = scheduler_id;
	}

	public String getScheduler_name() {
		return scheduler_name;
	}

	public void setScheduler_name(String scheduler_name) {
		this.scheduler_name = scheduler_name;
	}

	public Long getFamily_id() {
		return family_id;
	}

	public void setFamily_id(Long family_id) {
		this.family_id = family_id;
	}

	public String getFamily_name() {
		return family_name;
	}

	public void setFamily_name(String family_name) {
		this.family_name = family_name;
	}

	public String getWork_name() {
		return work_name;
	}

	public void setWork_name(String work_name) {
		this.work_name = work_name;
	}

	public long getTimerDuration() {
		return timerDuration;
	}

	public void setTimerDuration(long timerDuration) {
		this.timerDuration = timerDuration;
	}
}
