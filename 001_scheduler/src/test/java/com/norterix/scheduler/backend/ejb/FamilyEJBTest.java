/*
 * Tests the family EJB through its local interface: insert, find by name with the used flag,
 * rename, delete and the error codes of wrong calls, including realm, right and session checks;
 * assertCode here is the helper the other EJB tests import.
 */
package com.norterix.scheduler.backend.ejb;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.FamilyLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.toolkit.business.SignIn;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.DBMSException;

import org.junit.Test;

public class FamilyEJBTest {

	@Test
	public void familyIsInsertedFoundWithItsUsedFlagModifiedAndDeleted() throws Exception {
		FamilyLocal ejb = TestServer.local("FamilyEJB", FamilyLocal.class);
		FamilyBean nightly = family("nightly");
		FamilyBean idle = family("idle");
		// Putting a timer into nightly through the timer EJB is what makes nightly come back as
		// used.
		TimerBean timer = Fixtures.timer("family-timer");
		timer.setFamilyId(nightly.getId());
		TestServer.local("TimerEJB", TimerLocal.class).modify(timer, T, R);

		FamilyBean example = new FamilyBean();
		example.setName("nightly");
		BeanList<FamilyBean> found = ejb.find(example, null, T, R);
		assertEquals(1, found.size());
		assertTrue(found.get(0).isUsed());
		example.setName("idle");
		assertFalse(ejb.find(example, null, T, R).get(0).isUsed());

		idle.setName("weekly");
		assertEquals("weekly", ejb.modify(idle, T, R).getName());
		example.setName("weekly");
		assertEquals(idle.getId(), ejb.find(example, null, T, R).get(0).getId());
		ejb.delete(idle, T, R);
		assertTrue(ejb.find(example, null, T, R).isEmpty());
	}

	@Test
	public void checkedMistakesComeBackWithTheirCode() throws Exception {
		FamilyLocal ejb = TestServer.local("FamilyEJB", FamilyLocal.class);
		family("taken");
		assertCode(17203, () -> ejb.insert(new FamilyBean(), T, R));
		assertCode(17204, () -> family("taken"));
		FamilyBean other = family("other");
		other.setName("taken");
		// Renaming onto a taken name gives 17404, a code apart from the 17204 of an insert with
		// that name.
		assertCode(17404, () -> ejb.modify(other, T, R));
		// The realm, the token and its rights are checked per call: an unknown realm gives
		// NOT_FOUND, reader-token may not delete, an unknown token is not signed in.
		assertCode(DBMSException.NOT_FOUND, () -> ejb.find(null, null, T, "NO-SUCH-REALM"));
		assertCode(SignIn.NOT_AUTHORIZED, () -> ejb.delete(other, "reader-token", R));
		assertCode(SignIn.NOT_SIGNED_IN, () -> ejb.find(null, null, "no-such-token", R));
	}

	private static FamilyBean family(String name) throws Exception {
		FamilyBean bean = new FamilyBean();
		bean.setName(name);
		return TestServer.local("FamilyEJB", FamilyLocal.class).insert(bean, T, R);
	}

	/** A call that must fail. */
	public interface Call {
		void run() throws Exception;
	}

	/**
	 * If the call returns, fail throws an AssertionError, which is not a BackendException and so
	 * escapes the catch and fails the test; any other exception also propagates, while a
	 * BackendException passes only with the expected error code.
	 */
	public static void assertCode(int code, Call call) throws Exception {
		try {
			call.run();
			fail("expected error " + code);
		} catch (BackendException e) {
			assertEquals(code, e.getErrorCode());
		}
	}
}
