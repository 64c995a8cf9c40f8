/*
 * Carries no scheduler id: the scheduler EJB takes the owning scheduler as its own argument in
 * insertProperty, findProperty, modifyProperty and deleteProperty, so the bean holds only row id,
 * name and value.
 */
package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;

/**
 * A Quartz property of a scheduler, as the clients see it.
 */
public class SchedulerPropBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private String value;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
