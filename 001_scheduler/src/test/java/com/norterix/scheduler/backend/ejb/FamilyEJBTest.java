package com.norterix.scheduler.backend.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.FamilyLocal;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.engiweb.pm.entity.BeanList;

import org.junit.Test;

public class FamilyEJBTest {

	@Test
	public void familyIsInsertedFoundModifiedAndDeleted() throws Exception {
		FamilyLocal ejb = TestServer.local("FamilyEJB", FamilyLocal.class);
		FamilyBean bean = new FamilyBean();
		bean.setName("nightly");
		FamilyBean inserted = ejb.insert(bean, TestServer.TOKEN, TestServer.REALM);
		assertTrue(inserted.getId() > 0);

		FamilyBean example = new FamilyBean();
		example.setName("nightly");
		BeanList<FamilyBean> found = ejb.find(example, null, TestServer.TOKEN, TestServer.REALM);
		assertEquals(1, found.size());
		assertFalse(found.get(0).isUsed());

		inserted.setName("weekly");
		assertEquals("weekly", ejb.modify(inserted, TestServer.TOKEN, TestServer.REALM).getName());
		ejb.delete(inserted, TestServer.TOKEN, TestServer.REALM);
		assertTrue(ejb.find(example, null, TestServer.TOKEN, TestServer.REALM).isEmpty());
	}
}
