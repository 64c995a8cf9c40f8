/*
 * Quartz job that checks one parent job record in the database and decides what to do with its
 * Quartz sub-jobs. It reads the job id, application and database user from its JobDataMap, opens a
 * locked DAO connection, and loads the job row. It compares the row's state with the job groups
 * "MicroJob_<id>" and "DependecyMicroJob_<id>" held by the scheduler. Depending on what it finds,
 * it deletes the dependency jobs, records a refire flag in the execution context, or triggers
 * every dependency job. The DAO connection is closed in the finally block on every path.
 */
package com.norterix.scheduler.backend.quartz;

import com.engiweb.job.backend.dao.JobDAO;
import com.engiweb.job.backend.hbean.Job;
import com.engiweb.job.backend.scheduler.JobStatus;
import com.engiweb.job.client.JobKey;
import com.engiweb.logger.ILogger;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import org.quartz.InterruptableJob;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.UnableToInterruptJobException;
import org.quartz.impl.matchers.GroupMatcher;

public class ControlJob implements InterruptableJob {

	protected ILogger logger = Log.getLog(null, IdeasApplications.JOB);

	public void execute(JobExecutionContext context) throws JobExecutionException {
		StringBuilder builder = new StringBuilder();
		JobDetail jobDetail = context.getJobDetail();
		Scheduler scheduler = context.getScheduler();
		JobDataMap dataMap = jobDetail.getJobDataMap();
		Long jobId = dataMap.getLong(JobKey.ID.getValue());
		String application = dataMap.getString(JobKey.APPLICATION_NAME.getValue());
		String dbUser = dataMap.getString(JobKey.DBUSER.getValue());
		dataMap.getLong(JobKey.PACKETS_NUMBER.getValue());

		JobDAO dao = null;
		try {
			dao = new JobDAO(logger);
			// The connection opened here is released in the finally block even when a later step
			// throws.
			dao.setConnection(true, dbUser, "batch", "BATCH", application);
			dao.lock("ControlJob");
			Job job = (Job) dao.getCntSQL().cmdHome.checkID(new Job(jobId, null), true);
			builder.append("\n\n-----------------ControlJob-----------------\n");
			builder.append("Found Job: " + job.getId() + "\n");
			builder.append("Job status: " + JobStatus.get(job.getState()) + "\n");
			Long progress = 0L;
			if (job.getProgress() != null) {
				progress = job.getProgress();
			}

			// A non-empty result means micro jobs for this parent are still registered with the
			// scheduler.
			Set<org.quartz.JobKey> jobKeys = scheduler.getJobKeys(GroupMatcher.jobGroupEquals("MicroJob_" + jobId));

			// A runnable value of exactly 0 is checked before the micro-job count, so a stopped
			// job is handled even while micro jobs remain. If runnable is null or nonzero and no
			// micro jobs remain, control falls through to the state checks below.
			if (job.getState() == JobStatus.JOB_PENDING.getValue() || job.getState() == JobStatus.JOB_EXECUTING.getValue()) {
				if (job.getRunnable() != null && job.getRunnable().equals(0L)) {
					builder.append("Job " + jobId + " has been stopped.\n");
					builder.append("Deletes all the dependencies job.\n");
					builder.append("--------------------------------------------\n");
					job.setState(JobStatus.JOB_STOPPED.getValue());
					job.setEndTime(new Date());
					deleteJobs(scheduler, jobId);
					logger.debug(builder.toString());
					return;
				} else if (jobKeys != null && jobKeys.size() > 0) {
					// micro jobs still scheduled: run this control job again later
					builder.append("Reschedule ControlJob..\n");
					builder.append("--------------------------------------------\n");
					context.put(JobKey.REFIRE.getValue(), true);
					logger.debug(builder.toString());
					return;
				}
			}
			// Both ERROR and STOPPED lead to the same cleanup, so a job already marked STOPPED
			// also has its dependency jobs removed here.
			if (job.getState() == JobStatus.JOB_ERROR.getValue() || job.getState() == JobStatus.JOB_STOPPED.getValue()) {
				builder.append("Job " + jobId + " found an error.\n");
				builder.append("Deletes all the dependencies job.\n");
				builder.append("--------------------------------------------\n");

				deleteJobs(scheduler, jobId);
				logger.debug(builder.toString());
			} else if (job.getState() == JobStatus.JOB_EXECUTING.getValue()) {
				// Dependency jobs are fired only once the MicroJob_ group is empty, and only while
				// the job is EXECUTING. A PENDING job with no micro jobs matches neither branch
				// and nothing happens.
				if (jobKeys != null && jobKeys.size() == 0) {
					builder.append("Executes all the dependencies job.\n");

					Set<org.quartz.JobKey> dependecyJobKeys = scheduler.getJobKeys(GroupMatcher.jobGroupEquals("DependecyMicroJob_" + jobId));
					for (org.quartz.JobKey jobKey : dependecyJobKeys) {
						builder.append("Executes job: " + jobKey.getName() + "\n");
						JobDetail subJobDetail = scheduler.getJobDetail(jobKey);
						// Each dependency job's data map gets IS_DEPENDENCY_PACKET = true before
						// triggerJob is called for it.
						subJobDetail.getJobDataMap().put(JobKey.IS_DEPENDENCY_PACKET.getValue(), true);
						scheduler.triggerJob(jobKey);
					}
					builder.append("--------------------------------------------\n");

					logger.debug(builder.toString());
				}
			}
		} catch (BackendException e) {
			logger.error(e.getMessage());
			// A database failure, such as the job row not being found, also clears the dependency
			// jobs.
			deleteJobs(scheduler, jobId);

		} catch (JobExecutionException e) {
			logger.error(e.getMessage());
		} catch (SchedulerException e) {
			logger.error(e.getMessage());
		} finally {
			try {
				if (dao != null)
					dao.closeConnection();
			} catch (BackendException e) {
				logger.error(e.getMessage());
			}
		}
	}

	/**
	 * Only the "DependecyMicroJob_" group is deleted; the "MicroJob_" group is left in place.
	 * Scheduler errors are logged and not rethrown, so callers continue to their logging and
	 * return.
	 */
	private void deleteJobs(Scheduler scheduler, Long jobId) {
		try {
			Set<org.quartz.JobKey> jobKeys = scheduler.getJobKeys(GroupMatcher.jobGroupEquals("DependecyMicroJob_" + jobId));
			if (jobKeys != null && jobKeys.size() > 0) {
				scheduler.deleteJobs(new ArrayList<org.quartz.JobKey>(jobKeys));
			}
		} catch (SchedulerException e) {
			logger.error(e.getMessage());
		}
	}

	@Override
	public void interrupt() throws UnableToInterruptJobException {
	}
}
