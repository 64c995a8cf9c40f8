/*
 * Holds one property of a task-tree node, keyed by realm and id and tied to the node only by
 * timerWorkId, with no object reference. Besides name and value it carries numeric type, mode and
 * required fields and a free description. All of them are boxed, so an unset value stays null.
 */
package com.norterix.scheduler.backend.bean;

/**
 * A property of a work in the task tree of a timer.
 */
public class TimerWorkProp extends CompositeKeyBean {

	private static final long serialVersionUID = 1L;

	private Long timerWorkId;

	private String name;

	private String value;

	private Long type;

	private Long mode;

	/**
	 * A Long, not a boolean; nothing here limits it to any range.
	 */
	private Long required;

	private String description;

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
