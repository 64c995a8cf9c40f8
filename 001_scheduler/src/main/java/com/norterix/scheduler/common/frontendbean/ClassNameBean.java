package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;

/**
 * A job class, as the clients see it: value is its Java class; used tells whether a work runs it.
 */
public class ClassNameBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long realm;

	private String name;

	private String value;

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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
