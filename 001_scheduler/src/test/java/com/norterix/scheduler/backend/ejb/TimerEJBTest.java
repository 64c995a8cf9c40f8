/*
 * Tests the timer EJB through its local interface: family and schedule of a timer, a day-of-week
 * schedule checked against the next fire date from Quartz, the task tree with its order, paths,
 * moves and deletes, node properties singly and in batches, and the error codes of wrong calls.
 * Each test builds its own class, work and timer through Fixtures under a t- name.
 */
package com.norterix.scheduler.backend.ejb;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static com.norterix.scheduler.backend.ejb.FamilyEJBTest.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.FamilyLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.common.util.TaskPlannerConstants;
import com.norterix.scheduler.job.RecordingJob;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.toolkit.common.cron.CronStringPojo;
import com.engiweb.toolkit.common.cron.FrequencyType;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class TimerEJBTest {

	@Test
	public void timerIsKeptWithItsFamilyAndSchedule() throws Exception {
		TimerLocal ejb = TestServer.local("TimerEJB", TimerLocal.class);
		FamilyBean family = new FamilyBean();
		family.setName("t-family");
		family = TestServer.local("FamilyEJB", FamilyLocal.class).insert(family, T, R);
		TimerBean timer = Fixtures.timer("t-kept");
		// The family is set with modify after the insert, then the timer is found through the
		// family's name.
		timer.setFamilyId(family.getId());
		ejb.modify(timer, T, R);

		TimerBean example = new TimerBean();
		example.setFamily_name("t-family");
		TimerBean found = ejb.find(example, null, T, R).get(0);
		assertEquals("t-kept", found.getName());
		// A timer that was never started reads state 0, and its five second frequency comes back
		// from the store.
		assertEquals(Long.valueOf(0), found.getState());
		assertEquals(FrequencyType.SECONDS_5, found.getCronStringPojo().getFrequencyType());

		found.setName("t-renamed");
		assertEquals("t-renamed", ejb.modify(found, T, R).getName());
		ejb.delete(found, T, R);
		example = new TimerBean();
		example.setName("t-renamed");
		assertTrue(ejb.find(example, null, T, R).isEmpty());
	}

	@Test
	public void scheduleOnDaysIsStoredAsCronAndFiresOnThoseDays() throws Exception {
		TimerLocal ejb = TestServer.local("TimerEJB", TimerLocal.class);
		TimerBean timer = Fixtures.timer("t-cron");
		CronStringPojo mondaysAndWednesdays = new CronStringPojo();
		// Bits 1 and 3 give 2 | 8 = 10, the value read back below; the test expects them to stand
		// for Monday and Wednesday.
		mondaysAndWednesdays.setDaysOfWeekBitRepresentation(1 << 1 | 1 << 3);
		mondaysAndWednesdays.setHour(8);
		mondaysAndWednesdays.setMinute(30);
		timer.setCronStringPojo(mondaysAndWednesdays);
		// modify returns the saved timer, which the later calls use.
		timer = ejb.modify(timer, T, R);
		TimerBean example = new TimerBean();
		example.setName("t-cron");
		CronStringPojo stored = ejb.find(example, null, T, R).get(0).getCronStringPojo();
		assertEquals(Integer.valueOf(10), stored.getDaysOfWeekBitRepresentation());
		assertEquals(30, stored.getMinute());

		WorkBean work = Fixtures.work("t-cron", Fixtures.className("t-cron", RecordingJob.class));
		ejb.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "cron"), T, R);
		ejb.start(timer, T, R);
		Calendar next = Calendar.getInstance();
		// The next fire date is read from monitor while the timer runs, and the timer is stopped
		// before the checks so a failing assert leaves no job behind.
		next.setTime((Date) ejb.monitor(timer, T, R).getMonitorInfo().get(TaskPlannerConstants.NEXT_FIREDATE));
		ejb.stop(timer, T, R);
		// Calendar.getInstance uses the JVM's default time zone, so day, hour and minute are
		// checked there.
		assertTrue(Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY).contains(next.get(Calendar.DAY_OF_WEEK)));
		assertEquals(8, next.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, next.get(Calendar.MINUTE));
	}

	@Test
	public void taskTreeIsBuiltMovedAndPruned() throws Exception {
		TimerLocal ejb = TestServer.local("TimerEJB", TimerLocal.class);
		TimerBean timer = Fixtures.timer("t-tree");
		WorkBean work = Fixtures.work("t-tree", Fixtures.className("t-tree", RecordingJob.class));
		ejb.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "a"), T, R);
		ejb.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "b"), T, R);
		BeanList<WorkBean> top = ejb.findHierTimerWork(null, timer, T, R);
		// Top-level nodes are numbered in insert order, so b, the second, has order 2.
		assertEquals(Long.valueOf(2), top.get(1).getSeqOrder());
		WorkBean a = top.get(0);
		// Execution 1 places the child under a to run when a ends badly, as its execution policy
		// reads back.
		ejb.insertTimerWork(timer, Fixtures.node(work, a.getHierarchyId(), 1, "LABEL", "a-error"), T, R);
		WorkBean child = ejb.findHierTimerWork(a, timer, T, R).get(0);
		assertEquals(Integer.valueOf(1), child.getExecutionPolicy());
		// findTimerWork counts the nodes of every level: a, b and the child.
		assertEquals(3, ejb.findTimerWork(null, timer, null, T, R).size());

		// getPath returns the chain from the top down: a, then the child.
		BeanList<WorkBean> path = ejb.getPath(child, T, R);
		assertEquals(Arrays.asList(a.getHierarchyId(), child.getHierarchyId()),
				Arrays.asList(path.get(0).getHierarchyId(), path.get(1).getHierarchyId()));

		// Moving b to position 0 puts it first and pushes a to second; moving a back to 0 restores
		// the first order.
		ejb.move(timer, top.get(1), 0, T, R);
		top = ejb.findHierTimerWork(null, timer, T, R);
		assertEquals(a.getHierarchyId(), top.get(1).getHierarchyId());
		ejb.move(timer, top.get(1), 0, T, R);
		assertEquals(a.getHierarchyId(), ejb.findHierTimerWork(null, timer, T, R).get(0).getHierarchyId());

		child.setIdentifier("on-error");
		ejb.modifyTimerWork(child, T, R);
		assertEquals("on-error", ejb.findHierTimerWork(a, timer, T, R).get(0).getIdentifier());
		ejb.deleteTimerWork(child, T, R);
		assertTrue(ejb.findHierTimerWork(a, timer, T, R).isEmpty());

		// by its work and order, a node is one of the top level
		TimerBean nested = Fixtures.timer("t-nested");
		WorkBean linked = Fixtures.work("t-linked", Fixtures.className("t-linked", RecordingJob.class));
		// nested holds work at the top and linked under it; flat holds linked alone at the top.
		ejb.insertTimerWork(nested, Fixtures.node(work, null, 0), T, R);
		ejb.insertTimerWork(nested, Fixtures.node(linked, ejb.findHierTimerWork(null, nested, T, R).get(0).getHierarchyId(), 0), T, R);
		TimerBean flat = Fixtures.timer("t-flat");
		ejb.insertTimerWork(flat, Fixtures.node(linked, null, 0), T, R);
		WorkBean byOrder = new WorkBean();
		byOrder.setId(linked.getId());
		byOrder.setSeqOrder(1L);
		// A bean with only a work id and order 1 removes the top node of linked in flat, while the
		// node of linked under nested stays, so nested keeps both.
		ejb.deleteTimerWork(byOrder, T, R);
		assertTrue(ejb.findHierTimerWork(null, flat, T, R).isEmpty());
		assertEquals(2, ejb.findTimerWork(null, nested, null, T, R).size());
	}

	@Test
	public void propertiesOfANodeAreKept() throws Exception {
		TimerLocal ejb = TestServer.local("TimerEJB", TimerLocal.class);
		TimerBean timer = Fixtures.timer("t-props");
		WorkBean work = Fixtures.work("t-props", Fixtures.className("t-props", RecordingJob.class));
		ejb.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", "p"), T, R);
		Long node = ejb.findHierTimerWork(null, timer, T, R).get(0).getHierarchyId();
		WorkPropBean ofNode = new WorkPropBean();
		ofNode.setTimerWorkId(node);
		// The one property found is the LABEL given when the node was inserted.
		assertEquals(1, ejb.findTimerWorkProp(ofNode, null, T, R).size());

		ejb.insertTimerWorkProp(prop(node, "ONE", "1"), T, R);
		WorkBean holder = new WorkBean();
		holder.setTimerWorkProps(Arrays.asList(prop(node, "TWO", "2"), prop(node, "THREE", "3")));
		// The batch insert takes its rows from timerWorkProps of the holder, bringing the node to
		// 4: LABEL, ONE, TWO and THREE.
		ejb.insertTimerWorkProperties(holder, T, R);
		BeanList<WorkPropBean> props = ejb.findTimerWorkProp(ofNode, null, T, R);
		assertEquals(4, props.size());
		// A name the node already has gives 15205.
		assertCode(15205, () -> ejb.insertTimerWorkProp(prop(node, "ONE", "again"), T, R));

		WorkPropBean one = byName(props, "ONE");
		one.setValue("one");
		ejb.modifyTimerWorkProp(one, T, R);
		WorkPropBean two = byName(props, "TWO");
		two.setValue("two");
		holder.setTimerWorkProps(Arrays.asList(two));
		ejb.modifyTimerWorkProperties(holder, T, R);
		props = ejb.findTimerWorkProp(ofNode, null, T, R);
		assertEquals("one", byName(props, "ONE").getValue());
		assertEquals("two", byName(props, "TWO").getValue());

		// ONE goes singly and TWO and THREE in one batch, leaving LABEL alone.
		ejb.deleteTimerWorkProp(byName(props, "ONE"), T, R);
		holder.setTimerWorkProps(Arrays.asList(byName(props, "TWO"), byName(props, "THREE")));
		ejb.deleteTimerWorkProperties(holder, T, R);
		assertEquals(1, ejb.findTimerWorkProp(ofNode, null, T, R).size());
	}

	@Test
	public void checkedMistakesComeBackWithTheirCode() throws Exception {
		TimerLocal ejb = TestServer.local("TimerEJB", TimerLocal.class);
		Fixtures.timer("t-taken");
		// Codes: 13204 for a taken timer name, 13402 for modify, 13502 for start and 14202 for
		// adding a node, each on a timer with no id.
		assertCode(13204, () -> Fixtures.timer("t-taken"));
		TimerBean noId = new TimerBean();
		noId.setName("t-no-id");
		assertCode(13402, () -> ejb.modify(noId, T, R));
		assertCode(13502, () -> ejb.start(noId, T, R));
		assertCode(14202, () -> ejb.insertTimerWork(noId, new WorkBean(), T, R));
	}

	/**
	 * Ties a new property to a node through its hierarchy id.
	 */
	private static WorkPropBean prop(Long node, String name, String value) {
		WorkPropBean prop = new WorkPropBean(0L, 0L, name, value);
		prop.setTimerWorkId(node);
		return prop;
	}

	private static WorkPropBean byName(BeanList<WorkPropBean> props, String name) {
		// Optional.get throws NoSuchElementException when no property has the name, failing the
		// test.
		return props.stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}
}
