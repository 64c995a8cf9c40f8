package com.engiweb.job.common.bean;

import com.engiweb.toolkit.common.FrontendBean;

/**
 * Stand-in for the maker's property bean of a work (com.engiweb.job.common.bean.WorkPropBean): a property of a work (workId) or of a node of a task tree (timerWorkId), its type a WorkPropType value, required 1 when it must have a value.
 */
public class WorkPropBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long realm;

	private Long workId;

	private Long timerWorkId;

	private String name;

	private String value;

	private Long type;

	private Long mode;

	private Long required;

	private String description;

	public WorkPropBean() {
	}

	public WorkPropBean(Long type, Long required, String name, String value) {
		this.type = type;
		this.required = required;
		this.name = name;
		this.value = value;
	}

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

	public Long getWorkId() {
		return workId;
	}

	public void setWorkId(Long workId) {
		this.workId = workId;
	}

	public Long getTimerWorkId() {
		return timerWorkId;
	}

	public void setTimerWorkId(Long timerWorkId) {
		this.timerWorkId = timerWorkId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public Long getMode() {
		return mode;
	}

	public void setMode(Long mode) {
		this.mode = mode;
	}

	public Long getRequired() {
		return required;
	}

	public void setRequired(Long required) {
		this.required = required;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
