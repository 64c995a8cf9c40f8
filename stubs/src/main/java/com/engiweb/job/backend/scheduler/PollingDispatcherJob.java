package com.engiweb.job.backend.scheduler;

import com.engiweb.job.backend.dao.JobDAO;
import com.engiweb.job.backend.hbean.Job;
import com.engiweb.job.backend.hbean.JobProperty;
import com.engiweb.job.client.ACrossJob;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.client.WorkPropType;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.pm.entity.Bean;
import com.engiweb.toolkit.common.BackendException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the maker's polling job of the job queue
 * (com.engiweb.job.backend.scheduler.PollingDispatcherJob). A work of this
 * class takes the queued jobs of its realm, in the application its
 * APPLICATION_NAME property names, one by one.
 */
public class PollingDispatcherJob extends ACrossJob {

	private String realm;

	private String application;

	/**
	 * Takes the realm and application of the work; the jobs are taken by
	 * {@link #getNextJob(boolean)}.
	 */
	@Override
	public boolean execute(Properties workProperties, StopProcess stopProcess) throws Exception {
		realm = workProperties.getProperty(JobKey.REALM.getValue());
		application = workProperties.getProperty(JobKey.APPLICATION_NAME.getValue());
		return false;
	}

	@Override
	public List<WorkPropBean> getInitPropertyList() {
		List<WorkPropBean> list = new ArrayList<WorkPropBean>();
		WorkPropBean applicationName = new WorkPropBean(WorkPropType.STRING.getValue(), 1L,
				JobKey.APPLICATION_NAME.getValue(), null);
		applicationName.setDescription("Application whose queued jobs this work runs");
		list.add(applicationName);
		return list;
	}

	/**
	 * Takes the oldest pending job and marks it executing.
	 * 
	 * @param peek not used by the stand-in, which always takes the job
	 * @return the job, or null when none is pending
	 */
	public Job getNextJob(boolean peek) throws BackendException {
		JobDAO dao = open();
		try {
			dao.lock(getClass().getName());
			Job pending = new Job();
			pending.setState(JobStatus.JOB_PENDING.getValue());
			pending.addOrder("id", Bean.ASCENDING);
			List<Job> jobs = dao.getCntSQL().cmdHome.findByCriteria(pending);
			if (jobs.isEmpty()) {
				return null;
			}
			Job job = jobs.get(0);
			job.setState(JobStatus.JOB_EXECUTING.getValue());
			job.setStartTime(new Date());
			return job;
		} finally {
			dao.closeConnection();
		}
	}

	public List<JobProperty> getJobProperties(Job job) throws BackendException {
		JobDAO dao = open();
		try {
			JobProperty example = new JobProperty();
			example.setJobId(job.getId());
			return dao.getCntSQL().cmdHome.findByCriteria(example);
		} finally {
			dao.closeConnection();
		}
	}

	private JobDAO open() throws BackendException {
		JobDAO dao = new JobDAO(logger);
		dao.setConnection(true, Global.getDBUser(application, realm), null, null, application);
		return dao;
	}
}
