/*
 * Boots the test server and checks that both seeded schedulers are created and started.
 */
package com.norterix.scheduler.backend.ejb.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;

import org.junit.Test;
import org.quartz.Scheduler;

public class StartupTest {

	@Test
	public void bootCreatesAndStartsEverySeededScheduler() throws Exception {
		TestServer.boot();
		Scheduler ordinary = WasQuartzService.getScheduler("Default");
		Scheduler internal = WasQuartzService.getScheduler("Internal");
		assertEquals("Default", ordinary.getSchedulerName());
		// The scheduler looked up as Internal reports the Quartz name AGC, so the lookup key and
		// the scheduler name differ.
		assertEquals("AGC", internal.getSchedulerName());
		assertTrue(ordinary.isStarted());
		assertTrue(internal.isStarted());
	}
}
