/*
 * Starts or shuts down a Quartz scheduler built by a StdSchedulerFactory from a properties file.
 * Start and Stop take the file name from InitConfig, while Start1 uses a fixed path. Each method
 * builds its own factory and checks isStarted before acting.
 */
package com.norterix.scheduler.backend.quartz.debug;

import com.norterix.scheduler.backend.utility.InitConfig;

import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * 
 * Used for Test only. Not Deploy!
 *
 */
public class StartStop {
	
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp\n" +
			"5725-T18\n" +
			"(C)Copyright Example Corp. 2014-2016.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
			
	/**
	 * InitConfig key whose value names the Quartz properties file read by Start and Stop.
	 */
	private static String QUARTZ_PROPERTIES_KEY = "QUARTZ_PROPERTIES_FILE";

	public void Start() throws Exception {
		StdSchedulerFactory std = new StdSchedulerFactory(InitConfig.getParameter(QUARTZ_PROPERTIES_KEY));
		Scheduler scheduler = std.getScheduler();

		// Skips start when the scheduler returned by the factory already reports started.
		if (!scheduler.isStarted())
			scheduler.start();
	}

	public void Start1() throws Exception {
		StdSchedulerFactory std = new StdSchedulerFactory("C:/Users/user/Desktop/Lavoro/eclipseIndigo/properties/scheduler/quartz.report.properties");
		Scheduler scheduler = std.getScheduler();

		if (!scheduler.isStarted())
			scheduler.start();
	}

	public void Stop() throws Exception {
		StdSchedulerFactory std = new StdSchedulerFactory(InitConfig.getParameter(QUARTZ_PROPERTIES_KEY));
		Scheduler scheduler = std.getScheduler();

		// Shutdown runs only when isStarted reports true.
		if (scheduler.isStarted())
			scheduler.shutdown();
	}
}
