package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;

/**
 * A scheduler, as the clients see it; stateName is the message key of its state.
 */
public class SchedulerBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private Long state;

	private String stateName;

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

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
