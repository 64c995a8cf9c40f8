package com.engiweb.job.client;

/**
 * Stand-in for the maker's job engine keys (com.engiweb.job.client.JobKey):
 * the names of the job data and work properties the project reads and writes.
 */
public enum JobKey {

	REALM("REALM"),
	DBUSER("DBUSER"),
	ID("ID"),
	APPLICATION_NAME("APPLICATION_NAME"),
	PACKET("PACKET"),
	IS_STOPPED("IS_STOPPED"),
	IS_DEPENDENCY_PACKET("IS_DEPENDENCY_PACKET"),
	PACKETS_NUMBER("PACKETS_NUMBER"),
	DEPENDECY_PACKETS_NUMBER("DEPENDECY_PACKETS_NUMBER"),
	REFIRE("REFIRE"),
	RETAINING_DAYS("RETAINING_DAYS");

	private final String value;

	private JobKey(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
