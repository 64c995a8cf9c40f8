/*
 * Checks that the history cleaner deletes old rows. Rows are written for one node with end dates a
 * given number of days back. The cleaner then runs once as the work of its own started timer, and
 * the group keys left on the node are compared with what should remain. The cleaner runs twice,
 * each time from a fresh work and timer with its own RETAINING_DAYS value on the node.
 */
package com.norterix.scheduler.job;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.TimerHistoryLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.client.WorkPropType;
import com.engiweb.job.common.bean.WorkPropBean;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class HistoryCleanerJobTest {

	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;

	@Test
	public void cleanerDeletesTheRowsThatEndedBeforeItsRetainingDays() throws Exception {
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		TimerBean target = Fixtures.timer("hc-target");
		timers.insertTimerWork(target, Fixtures.node(Fixtures.work("hc-target", Fixtures.className("hc-target",
				RecordingJob.class)), null, 0), T, R);
		Long node = timers.findHierTimerWork(null, target, T, R).get(0).getHierarchyId();
		ClassNameBean cleaner = Fixtures.className("hc-cleaner", HistoryCleanerJob.class);

		row(node, "10-days", 10);
		row(node, "3-days", 3);
		// With 5 retaining days, the row that ended 10 days ago is removed and the one that ended
		// 3 days ago is kept.
		clean(Fixtures.work("hc-5", cleaner), "5");
		assertEquals(Arrays.asList("3-days"), groups(node));

		row(node, "8-days", 8);
		row(node, "6-days", 6);
		// After the second run the 8-days row is expected to be gone, while 6-days and 3-days
		// remain, listed in that order.
		clean(Fixtures.work("hc-99", cleaner), "99");
		assertEquals(Arrays.asList("6-days", "3-days"), groups(node));
	}

	/** Runs the cleaner once as the work of a started timer, its RETAINING_DAYS an INT. */
	private static void clean(WorkBean work, String retainingDays) throws Exception {
		WorkBean node = Fixtures.node(work, null, 0);
		// The node carries its own RETAINING_DAYS, typed INT, with the value given as text.
		node.setProps(Arrays.asList(new WorkPropBean(WorkPropType.INT.getValue(), 0L,
				JobKey.RETAINING_DAYS.getValue(), retainingDays)));
		// The timer name includes the value, so the two runs use different timers.
		TimerBean timer = Fixtures.startedTimer("hc-timer-" + retainingDays, node);
		TimerHistoryBean ofTimer = new TimerHistoryBean();
		ofTimer.setTimer_name(timer.getName());
		TimerHistoryLocal history = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		// A history row with result 0 marks a finished successful run. The timer is stopped only
		// after that row appears, so the cleaning run has ended before the groups are read.
		assertTrue(Fixtures.await(() -> history.findAll(ofTimer, T, R).stream()
				.anyMatch(row -> Integer.valueOf(0).equals(row.getResult()))));
		Fixtures.stop(timer);
	}

	private static void row(Long node, String group, int daysAgo) throws Exception {
		TimerHistoryBean row = new TimerHistoryBean();
		row.setTimerWork_id(node);
		row.setGroupKey(group);
		// The end date is daysAgo days back and the start one minute earlier. daysAgo * DAY is
		// computed as a long, so 10 days gives 864000000 ms with no int overflow.
		row.setStartDate(new Date(System.currentTimeMillis() - daysAgo * DAY - 60000));
		row.setEndDate(new Date(System.currentTimeMillis() - daysAgo * DAY));
		row.setResult(0);
		TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class).insert(row, T, R);
	}

	private static List<String> groups(Long node) throws Exception {
		TimerHistoryBean example = new TimerHistoryBean();
		example.setTimerWork_id(node);
		// Group keys come back in findAll order, which the list assertions above rely on.
		return TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class).findAll(example, T, R).stream()
				.map(TimerHistoryBean::getGroupKey).collect(Collectors.toList());
	}
}
