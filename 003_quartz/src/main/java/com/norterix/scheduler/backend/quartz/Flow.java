/*
 * Serializable holder for three optional Quartz JobDetail slots, labelled error, OK and always,
 * plus a numeric history setting. Each field is only set and read through plain accessors, and no
 * logic here links the slots to each other.
 */
package com.norterix.scheduler.backend.quartz;

import java.io.Serializable;

import org.quartz.JobDetail;

public class Flow implements Serializable{
	private static final long serialVersionUID = 7106051161670456961L;
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private long historyEnabled;
	private JobDetail ifError;
	private JobDetail ifOK;
	private JobDetail always;
	
	/**
	 * A null argument is stored as 0, so this constructor and the no-argument one both leave the
	 * history setting at 0 when no value is given.
	 */
	public Flow(Long historyEnabled) {
		if (historyEnabled==null)
			this.historyEnabled=0;
		else
			this.historyEnabled=historyEnabled;
	}
	
	public Flow() {
	}
	
	public JobDetail getAlways() {
		return always;
	}
	public void setAlways(JobDetail always) {
		this.always = always;
	}
	public JobDetail getIfError() {
		return ifError;
	}
	public void setIfError(JobDetail ifError) {
		this.ifError = ifError;
	}
	public JobDetail getIfOK() {
		return ifOK;
	}
	public void setIfOK(JobDetail ifOK) {
		this.ifOK = ifOK;
	}
	/**
	 * Returns the stored long itself, not a boolean, despite the is prefix.
	 */
	public long isHistoryEnabled() {
		return historyEnabled;
	}
	public void setHistoryEnabled(long historyEnabled) {
		this.historyEnabled = historyEnabled;
	}
}
