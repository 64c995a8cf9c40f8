/*
 * Holds one name and value pair of a scheduler, which it references as a Scheduler object rather
 * than by id; it extends Bean directly, so it has no realm part.
 */
package com.norterix.scheduler.backend.bean;

import com.engiweb.pm.entity.Bean;

/**
 * A Quartz property of a scheduler.
 */
public class SchedulerProp extends Bean {

	private static final long serialVersionUID = 1L;

	private Scheduler scheduler;

	private String name;

	private String value;

	public Scheduler getScheduler() {
		return scheduler;
	}

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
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
}
