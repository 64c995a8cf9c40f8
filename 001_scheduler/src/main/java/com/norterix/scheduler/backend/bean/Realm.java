package com.norterix.scheduler.backend.bean;

import com.engiweb.pm.entity.Bean;

/**
 * A realm: the name that the clients give, the id that keys its rows.
 */
public class Realm extends Bean {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
