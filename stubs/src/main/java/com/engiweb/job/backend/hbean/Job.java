package com.engiweb.job.backend.hbean;

import com.engiweb.pm.entity.Bean;

import java.util.Date;

/**
 * Stand-in for the maker's queued job (com.engiweb.job.backend.hbean.Job),
 * a row of the job table: the class of its dispatcher, its state, whether it
 * may still run, its times and its progress over the total of its packets.
 */
public class Job extends Bean {

	private static final long serialVersionUID = 1L;

	private String className;

	private Long state;

	private Long runnable;

	private Date startTime;

	private Date endTime;

	private Long progress;

	private Long total;

	private String error;

	public Job() {
	}

	public Job(Long id, String className) {
		this.id = id;
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Long getRunnable() {
		return runnable;
	}

	public void setRunnable(Long runnable) {
		this.runnable = runnable;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getProgress() {
		return progress;
	}

	public void setProgress(Long progress) {
		this.progress = progress;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
