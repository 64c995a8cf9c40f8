package com.norterix.scheduler.backend.bean;

/**
 * A job class: its name and the Java class (value) that runs it.
 */
public class ClassName extends CompositeKeyBean {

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
