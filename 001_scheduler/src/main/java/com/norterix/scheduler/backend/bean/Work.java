/*
 * Describes a work keyed by realm and id: a name, the job class it uses, and a context string.
 */
package com.norterix.scheduler.backend.bean;

/**
 * A work: a job class with its properties; className is read from classNameId.
 */
public class Work extends CompositeKeyBean {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * Set apart from className; the setters do not keep the two in step, so both need setting.
	 */
	private Long classNameId;

	private ClassName className;

	private String context;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getClassNameId() {
		return classNameId;
	}

	public void setClassNameId(Long classNameId) {
		this.classNameId = classNameId;
	}

	public ClassName getClassName() {
		return className;
	}

	public void setClassName(ClassName className) {
		this.className = className;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
