/*
 * Tests the work service on the test server. Inserting a work fills in the initial properties of
 * its job class. Properties can be added, changed, refreshed back to those defaults and deleted.
 * Contexts are listed and cleared by the part before the double colon, and a work reports the
 * timers whose trees use it. Works are built through Fixtures with HistoryCleanerJob as the class,
 * whose one initial property is RETAINING_DAYS with the value 7. The last test expects each
 * checked mistake to fail with its error code.
 */
package com.norterix.scheduler.backend.ejb;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static com.norterix.scheduler.backend.ejb.FamilyEJBTest.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.ClassNameLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.backend.core.local.WorkLocal;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.job.HistoryCleanerJob;
import com.engiweb.job.client.JobKey;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;

import java.util.Arrays;

import org.junit.Test;

public class WorkEJBTest {

	@Test
	public void workIsInsertedWithTheInitialPropertiesOfItsJobClass() throws Exception {
		WorkLocal ejb = TestServer.local("WorkEJB", WorkLocal.class);
		WorkBean work = Fixtures.work("w-cleaner", Fixtures.className("w-cleaner", HistoryCleanerJob.class));

		// HistoryCleanerJob gives a new work exactly one property, RETAINING_DAYS, set to 7.
		BeanList<WorkPropBean> props = ejb.findProperty(null, work, null, T, R);
		assertEquals(1, props.size());
		assertEquals(JobKey.RETAINING_DAYS.getValue(), props.get(0).getName());
		assertEquals("7", props.get(0).getValue());

		WorkBean example = new WorkBean();
		example.setName("w-cleaner");
		WorkBean found = ejb.find(example, null, T, R).get(0);
		// No timer tree uses this work yet, so isUsed is false.
		assertFalse(found.isUsed());
		found.setName("w-cleaner-2");
		// Renaming the work keeps its class name id.
		assertEquals(work.getClassName_id(), ejb.modify(found, T, R).getClassName_id());
		ejb.delete(found, T, R);
		example.setName("w-cleaner-2");
		assertTrue(ejb.find(example, null, T, R).isEmpty());
	}

	@Test
	public void propertiesAreInsertedModifiedRefreshedAndDeleted() throws Exception {
		WorkLocal ejb = TestServer.local("WorkEJB", WorkLocal.class);
		WorkBean work = Fixtures.work("w-props", Fixtures.className("w-props", HistoryCleanerJob.class));
		// The EXTRA property is added next to the initial one, giving two properties.
		WorkPropBean extra = new WorkPropBean(0L, 0L, "EXTRA", "x");
		extra.setWorkId(work.getId());
		BeanList<WorkPropBean> list = new BeanList<WorkPropBean>();
		list.add(extra);
		ejb.insertProperty(work, list, null, T, R);
		assertEquals(2, ejb.findProperty(null, work, null, T, R).size());

		WorkPropBean example = new WorkPropBean();
		example.setName(JobKey.RETAINING_DAYS.getValue());
		WorkPropBean days = ejb.findProperty(example, work, null, T, R).get(0);
		days.setValue("3");
		list = new BeanList<WorkPropBean>();
		list.add(days);
		ejb.modifyProperty(list, work, T, R);
		assertEquals("3", ejb.findProperty(example, work, null, T, R).get(0).getValue());

		// Refresh replaces the properties with the class defaults, so EXTRA is gone and
		// RETAINING_DAYS is 7 again instead of 3.
		ejb.refreshProperties(work, T, R);
		BeanList<WorkPropBean> refreshed = ejb.findProperty(null, work, null, T, R);
		assertEquals(1, refreshed.size());
		assertEquals("7", refreshed.get(0).getValue());

		ejb.deleteProperty(refreshed.get(0), work, null, T, R);
		assertTrue(ejb.findProperty(null, work, null, T, R).isEmpty());
	}

	@Test
	public void contextsAreFoundByServiceAndCleared() throws Exception {
		WorkLocal ejb = TestServer.local("WorkEJB", WorkLocal.class);
		ClassNameBean className = Fixtures.className("w-context", HistoryCleanerJob.class);
		for (String context : Arrays.asList("billing::open", "billing::close", "mail::send")) {
			WorkBean work = Fixtures.work("w-" + context, className);
			work.setContext(context);
			// Each context is set by a modify after Fixtures has inserted the work.
			ejb.modify(work, T, R);
		}
		// Only the two billing contexts come back, close before open as the assertion expects.
		// Deleting billing leaves mail::send in place.
		assertEquals(Arrays.asList("billing::close", "billing::open"), ejb.findContext("billing", T, R));
		ejb.deleteContext("billing", T, R);
		assertTrue(ejb.findContext("billing", T, R).isEmpty());
		assertEquals(Arrays.asList("mail::send"), ejb.findContext("mail", T, R));
	}

	@Test
	public void workTimersAreTheTimersWhoseTreeRunsIt() throws Exception {
		WorkLocal ejb = TestServer.local("WorkEJB", WorkLocal.class);
		WorkBean work = Fixtures.work("w-timed", Fixtures.className("w-timed", HistoryCleanerJob.class));
		TimerBean timer = Fixtures.timer("w-timer");
		TestServer.local("TimerEJB", TimerLocal.class).insertTimerWork(timer, Fixtures.node(work, null, 0), T, R);

		// The work is found under the one timer whose tree holds it, and it now reports isUsed as
		// true.
		BeanList<TimerBean> timers = ejb.findWorkTimer(null, work, null, T, R);
		assertEquals(1, timers.size());
		assertEquals("w-timer", timers.get(0).getName());
		WorkBean example = new WorkBean();
		example.setName("w-timed");
		assertTrue(ejb.find(example, null, T, R).get(0).isUsed());
	}

	@Test
	public void checkedMistakesComeBackWithTheirCode() throws Exception {
		WorkLocal ejb = TestServer.local("WorkEJB", WorkLocal.class);
		ClassNameBean className = Fixtures.className("w-errors", HistoryCleanerJob.class);
		WorkBean work = Fixtures.work("w-taken", className);
		WorkBean noClass = new WorkBean();
		noClass.setName("w-no-class");
		// A work without a class name is expected to fail with 11204, and a second work named
		// w-taken with 11206.
		assertCode(11204, () -> ejb.insert(noClass, T, R));
		assertCode(11206, () -> Fixtures.work("w-taken", className));
		ClassNameBean missing = new ClassNameBean();
		missing.setName("w-missing");
		missing.setValue("com.example.NoSuchJob");
		// The class name is stored with a value that names no job class of the test. A work using
		// it is expected to fail with 11205.
		ClassNameBean stored = TestServer.local("ClassNameEJB", ClassNameLocal.class).insert(missing, T, R);
		assertCode(11205, () -> Fixtures.work("w-missing", stored));
		WorkPropBean duplicate = new WorkPropBean(0L, 0L, JobKey.RETAINING_DAYS.getValue(), "1");
		duplicate.setWorkId(work.getId());
		BeanList<WorkPropBean> list = new BeanList<WorkPropBean>();
		list.add(duplicate);
		// A second RETAINING_DAYS property on the same work is expected to fail with 12204.
		assertCode(12204, () -> ejb.insertProperty(work, list, null, T, R));
		// Pointing the work bean at the stored class name makes refresh fail with 11205, and the
		// one existing property is still there afterwards.
		work.setClassName_id(stored.getId());
		assertCode(11205, () -> ejb.refreshProperties(work, T, R));
		assertEquals(1, ejb.findProperty(null, work, null, T, R).size());
	}
}
