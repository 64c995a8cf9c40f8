/*
 * Tests the job-class EJB through its local interface in the shared test container: classes are
 * made through Fixtures, then found by example with their used flag, listed, asked for their
 * works, renamed and deleted, and wrong calls are checked for their error codes. Rows stay in the
 * one container of the JVM, so names are unique to this test.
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
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.job.HistoryCleanerJob;
import com.engiweb.pm.entity.BeanList;

import org.junit.Test;

public class ClassNameEJBTest {

	@Test
	public void classNameIsKeptAndListsItsWorks() throws Exception {
		ClassNameLocal ejb = TestServer.local("ClassNameEJB", ClassNameLocal.class);
		ClassNameBean used = Fixtures.className("cn-used", HistoryCleanerJob.class);
		ClassNameBean unused = Fixtures.className("cn-unused", HistoryCleanerJob.class);
		WorkBean work = Fixtures.work("cn-work", used);

		ClassNameBean example = new ClassNameBean();
		example.setName("cn-used");
		// Used is true only for cn-used, since cn-work was made on it just above.
		assertTrue(ejb.find(example, null, T, R).get(0).isUsed());
		example.setName("cn-unused");
		assertFalse(ejb.find(example, null, T, R).get(0).isUsed());
		example.setName(null);
		example.setValue(HistoryCleanerJob.class.getName());
		// Other rows of the same job class can also match the value filter, so the list has at
		// least two and only its first two are checked for name order.
		BeanList<ClassNameBean> all = ejb.findAll(example, T, R);
		assertTrue(all.size() >= 2);
		assertTrue(all.get(0).getName().compareTo(all.get(1).getName()) <= 0);

		BeanList<WorkBean> works = ejb.findClassNameWork(null, used, null, T, R);
		assertEquals(1, works.size());
		assertEquals(work.getId(), works.get(0).getId());
		assertTrue(ejb.findClassNameWork(null, unused, null, T, R).isEmpty());

		unused.setName("cn-renamed");
		assertEquals("cn-renamed", ejb.modify(unused, T, R).getName());
		ejb.delete(unused, T, R);
		example = new ClassNameBean();
		example.setName("cn-renamed");
		assertTrue(ejb.find(example, null, T, R).isEmpty());
	}

	@Test
	public void checkedMistakesComeBackWithTheirCode() throws Exception {
		ClassNameLocal ejb = TestServer.local("ClassNameEJB", ClassNameLocal.class);
		Fixtures.className("cn-taken", HistoryCleanerJob.class);
		// Expected codes: 20203 for an insert with nothing set, 20204 for a class name already
		// taken, 14104 for the works of a class with no id.
		assertCode(20203, () -> ejb.insert(new ClassNameBean(), T, R));
		assertCode(20204, () -> Fixtures.className("cn-taken", HistoryCleanerJob.class));
		assertCode(14104, () -> ejb.findClassNameWork(null, new ClassNameBean(), null, T, R));
	}
}
