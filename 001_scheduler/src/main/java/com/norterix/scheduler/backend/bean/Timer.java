/*
 * Describes a timer keyed by realm and id: its name, its family, the scheduler that runs it, a
 * cron string, a start date, repetition and history counts, and a state. Each related row is held
 * twice, once as an id field and once as an object field. The setters keep no link between the
 * two, so a caller that changes one must set the other itself.
 */
package com.norterix.scheduler.backend.bean;

import java.util.Date;

/**
 * A timer: when its task tree runs, on which scheduler; family and scheduler are read from familyId and schedulerId.
 */
public class Timer extends CompositeKeyBean {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * The id of the family; nothing here fills the family object from it.
	 */
	private Long familyId;

	private Family family;

	private Long schedulerId;

	private Scheduler scheduler;

	/**
	 * A plain string here, where TimerBean carries the same schedule as a CronStringPojo.
	 */
	private String cronString;

	private Date startDate;

	private Long repetition;

	private Long history;

	private Long state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getFamilyId() {
		return familyId;
	}

	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
	}

	public Family getFamily() {
		return family;
	}

	public void setFamily(Family family) {
		this.family = family;
	}

	public Long getSchedulerId() {
		return schedulerId;
	}

	public void setSchedulerId(Long schedulerId) {
		this.schedulerId = schedulerId;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public String getCronString() {
		return cronString;
	}

	public void setCronString(String cronString) {
		this.cronString = cronString;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Long getRepetition() {
		return repetition;
	}

	public void setRepetition(Long repetition) {
		this.repetition = repetition;
	}

	public Long getHistory() {
		return history;
	}

	public void setHistory(Long history) {
		this.history = history;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}
}
