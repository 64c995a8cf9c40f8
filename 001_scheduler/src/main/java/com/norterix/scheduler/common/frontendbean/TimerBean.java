/*
 * Carries a timer between the back end and the clients. Its id and realm are plain fields rather
 * than a composite key, and it has both a family id and a family name. The cron expression is a
 * CronStringPojo instead of the string that Timer stores. Next to the start date, repetition,
 * history and state, monitorInfo adds extra data keyed by string, with values typed Serializable
 * so the whole bean can travel.
 */
package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;
import com.engiweb.toolkit.common.cron.CronStringPojo;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * A timer, as the clients see it; monitorInfo is filled by a monitor call.
 */
public class TimerBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long realm;

	private String name;

	private Long familyId;

	/**
	 * Named with an underscore, like the fields that TimerHistoryBean takes from related rows; its
	 * accessors keep the same spelling.
	 */
	private String family_name;

	private Long schedulerId;

	/**
	 * The cron schedule in structured form; Timer keeps it as a plain cronString.
	 */
	private CronStringPojo cronStringPojo;

	private Date startDate;

	private Long repetition;

	private Long history;

	private Long state;

	/**
	 * Declared as HashMap, not Map, so a caller must pass that class or a subclass.
	 */
	private HashMap<String, Serializable> monitorInfo;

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

	public String getFamily_name() {
		return family_name;
	}

	public void setFamily_name(String family_name) {
		this.family_name = family_name;
	}

	public Long getSchedulerId() {
		return schedulerId;
	}

	public void setSchedulerId(Long schedulerId) {
		this.schedulerId = schedulerId;
	}

	public CronStringPojo getCronStringPojo() {
		return cronStringPojo;
	}

	public void setCronStringPojo(CronStringPojo cronStringPojo) {
		this.cronStringPojo = cronStringPojo;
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

	public HashMap<String, Serializable> getMonitorInfo() {
		return monitorInfo;
	}

	public void setMonitorInfo(HashMap<String, Serializable> monitorInfo) {
		this.monitorInfo = monitorInfo;
	}
}
