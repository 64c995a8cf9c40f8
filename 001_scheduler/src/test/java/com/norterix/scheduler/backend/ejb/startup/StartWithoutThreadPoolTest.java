/*
 * Boots the test server with the thread pool switched off, and expects exactly two schedulers,
 * Default and Internal, to exist without being started.
 */
package com.norterix.scheduler.backend.ejb.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;

import org.junit.Test;

/**
 * Run in a JVM of its own with IDEAS_START_TP=false.
 */
public class StartWithoutThreadPoolTest {

	@Test
	public void bootCreatesTheSchedulersWithoutStartingThem() throws Exception {
		TestServer.boot();
		assertEquals(2, WasQuartzService.getAllScheduler().size());
		assertFalse(WasQuartzService.getScheduler("Default").isStarted());
		assertFalse(WasQuartzService.getScheduler("Internal").isStarted());
	}
}
