/*
 * Manages the life cycle of several Quartz schedulers whose names and properties are stored in the
 * database. createService builds one StdSchedulerFactory per name into a static map, and records
 * whether this node runs that scheduler: an environment default that node.properties can override.
 * startService attaches listeners and starts each enabled scheduler, possibly delayed. It then
 * flags errored triggers and launches a TriggerCheck thread. stopService stops that thread and
 * shuts down every scheduler in the map. Because the map is static and shared with the static
 * lookups, createService must run first; after destroyService the lookups log and return null.
 */
package com.norterix.scheduler.backend.quartz.jboss;

import com.norterix.scheduler.backend.quartz.CIScheduler;
import com.norterix.scheduler.backend.quartz.SingleJobContainer;
import com.norterix.scheduler.backend.quartz.listener.CISchedulerListener;
import com.norterix.scheduler.backend.quartz.listener.CITriggerListener;
import com.norterix.scheduler.backend.quartz.listener.ControlJobListener;
import com.norterix.scheduler.backend.quartz.logger.BackendLogger;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DBType;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;
import com.engiweb.toolkit.utility.ReadFileCfg;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.quartz.JobKey;
import org.quartz.JobListener;
import org.quartz.Matcher;
import org.quartz.Scheduler;
import org.quartz.SchedulerConfigException;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.matchers.NameMatcher;

public class WasQuartzService {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n"
			+ "5725-T18\n"
			+ "(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"
			+ "\n";
	
	protected transient ILogger log = BackendLogger.getLogger();

	/**
	 * Keyed by scheduler name. It is replaced by createService and set to null by destroyService.
	 */
	private static HashMap<String, StdSchedulerFactory> listSchedulerFactory;

	/**
	 * 
	 * @param name
	 *            Scheduler name
	 */
	public static Scheduler getScheduler(String name)
			throws SchedulerException {
		try {
			// For an unknown name std is null. The resulting NullPointerException is caught below,
			// logged, and null is returned; only SchedulerException is rethrown.
			StdSchedulerFactory std = listSchedulerFactory.get(name);
			Scheduler scheduler = std.getScheduler();
			return scheduler;
		} catch (SchedulerException e) {
			BackendLogger.getLogger().error(e);
			throw e;
		} catch (Exception e) {
			BackendLogger.getLogger().error(e);
		}
		return null;
	}

	public static Collection<Scheduler> getAllScheduler()
			throws SchedulerException {
		try {
			List<Scheduler> list = new ArrayList<Scheduler>();
			for (StdSchedulerFactory std : listSchedulerFactory.values()) {
				list.add(std.getScheduler());
			}
			return list;
		} catch (SchedulerException e) {
			BackendLogger.getLogger().error(e);
			throw e;
		} catch (Exception e) {
			BackendLogger.getLogger().error(e);
		}
		return null;
	}


	/**
	 * Seconds to wait before schedulers start. It must be set before startService; zero or a
	 * negative value starts them immediately.
	 */
	private int delaySecond = 0;

	public void setDelay(int second) {
		delaySecond = second;
	}

	public DBType getDBImpl() {
		String dbTypeValue = IdeasEnvironments.IDEAS_DB_TYPE.getValue();
		return DBType.get(dbTypeValue);
	}
	
	private Properties nodeProperties  = new Properties();
	private String nodePropertiesFileName = "node.properties";
	/**
	 * Maps each scheduler name to whether this node should run its jobs.
	 */
	private HashMap<String, Boolean> schedulerStartup;

	public void createService() throws Exception {
		log.info("Create QuartzService( ***** )...");

		listSchedulerFactory = new HashMap<String, StdSchedulerFactory>(); 
		ReadFileCfg read = new ReadFileCfg("");
		
		// The node path and file name are joined with no separator added.
		String filenameAndPath = read.getNodePathFile() + nodePropertiesFileName;
		schedulerStartup = new HashMap<String, Boolean>(); 
		try (InputStream input = new FileInputStream(filenameAndPath)) {
			nodeProperties.load(input);
			System.out.println("Scheduler "+nodePropertiesFileName+" file has been loaded successfully.");
			System.out.println(nodeProperties.toString());
		} catch (Exception e) {
			System.out.println("Tried to load file from path : " + filenameAndPath);
			System.out.println("Scheduler "+nodePropertiesFileName+" file has not been loaded.");
			nodeProperties = null;
		}
		
		try {
			CIScheduler ciScheduler = new CIScheduler(getDBImpl());
			List<String> schedulerNames = ciScheduler.getSchedulersName();
		    int i =0;
			for (String  name : schedulerNames) {
				i++;				
				System.out.println("Create Scheduler : " + name);
				Properties prop = ciScheduler.getSchedulerProperties(name);
				StdSchedulerFactory std = new StdSchedulerFactory(prop);
				// necessario per verificare se la connessione e' andata bene
				std.getScheduler().getTriggerKeys(null);				
				
				// Registered only after the connection check above succeeds. A failure aborts the
				// whole loop, but names already processed stay in the map.
				listSchedulerFactory.put(name, std);
				
				IdeasEnvironments currentScheduler = IdeasEnvironments.get(name);
				// new Boolean(String) is true only for "true" in any case: for example "TRUE"
				// gives true, while "yes" or null give false.
				Boolean b = new Boolean(currentScheduler.getValue());					
								
				if (nodeProperties!=null){					
					// The override key is the environment entry's name in upper case; when it is
					// present it replaces the default.
					String startTP = nodeProperties.getProperty(currentScheduler.getName().toUpperCase());					
					if (startTP!=null){
						b = new Boolean(startTP);
					}					
				}
				schedulerStartup.put(name, b);				
			}

		} catch (Exception e) {
			log.error("Failed to initialize Scheduler", e);
			throw new SchedulerConfigException("Failed to initialize Scheduler - ", e);
		}

		log.info("QuartzService( *** ) created.");
	}

	public void destroyService() throws Exception {
		log.info("Destroy QuartzService( *** )...");

		listSchedulerFactory = null;

		log.info("QuartzService( *** ) destroyed.");
	}

	private TriggerCheck tC = null;
	
	public void startService() throws Exception {
		log.info("Start QuartzService( *** )...");
		CIScheduler ciScheduler = new CIScheduler(getDBImpl());		
		SingleJobContainer.intialize();
		try {			
			Iterator<String> keySetIterator = listSchedulerFactory.keySet().iterator();
			while(keySetIterator.hasNext()){
				String schedName = keySetIterator.next();
				StdSchedulerFactory std = listSchedulerFactory.get(schedName);
				Scheduler scheduler = std.getScheduler();
			    Boolean startScheduler = schedulerStartup.get(schedName);
				// Only an explicit false skips a scheduler. Skipped schedulers are still shut down
				// by stopService.
				if (startScheduler!=null && startScheduler==false){
					System.out.println("This node is configured to do not run jobs of scheduler: "+schedName);
					continue;
				}else{
					System.out.println("This node is configured to run jobs of scheduler: "+schedName);
				}				
				
				// The scheduler named AGC gets only the control listener, matched to jobs named
				// with the controlJob_ prefix. All others get the scheduler and trigger listeners.
				// Listeners are added before start so they see the first firings.
				if (scheduler.getSchedulerName().equals("AGC")){
					scheduler.getListenerManager().addJobListener(new ControlJobListener(), NameMatcher.jobNameStartsWith("controlJob_"));
				}else{
					scheduler.getListenerManager().addSchedulerListener(
							new CISchedulerListener(scheduler.getSchedulerName(), getDBImpl()));
					scheduler.getListenerManager().addTriggerListener(
							new CITriggerListener(scheduler.getSchedulerName(), getDBImpl()));
				}
				
				// For example, setDelay(60) makes each scheduler begin firing 60 seconds after
				// this call.
				if (delaySecond > 0) {
					scheduler.startDelayed(delaySecond); // faccio partire i job dopo
													// delaySecond secondi.
					log.info("Start scheduler ("
							+ scheduler.getSchedulerName() + ") with delay ("
							+ delaySecond + " second).");
				} else {
					scheduler.start();
					log.info("Started scheduler ("
							+ scheduler.getSchedulerName() + ").");
				}

				Set<TriggerKey> triggersName = scheduler.getTriggerKeys(null);
				for (TriggerKey triKey : triggersName) {
					Trigger.TriggerState triggerStatus = scheduler.getTriggerState(triKey);
					if (triggerStatus == Trigger.TriggerState.ERROR) {
						// Each trigger left in ERROR state is reported through updateTimeWork, by
						// trigger name, with the value 2.
						ciScheduler.updateTimeWork(triKey.getName(), 2);
					}
				}
			}
			
			//Chiamo il thread di controllo sulla morte del trigger.
			tC = new TriggerCheck();			
			// Every call creates a new thread and replaces tC, so stopService can reach only the
			// latest one.
			Thread killerThread = new Thread(tC, "SchedulerKiller");
			killerThread.start();
									
		} catch (Exception e) {
			log.error("Failed to start Scheduler", e);
			throw new SchedulerConfigException("Failed to start Scheduler - ", e);
		}

		log.info("QuartzService( *** ) started.");
	}

	public void stopService() throws Exception {
		log.info("Stop QuartzService( *** )...");

		try {
			if (tC!=null){
				// This only sets the flag and does not wait for the thread; it exits at its next
				// check, up to 30 seconds later.
				tC.stop();
			}
			
			for (StdSchedulerFactory std : listSchedulerFactory.values()) {
				Scheduler scheduler = std.getScheduler();
				// Passing true makes shutdown wait for running jobs to complete.
				scheduler.shutdown(true);
				log.info("Scheduler (" + scheduler.getSchedulerName()
						+ ") stopped.");
			}
		} catch (Exception e) {
			log.error("Failed to shutdown Scheduler", e);
			throw new SchedulerConfigException("Failed to shutdown Scheduler - ", e);
		}

		log.info("QuartzService( *** ) stopped.");
	}

	public void addJobListener(String schedulerName, JobListener listener,
			Matcher<JobKey>... matchers) throws SchedulerException {
		// The name must be registered, otherwise getScheduler returns null and the next call
		// fails.
		Scheduler scheduler = getScheduler(schedulerName);

		if (matchers != null && matchers.length > 0) {
			scheduler.getListenerManager().addJobListener(listener, matchers);
		} else {
			// Without matchers, Quartz registers the listener for all jobs of the scheduler.
			scheduler.getListenerManager().addJobListener(listener);
		}
	}
}
