package com.norterix.scheduler.backend.bean;

import com.engiweb.pm.entity.Bean;

/**
 * A scheduler: its rows with an id under 100 are Quartz schedulers of this program.
 */
public class Scheduler extends Bean {

	private static final long serialVersionUID = 1L;

	private String name;

	/** Null while unset, then left out of an insert (the column gives 0); read as a number, 0 while unset. */
	private Long state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getState() {
		return state == null ? 0 : state;
	}

	public void setState(long state) {
		this.state = state;
	}
}
