package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;

/**
 * A family of timers, as the clients see it; used tells whether a timer is in it.
 */
public class FamilyBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long realm;

	private String name;

	private boolean used;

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

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
