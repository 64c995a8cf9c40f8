/*
 * Holds one configuration entry as a name and its string value; it extends Bean directly, with no
 * realm or composite key.
 */
package com.norterix.scheduler.backend.bean;

import com.engiweb.pm.entity.Bean;

/**
 * A configuration value.
 */
public class Configuration extends Bean {

	private static final long serialVersionUID = 1L;

	private String name;

	private String value;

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
