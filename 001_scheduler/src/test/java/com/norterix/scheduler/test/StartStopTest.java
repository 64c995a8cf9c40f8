package com.norterix.scheduler.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.backend.quartz.debug.StartStop;
import com.norterix.scheduler.backend.utility.InitConfig;

import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The debug entry StartStop: starts, then shuts down, the Quartz scheduler of
 * the properties file that scheduler.xml's QUARTZ_PROPERTIES_FILE names.
 */
public class StartStopTest {

	@Test
	public void startsAndStopsTheSchedulerOfItsPropertiesFile() throws Exception {
		StartStop startStop = new StartStop();
		startStop.Start();
		// Quartz keeps started schedulers by name, so a factory over the same file gives back the
		// one Start() began, and the shutdown check below sees Stop() on that instance.
		Scheduler scheduler = new StdSchedulerFactory(InitConfig.getParameter("QUARTZ_PROPERTIES_FILE")).getScheduler();
		assertEquals("StartStop", scheduler.getSchedulerName());
		assertTrue(scheduler.isStarted());
		startStop.Stop();
		assertTrue(scheduler.isShutdown());
	}
}
