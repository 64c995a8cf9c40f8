/*
 * Quartz job listener that, after each job run, logs a summary and advances a database progress
 * counter for the job. A failed run only logs an error block and touches no database row. On
 * success, unless the job data map carries a stop marker, updateProgress loads the job using the
 * id, realm and application read from the data map. It then counts one more finished package and
 * marks the job executed once the count reaches the job's total.
 */
package com.norterix.scheduler.backend.quartz.listener;

import com.engiweb.job.backend.dao.JobDAO;
import com.engiweb.job.backend.hbean.Job;
import com.engiweb.job.backend.scheduler.JobStatus;
import com.engiweb.job.client.JobKey;
import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.BackendException;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;

public class MicroJobListener implements JobListener
{
	private static final ILogger logger = Logger.getImpl(MicroJobListener.class);
	
	/**
	 * The listener name is the fully qualified class name, so every instance of this class reports
	 * the same name.
	 */
	@Override
	public String getName() 
	{
		return this.getClass().getName();
	}

	@Override
	public void jobExecutionVetoed(JobExecutionContext arg0) 
	{
		System.out.println("jobExecutionVetoed");
	}

	@Override
	public void jobToBeExecuted(JobExecutionContext arg0) 
	{	
	}

	@Override
	public void jobWasExecuted(JobExecutionContext context, JobExecutionException exception) 
	{
		// One builder collects the progress lines written by updateProgress and then the summary
		// block, so on success the progress lines come first in the debug log.
		StringBuilder builder = new StringBuilder();
		JobDetail jobDetail = context.getJobDetail();
		if( exception != null )
		{
			builder.append("------------------------------------------\n");
			builder.append("Jobkey: " + jobDetail.getKey().getName() + "\n");
			builder.append("Job group: " + jobDetail.getKey().getGroup() + "\n");
			builder.append("Trigger group: " + context.getTrigger().getKey().getGroup() + "\n");
			builder.append("Error message: " + exception.getMessage()  + "\n");
			builder.append("Status: ERROR!\n");
			// Elapsed time runs from the trigger fire time to now and is truncated to whole
			// seconds, e.g. 2999 ms gives 2.
			builder.append("Execution time is " + TimeUnit.MILLISECONDS.toSeconds( (new Date().getTime() - context.getFireTime().getTime()))  + " seconds" + "\n");
			builder.append("------------------------------------------\n");
			logger.error(builder.toString());
		}
		else
		{
			JobDataMap dataMap = jobDetail.getJobDataMap();
			String realm = dataMap.getString(JobKey.REALM.getValue());
			Long jobId = dataMap.getLong(JobKey.ID.getValue());
			String application = dataMap.getString(JobKey.APPLICATION_NAME.getValue());
			// When the stop marker is present, no progress is counted and nothing is appended, so
			// the debug call below logs an empty string.
			if( dataMap.get(JobKey.IS_STOPPED.getValue()) == null )
			{
					updateProgress(jobId, realm, application, builder);
					builder.append("------------------------------------------\n");
					builder.append("Job key: " + jobDetail.getKey().getName() + "\n");
					builder.append("Job group: " + jobDetail.getKey().getGroup() + "\n");
					builder.append("Trigger group: " + context.getTrigger().getKey().getGroup() + "\n");
					builder.append("Recovering status: " + context.isRecovering()+ "\n");
					builder.append("Status: DONE!\n");
					builder.append("Execution time is " + TimeUnit.MILLISECONDS.toSeconds( (new Date().getTime() - context.getFireTime().getTime()))  + " seconds" + "\n");
					builder.append("------------------------------------------\n");
			}
			logger.debug(builder.toString());
		}
	}
	
	/**
	 * Runs under a DAO lock named after this listener. Any exception is logged and swallowed, so
	 * it never reaches Quartz, and the connection is closed in finally whenever a DAO was created.
	 */
	private void updateProgress(Long jobId, String realm, String application, StringBuilder builder)
	{
		JobDAO dao = null;
		try
		{
			dao = new JobDAO(logger);
			dao.setConnection(true, Global.getDBUser(application, realm), null, null, application);
			dao.lock("MicroJobListener");
			Job job = new Job();
			job.setId(jobId);
			job = (Job) dao.getCntSQL().cmdHome.checkID(job, false);
			// A job with no key after the lookup leaves the method early, and finally still closes
			// the connection.
			if (job.getKey() == null) return;
			// A null stored progress starts the count at 1; otherwise the count is the stored
			// value plus one, e.g. 4 becomes 5.
			Long progressPackages = 0l;
			//init progress counter
			if( job.getProgress() == null )
			{
				progressPackages++;
			}
			else
			{
				progressPackages = job.getProgress() + 1;
			}
			// With a null total, any count is stored; with a total, a count beyond it is not
			// stored, e.g. total 5 and stored 5 gives 6, which is skipped.
			if (job.getTotal() == null || progressPackages <= job.getTotal())
			{
				job.setProgress(progressPackages);
				builder.append("Packages number: " + progressPackages + "/" + job.getTotal() + " done.\n");
			}
			// Completion needs exact equality, so with total 5 the fifth package marks the job
			// executed; a null total never matches.
			if (progressPackages.equals(job.getTotal()))
			{
				Date endTime = new Date();
				job.setState(JobStatus.JOB_EXECUTED.getValue());
				job.setEndTime(endTime);
				// This duration is measured from the job's stored start time, not from the trigger
				// fire time.
				builder.append("Job " + job.getId() + " executed in: "+ TimeUnit.MILLISECONDS.toSeconds( (endTime.getTime() - job.getStartTime().getTime()) ) + " seconds" + "\n");
			}
		}
		catch(Exception e)
		{
			logger.error(e);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (dao != null) dao.closeConnection();
			}
			catch (BackendException e)
			{
				logger.error(e);
			}
		}
	}

}
