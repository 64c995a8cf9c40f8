/*
 * Exercises the timer history service on the test server. Two root works of one timer get two rows
 * each, in groups g1 and g2, one hour apart. The same rows are then read back paged, grouped by
 * key, and as task-chart and scheduler-chart data, and are finally modified, deleted and cleared.
 * A row of a second timer lies inside the chart window, so the timer filter is checked too. A
 * second test expects the insert checks to fail with fixed error codes.
 */
package com.norterix.scheduler.backend.ejb;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static com.norterix.scheduler.backend.ejb.FamilyEJBTest.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.TimerHistoryLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.common.frontendbean.SchedulerChartBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.job.HistoryCleanerJob;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;

import java.util.Date;

import org.junit.Test;

public class TimerHistoryEJBTest {

	/** The rows of this test start in the first hours of 2001, apart from every other row. */
	private static final long BASE = 978307200000L;

	@Test
	public void historyIsPagedGroupedChartedAndCleared() throws Exception {
		TimerHistoryLocal ejb = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		TimerBean timer = Fixtures.timer("h-timer");
		WorkBean work = Fixtures.work("h-work", Fixtures.className("h-class", HistoryCleanerJob.class));
		// Inserting the same work twice with a null parent gives the timer two root nodes;
		// findHierTimerWork returns them, and their hierarchy ids key the history rows.
		timers.insertTimerWork(timer, Fixtures.node(work, null, 0), T, R);
		timers.insertTimerWork(timer, Fixtures.node(work, null, 0), T, R);
		BeanList<WorkBean> nodes = timers.findHierTimerWork(null, timer, T, R);
		for (String group : new String[] { "g1", "g2" }) {
			// g2 starts 3600000 ms, one hour, after g1. In each group node 0 runs from start to
			// start + 2000 with result 0, and node 1 from start + 2000 to start + 3000 with result
			// 1, so each group spans 3000 ms.
			long start = BASE + (group.equals("g1") ? 0 : 3600000);
			row(nodes.get(0).getHierarchyId(), group, start, start + 2000, 0);
			row(nodes.get(1).getHierarchyId(), group, start + 2000, start + 3000, 1);
		}
		TimerHistoryBean example = new TimerHistoryBean();
		example.setTimer_name("h-timer");

		Paging paging = new Paging();
		paging.setPageSize(3);
		// With a page size of 3 over four rows, the page holds 3 while its paging count reports
		// all 4, and its first row is expected to be of the later group g2.
		BeanList<TimerHistoryBean> page = ejb.find(example, paging, T, R);
		assertEquals(3, page.size());
		assertEquals(4, page.getPaging().getCount());
		assertEquals("g2", page.get(0).getGroupKey());
		assertEquals("h-timer", page.get(0).getTimer_name());

		// With null paging both group keys come back, again g2 first, each carrying the scheduler
		// name Default.
		BeanList<TimerHistoryBean> groups = ejb.findGroupKeys(example, null, T, R);
		assertEquals(2, groups.size());
		assertEquals("g2", groups.get(0).getGroupKey());
		assertEquals("Default", groups.get(0).getScheduler_name());

		TimerBean other = Fixtures.timer("h-other");
		timers.insertTimerWork(other, Fixtures.node(work, null, 0), T, R);
		// The other timer's row starts at BASE + 1000, inside the window below, so the counts of 4
		// and 2 show that the window keeps only rows of the timer with the given id.
		row(timers.findHierTimerWork(null, other, T, R).get(0).getHierarchyId(), "o1", BASE + 1000, BASE + 1500, 0);
		TimerHistoryBean window = new TimerHistoryBean();
		window.setTimerWork_timerId(timer.getId());
		window.setStartDateFrom(new Date(BASE));
		window.setStartDateTo(new Date(BASE + 86400000));
		BeanList<TimerHistoryBean> task = ejb.findForTaskChart(window, T, R);
		assertEquals(4, task.size());
		// 3000 is the span of a whole group, from start to start + 3000, not the 2000 or 1000 of a
		// single row.
		assertEquals(3000, task.get(0).getTimerDuration());
		BeanList<SchedulerChartBean> chart = ejb.findForSchedulerChart(window, T, R);
		assertEquals(2, chart.size());
		// The first chart entry is expected to end at BASE + 3000, the end of g1, so the chart
		// starts from the earlier group; the second entry lists the two works of its group.
		assertEquals(5, chart.get(0).getFrequency());
		assertEquals(BASE + 3000, chart.get(0).getEndTime());
		assertEquals(2, chart.get(1).getListWorks().size());
		window.setStartDateFrom(null);
		// An upper bound one millisecond before any row, with no lower bound, must leave the chart
		// empty.
		window.setStartDateTo(new Date(BASE - 1));
		assertTrue(ejb.findForSchedulerChart(window, T, R).isEmpty());

		TimerHistoryBean first = page.get(0);
		first.setMessage("checked");
		assertEquals("checked", ejb.modify(first, T, R).getMessage());
		// Deleting one of the four rows leaves 3; clearAll with the same timer-name example then
		// removes the rest.
		ejb.delete(first, T, R);
		assertEquals(3, ejb.findAll(example, T, R).size());
		ejb.clearAll(example, T, R);
		assertTrue(ejb.findAll(example, T, R).isEmpty());
	}

	@Test
	public void checkedMistakesComeBackWithTheirCode() throws Exception {
		TimerHistoryLocal ejb = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		TimerBean timer = Fixtures.timer("h-errors");
		WorkBean work = Fixtures.work("h-errors", Fixtures.className("h-errors", HistoryCleanerJob.class));
		TestServer.local("TimerEJB", TimerLocal.class).insertTimerWork(timer, Fixtures.node(work, null, 0), T, R);
		Long node = TestServer.local("TimerEJB", TimerLocal.class).findHierTimerWork(null, timer, T, R).get(0).getHierarchyId();
		row(node, "taken", BASE, BASE, 0);
		TimerHistoryBean noGroup = new TimerHistoryBean();
		noGroup.setTimerWork_id(node);
		// A row with no group key is expected to fail with 16203, and a second row with the same
		// node and group key as the row above is expected to fail with 16205.
		assertCode(16203, () -> ejb.insert(noGroup, T, R));
		assertCode(16205, () -> row(node, "taken", BASE, BASE, 0));
	}

	/**
	 * Inserts one history row for a node. The EJB is looked up again on every call, so the helper
	 * needs no test state and can also run inside the lambda above.
	 */
	private static void row(Long timerWork, String group, long start, long end, int result) throws Exception {
		TimerHistoryBean row = new TimerHistoryBean();
		row.setTimerWork_id(timerWork);
		row.setGroupKey(group);
		row.setStartDate(new Date(start));
		row.setEndDate(new Date(end));
		row.setResult(result);
		TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class).insert(row, T, R);
	}
}
