package com.engiweb.job.backend.scheduler;

/**
 * Stand-in for the maker's stop flag of a running job
 * (com.engiweb.job.backend.scheduler.StopProcess).
 */
public class StopProcess {

	private volatile boolean stopped;

	public void setStopped() {
		stopped = true;
	}

	public void throwExceptionifStopped() throws Exception {
		if (stopped) {
			throw new Exception("The process has been stopped");
		}
	}
}
