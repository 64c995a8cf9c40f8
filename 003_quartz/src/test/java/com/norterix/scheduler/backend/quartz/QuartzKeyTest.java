/*
 * Checks QuartzKey: a generated key (id 12, realm 3) plus "*g1" has root "3-12" and group "g1".
 * Without a "*" suffix, the group is null and the root is the whole string.
 */
package com.norterix.scheduler.backend.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QuartzKeyTest {

	@Test
	public void aKeyWithAGroupGivesItsRootAndItsGroup() {
		QuartzKey keys = new QuartzKey();
		String key = keys.generateQuartzKey(12L, 3L);
		assertEquals("3-12", keys.getRootKey(key + "*g1"));
		assertEquals("g1", keys.getGroupKey(key + "*g1"));
		assertNull(keys.getGroupKey(key));
		assertEquals("plain", keys.getRootKey("plain"));
	}
}
