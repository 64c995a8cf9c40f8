package com.engiweb.job.backend.hbean;

import com.engiweb.pm.entity.Bean;

/**
 * Stand-in for the maker's property of a queued job
 * (com.engiweb.job.backend.hbean.JobProperty), a row of table job_property.
 */
public class JobProperty extends Bean {

	private static final long serialVersionUID = 1L;

	private Long jobId;

	private String name;

	private String value;

	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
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
