/*
 * Names a family of timers, keyed by realm and id through CompositeKeyBean; timers point to it by
 * familyId.
 */
package com.norterix.scheduler.backend.bean;

/**
 * A family of timers.
 */
public class Family extends CompositeKeyBean {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
