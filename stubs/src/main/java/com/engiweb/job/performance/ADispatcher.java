package com.engiweb.job.performance;

import com.engiweb.job.backend.hbean.JobProperty;

import java.util.List;

/**
 * Stand-in for the maker's dispatcher of a queued job
 * (com.engiweb.job.performance.ADispatcher): splits the job into packets, each
 * run by the engine job it names; the dependency packets run once all the
 * others have.
 */
public abstract class ADispatcher {

	protected List<JobProperty> jobProperties;

	protected String realm;

	public void setJobProperties(List<JobProperty> jobProperties) {
		this.jobProperties = jobProperties;
	}

	/**
	 * Prepares the packets of the job.
	 */
	public void init(List<JobProperty> jobProperties, String realm) throws Exception {
		this.jobProperties = jobProperties;
		this.realm = realm;
	}

	/**
	 * @return the number of packets, dependency packets included
	 */
	public abstract int getTotalPacket();

	/**
	 * @return the next packet, null once they are all given
	 */
	public abstract Packet getNextPacket() throws Exception;

	public abstract List<Packet> getDependencyPackages() throws Exception;

	/**
	 * @return the class of the {@link com.engiweb.job.client.AEngineJob} that runs a packet
	 */
	public abstract String getEngineJobClassName();

	/**
	 * Called once all the packets are given.
	 */
	public void end(List<JobProperty> jobProperties) throws Exception {
	}
}
