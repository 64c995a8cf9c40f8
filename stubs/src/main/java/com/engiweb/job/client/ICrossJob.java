package com.engiweb.job.client;

import com.engiweb.job.backend.scheduler.StopProcess;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.logger.ILogger;

import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the maker's job class contract (com.engiweb.job.client.ICrossJob):
 * a job that a work runs.
 */
public interface ICrossJob {

	/**
	 * Runs the job with the properties of its work.
	 * 
	 * @return true when the job asks to run again at once
	 */
	public boolean execute(Properties workProperties, StopProcess stopProcess) throws Exception;

	/**
	 * @return the properties a work of this job starts with
	 */
	public List<WorkPropBean> getInitPropertyList();

	public void setLogger(ILogger logger);

	public void interrupt() throws Exception;
}
