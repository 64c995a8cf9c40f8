package com.engiweb.job.backend.scheduler;

/**
 * Stand-in for the maker's states of a queued job (com.engiweb.job.backend.scheduler.JobStatus).
 */
public enum JobStatus {

	JOB_PENDING(0), JOB_EXECUTING(1), JOB_EXECUTED(2), JOB_ERROR(3), JOB_STOPPED(4);

	private final long value;

	private JobStatus(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	public static JobStatus get(Long value) {
		for (JobStatus status : values()) {
			if (value != null && status.value == value) {
				return status;
			}
		}
		return null;
	}
}
