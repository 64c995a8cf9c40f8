package com.norterix.scheduler.backend.bean;

import com.engiweb.pm.entity.Bean;

/**
 * A scheduler: its rows with an id under 100 are Quartz schedulers of this program.
 */
public class Scheduler extends Bean {

	private static final long serialVersionUID = 1L;

	private String name;

	private Long state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}
}
