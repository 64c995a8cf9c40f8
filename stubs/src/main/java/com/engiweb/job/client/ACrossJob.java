package com.engiweb.job.client;

import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;

/**
 * Stand-in for the maker's base of the job classes (com.engiweb.job.client.ACrossJob).
 */
public abstract class ACrossJob implements ICrossJob {

	protected ILogger logger = Logger.getImpl(getClass());

	protected String dbUser;

	@Override
	public void setLogger(ILogger logger) {
		this.logger = logger;
	}

	@Override
	public void interrupt() throws Exception {
	}
}
