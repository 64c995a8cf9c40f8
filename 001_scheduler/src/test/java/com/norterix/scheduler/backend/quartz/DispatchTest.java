/*
 * Checks packet dispatch end to end. Each test queues a PacketDispatcher job straight into the job
 * tables and starts a timer whose one work is the dispatcher. It then polls until the job row and
 * the Quartz tables show the outcome. The job's LABEL, PACKETS and DEPENDENCIES properties shape
 * its packets, and the entries of PacketEngineJob.RUNS name the packets that ran. Each test stops
 * its timer in finally, so a failed assertion leaves no running timer behind.
 */
package com.norterix.scheduler.backend.quartz;

import static com.norterix.scheduler.Fixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.job.PacketDispatcher;
import com.norterix.scheduler.job.PacketEngineJob;
import com.engiweb.job.backend.scheduler.JobStatus;
import com.engiweb.job.backend.scheduler.PollingDispatcherJob;
import com.engiweb.job.client.JobKey;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A timer's {@link PollingDispatcherJob} work takes the next queued job and
 * {@link MicroQ} runs its packets as micro-jobs on the scheduler "Internal";
 * the jobs are queued with plain JDBC, as the job engine does.
 */
public class DispatchTest {

	/**
	 * The dispatcher work is created once for the class and shared by every test's timer.
	 */
	private static WorkBean work;

	@BeforeClass
	public static void dispatcherWork() throws Exception {
		// The server must be up before the work can be stored.
		TestServer.boot();
		work = Fixtures.work("dispatch", Fixtures.className("dispatch", PollingDispatcherJob.class));
	}

	@Test
	public void packetsRunOnceInMicroJobsAndTheDependencyPacketLast() throws Exception {
		// A runnable job with three packets and one dependency gives four micro-jobs, split-1 to
		// split-3 and split-dep1. Progress and total both end at 4, and the dependency packet is
		// expected to run last.
		long job = queue("split", 1, 3, 1);
		TimerBean timer = startTimer("dispatch-split");
		try {
			assertTrue(await(() -> state(job) == JobStatus.JOB_EXECUTED));
			assertEquals(4L, column(job, "progress"));
			assertEquals(4L, column(job, "total"));
			List<Serializable> runs = runs("split-");
			assertEquals(4, runs.size());
			assertEquals(Set.of("split-1", "split-2", "split-3", "split-dep1"), Set.copyOf(runs));
			assertEquals("split-dep1", runs.get(3));
			// After completion, the micro-jobs and control jobs are expected to leave the Quartz
			// tables.
			assertTrue(await(() -> quartzJobs(job) == 0));
		} finally {
			Fixtures.stop(timer);
		}
	}

	@Test
	public void stoppedJobEndsStoppedWithoutRunningItsPackets() throws Exception {
		// A job queued with runnable 0 is expected to end as JOB_STOPPED, with no packet run, no
		// progress value and an end time.
		long job = queue("stopped", 0, 2, 1);
		TimerBean timer = startTimer("dispatch-stopped");
		try {
			assertTrue(await(() -> PacketDispatcher.ENDED.contains("stopped") && quartzJobs(job) == 0));
			assertEquals(JobStatus.JOB_STOPPED, state(job));
			assertTrue(runs("stopped-").isEmpty());
			assertNull(column(job, "progress"));
			assertNotNull(column(job, "end_time"));
		} finally {
			Fixtures.stop(timer);
		}
	}

	@Test
	public void jobWithoutPacketsIsExecutedAtOnce() throws Exception {
		// A job with no packets is expected to be executed at once, with total 0 and nothing left
		// in Quartz.
		long job = queue("empty", 1, 0, 0);
		TimerBean timer = startTimer("dispatch-empty");
		try {
			assertTrue(await(() -> state(job) == JobStatus.JOB_EXECUTED));
			assertEquals(0L, column(job, "total"));
			assertNotNull(column(job, "end_time"));
			assertEquals(0L, quartzJobs(job));
		} finally {
			Fixtures.stop(timer);
		}
	}

	/**
	 * Queues a pending job of {@link PacketDispatcher}.
	 * 
	 * @return its id
	 */
	private static long queue(String label, long runnable, int packets, int dependencies) throws SQLException {
		try (Connection c = connection()) {
			// The insert returns the generated id in the same statement, so no second query is
			// needed to learn it.
			PreparedStatement insert = c.prepareStatement("insert into job (class_name, state, runnable) values (?, ?, ?) returning id");
			insert.setString(1, PacketDispatcher.class.getName());
			insert.setLong(2, JobStatus.JOB_PENDING.getValue());
			insert.setLong(3, runnable);
			ResultSet rs = insert.executeQuery();
			rs.next();
			long id = rs.getLong(1);
			PreparedStatement property = c.prepareStatement("insert into job_property (job, name, value) values (?, ?, ?)");
			// Property values are stored as strings, so the counts are turned into text.
			String[][] properties = { { "LABEL", label }, { "PACKETS", "" + packets }, { "DEPENDENCIES", "" + dependencies } };
			for (String[] p : properties) {
				property.setLong(1, id);
				property.setString(2, p[0]);
				property.setString(3, p[1]);
				property.executeUpdate();
			}
			return id;
		}
	}

	private static JobStatus state(long job) {
		// The state column is read as a Long and mapped to its JobStatus.
		return JobStatus.get((Long) column(job, "state"));
	}

	/**
	 * @return a column of the queued job, null when it has no value
	 */
	private static Object column(long job, String name) {
		try (Connection c = connection()) {
			// rs.next() assumes the job row exists; a column with no value yields null from
			// getObject.
			ResultSet rs = c.createStatement().executeQuery("select " + name + " from job where id = " + job);
			rs.next();
			return rs.getObject(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return how many micro-jobs and control jobs of the queued job the scheduler "Internal" still holds
	 */
	private static long quartzJobs(long job) {
		try (Connection c = connection()) {
			// Counts the micro-job groups MicroJob_<id> and DependecyMicroJob_<id> and the control
			// jobs named controlJob_<id>_. The backslashes make the underscores literal in LIKE.
			// So for job 42 the pattern matches controlJob_42_7 but not controlJob_421_7, which a
			// bare _ wildcard would let through.
			ResultSet rs = c.createStatement().executeQuery("select count(*) from qrtz7_job_details where job_group in ('MicroJob_"
					+ job + "', 'DependecyMicroJob_" + job + "') or job_name like 'controlJob\\_" + job + "\\_%'");
			rs.next();
			return rs.getLong(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<Serializable> runs(String prefix) {
		// RUNS is shared by every test, so only entries whose text starts with the test's label
		// prefix count.
		return PacketEngineJob.RUNS.stream().filter(e -> e.toString().startsWith(prefix)).collect(Collectors.toList());
	}

	/**
	 * Starts a timer whose one work is the dispatcher of the application SCHEDULER.
	 */
	private static TimerBean startTimer(String name) throws Exception {
		return Fixtures.startedTimer(name, Fixtures.node(work, null, 0, JobKey.APPLICATION_NAME.getValue(), "SCHEDULER"));
	}

	private static Connection connection() throws SQLException {
		// Opens a connection with the connection URL, the service schema as user name, and the
		// password from the environment settings.
		return DriverManager.getConnection(IdeasEnvironments.IDEAS_DB_CONNECTION.getValue(),
				IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue(), IdeasEnvironments.IDEAS_DB_PWD.getValue());
	}
}
