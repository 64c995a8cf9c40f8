package com.engiweb.job.client;

import com.engiweb.job.performance.Packet;
import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;

import java.util.Properties;

/**
 * Stand-in for the maker's engine job (com.engiweb.job.client.AEngineJob): runs
 * one packet of a queued job.
 */
public abstract class AEngineJob {

	protected ILogger logger = Logger.getImpl(getClass());

	public void setLogger(ILogger logger) {
		this.logger = logger;
	}

	public abstract void execute(Properties workProperties, Packet packet) throws Exception;
}
