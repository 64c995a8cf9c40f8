/*
 * Drives real timer runs on the test server and checks their effects: history rows, stored timer
 * state, monitor data, and the labels found in the static RecordingJob.RUNS list. Each test builds
 * works and timer trees and starts the timers. It then polls with Fixtures.await until history or
 * RUNS show the expected outcome, because runs happen on scheduler threads. The tests cover a tree
 * with a failure branch, timers that fire once, work that asks to fire again, a singleton skipped
 * while another instance runs, and a stop that ends a chain. RUNS and history are shared, so each
 * test filters them by its own labels or timer name.
 */
package com.norterix.scheduler.backend.ejb;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.TimerHistoryLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.common.util.TaskPlannerConstants;
import com.norterix.scheduler.job.RecordingJob;
import com.norterix.scheduler.job.SingletonRecordingJob;
import com.engiweb.pm.entity.BeanList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TimerRunTest {

	@Test
	public void startedTimerRunsItsTreeWritesHistoryAndStops() throws Exception {
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		WorkBean work = Fixtures.work("run-work", Fixtures.className("run-class", RecordingJob.class));
		TimerBean timer = Fixtures.timer("run-timer");
		// The first root fails on purpose through its FAIL property. after-ok and after-error hang
		// below it with third arguments 0 and 1, and second is the next root.
		timers.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "first", "FAIL", "true"), T, R);
		timers.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "second"), T, R);
		Long first = timers.findHierTimerWork(null, timer, T, R).get(0).getHierarchyId();
		timers.insertTimerWork(timer, Fixtures.node(work, first, 0, "LABEL", "after-ok"), T, R);
		timers.insertTimerWork(timer, Fixtures.node(work, first, 1, "LABEL", "after-error"), T, R);

		timers.start(timer, T, R);
		TimerHistoryBean ofTimer = new TimerHistoryBean();
		ofTimer.setTimer_name("run-timer");
		TimerHistoryLocal history = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		// Three ended rows mean one pass has reached three works. The timer is still started, so
		// the monitor shows state normal and the stored state is 1; stop then turns it to 0 and
		// removes the monitor state.
		assertTrue(Fixtures.await(() -> ended(history, ofTimer) >= 3));
		assertEquals("normal", timers.monitor(timer, T, R).getMonitorInfo().get(TaskPlannerConstants.STATE));
		assertEquals(Long.valueOf(1), stateOf("run-timer"));
		timers.stop(timer, T, R);
		assertFalse(timers.monitor(timer, T, R).getMonitorInfo().containsKey(TaskPlannerConstants.STATE));
		assertEquals(Long.valueOf(0), stateOf("run-timer"));

		BeanList<TimerHistoryBean> rows = history.findAll(ofTimer, T, R);
		// The timer may fire more than once before stop, so only the rows sharing the group key of
		// the last row, that is one run, are checked.
		String group = rows.get(rows.size() - 1).getGroupKey();
		rows.removeIf(row -> !row.getGroupKey().equals(group));
		assertEquals(Arrays.asList("run-work", "run-work", "run-work"), Arrays.asList(rows.get(0).getWork_name(),
				rows.get(1).getWork_name(), rows.get(2).getWork_name()));
		// Results 1, 0, 0 stand for the failing first work and then two works that succeeded.
		assertEquals(Arrays.asList(1, 0, 0), Arrays.asList(rows.get(0).getResult(), rows.get(1).getResult(), rows.get(2).getResult()));
		assertTrue(rows.get(0).getMessage().startsWith("failed on purpose"));
		// RUNS holds labels from all tests, so the slice starts at the first "first". After the
		// failure only after-error runs, after-ok is skipped, and the chain goes on with second.
		assertEquals(Arrays.asList("first", "after-error", "second"), RecordingJob.RUNS.subList(
				RecordingJob.RUNS.indexOf("first"), RecordingJob.RUNS.indexOf("first") + 3));
	}

	@Test
	public void timersThatFireOnceRunTheirWorkOnceAndComplete() throws Exception {
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		TimerHistoryLocal history = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		WorkBean work = Fixtures.work("once-work", Fixtures.className("once-class", RecordingJob.class));
		for (int i = 0; i < 10; i++) {
			TimerBean timer = Fixtures.timer("once-" + i);
			// Repetition 1 is saved with modify before the tree is added and the timer started, so
			// each of the ten timers fires once.
			timer.setRepetition(1L);
			timers.modify(timer, T, R);
			timers.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "once-" + i), T, R);
			timers.start(timer, T, R);
		}
		for (int i = 0; i < 10; i++) {
			String name = "once-" + i;
			TimerHistoryBean ofTimer = new TimerHistoryBean();
			ofTimer.setTimer_name(name);
			// Each timer is expected to end with one finished row and stored state 3, and its
			// label must appear in RUNS exactly once.
			assertTrue(name, Fixtures.await(() -> ended(history, ofTimer) == 1 && Long.valueOf(3).equals(stateOf(name))));
			assertEquals(name, 1, Collections.frequency(RecordingJob.RUNS, name));
		}
	}

	@Test
	public void workThatAsksToFireAgainRunsAgain() throws Exception {
		TimerBean timer = timerOf("again", RecordingJob.class, "LABEL", "again", "AGAIN", "true");
		// AGAIN set to true is expected to make the work run again, so its label shows up at least
		// twice.
		assertTrue(Fixtures.await(() -> Collections.frequency(RecordingJob.RUNS, "again") >= 2));
		Fixtures.stop(timer);
	}

	@Test
	public void singletonAlreadyRunningInTheRealmIsSkipped() throws Exception {
		TimerHistoryLocal history = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		// The slow singleton sleeps through its SLEEP property. Waiting for its first history row
		// makes sure it is running before the second singleton timer starts.
		TimerBean slow = timerOf("singleton-slow", SingletonRecordingJob.class, "LABEL", "slow", "SLEEP", "6000");
		TimerHistoryBean ofSlow = new TimerHistoryBean();
		ofSlow.setTimer_name("singleton-slow");
		assertTrue(Fixtures.await(() -> !history.findAll(ofSlow, T, R).isEmpty()));
		TimerBean skipped = timerOf("singleton-skipped", SingletonRecordingJob.class, "LABEL", "skipped");
		TimerHistoryBean ofSkipped = new TimerHistoryBean();
		ofSkipped.setTimer_name("singleton-skipped");
		assertTrue(Fixtures.await(() -> ended(history, ofSkipped) >= 1));
		Fixtures.stop(slow);
		Fixtures.stop(skipped);
		// The skipped timer still ends a row, and that row carries the message naming the skip.
		assertTrue(history.findAll(ofSkipped, T, R).stream()
				.anyMatch(row -> "Singleton Job skipped due to another running instance".equals(row.getMessage())));
	}

	@Test
	public void stoppedTimerEndsItsChainAtTheNextWork() throws Exception {
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		WorkBean work = Fixtures.work("stop-work", Fixtures.className("stop-class", RecordingJob.class));
		TimerBean timer = Fixtures.timer("stop-timer");
		// stop-slow sleeps through SLEEP, so the stop lands while the first work runs; stop-next
		// is the next root in the chain.
		timers.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "stop-slow", "SLEEP", "2000"), T, R);
		timers.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "stop-next"), T, R);
		timers.start(timer, T, R);
		TimerHistoryBean ofTimer = new TimerHistoryBean();
		ofTimer.setTimer_name("stop-timer");
		TimerHistoryLocal history = TestServer.local("TimerHistoryEJB", TimerHistoryLocal.class);
		assertTrue(Fixtures.await(() -> !history.findAll(ofTimer, T, R).isEmpty()));
		timers.stop(timer, T, R);
		// Only the slow work ends a row. The extra 500 ms gives the chain time to start stop-next
		// if it were going to.
		assertTrue(Fixtures.await(() -> ended(history, ofTimer) == 1));
		Thread.sleep(500);
		assertTrue(RecordingJob.RUNS.contains("stop-slow"));
		assertFalse(RecordingJob.RUNS.contains("stop-next"));
	}

	/** A started timer of one node. */
	private static TimerBean timerOf(String name, Class<?> jobClass, String... properties) throws Exception {
		// The work and its class name both take the given name.
		WorkBean work = Fixtures.work(name, Fixtures.className(name, jobClass));
		return Fixtures.startedTimer(name, Fixtures.node(work, null, 0, properties));
	}

	private static Long stateOf(String name) throws Exception {
		TimerBean example = new TimerBean();
		example.setName(name);
		// Reads the stored state of the first timer found by name; each test uses its own timer
		// names.
		return TestServer.local("TimerEJB", TimerLocal.class).find(example, null, T, R).get(0).getState();
	}

	/** The number of ended history rows. */
	private static long ended(TimerHistoryLocal history, TimerHistoryBean example) throws Exception {
		List<TimerHistoryBean> rows = history.findAll(example, T, R);
		// Rows without a result, or with a negative one, are left out, so a row counts only once
		// its result is 0 or more.
		return rows.stream().filter(row -> row.getResult() != null && row.getResult() >= 0).count();
	}
}
