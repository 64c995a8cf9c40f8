/*
 * Starts the scheduler's Quartz service once, when the application deploys. After global
 * initialisation it creates the service and registers a job listener for micro-job groups. It then
 * starts scheduling unless an environment setting turns that off. A static flag keeps the setup
 * from running twice and is cleared on failure so that a later attempt can retry.
 */
package com.norterix.scheduler.backend.ejb.startup;

import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;
import com.norterix.scheduler.backend.quartz.listener.MicroJobListener;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.ConcurrencyManagement;
import javax.ejb.ConcurrencyManagementType;
import javax.ejb.EJBException;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.quartz.impl.matchers.GroupMatcher;

@Singleton
@TransactionManagement(TransactionManagementType.BEAN)
@ConcurrencyManagement(ConcurrencyManagementType.BEAN)
@Startup
public class SchedulerAuthSyncEJB implements ISchedulerAuthSync {

	/**
	 * The flag is static rather than instance state, so the guard holds for every bean instance
	 * the container creates within the same class loader.
	 */
	private static boolean initialized = false;

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings\n5725-T18\n(C)Copyright Acme Holdings 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

	@PostConstruct
	public void startup() {
		if (initialized)
			return;
		initialized = true;
		Global.initialize();
	
		WasQuartzService quartzService = new WasQuartzService();

		try {
			quartzService.createService();
			// Only jobs whose group name begins with one of these two prefixes reach the listener,
			// which is registered under the name Internal.
			quartzService.addJobListener("Internal", new MicroJobListener(), GroupMatcher.jobGroupStartsWith("MicroJob_"),
					GroupMatcher.jobGroupStartsWith("DependecyMicroJob_"));
			
			String startTp = IdeasEnvironments.IDEAS_START_TP.getValue();
			// An unset value counts as true. Otherwise only the exact text true, after trimming,
			// starts the service. For example, " true " starts it, while "TRUE" or "false" leave
			// it created but not started.
			if (startTp == null || startTp.trim().equals("true")) {
				quartzService.startService();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the flag before rethrowing lets a later construction try again. The
			// EJBException lets the container see that startup failed.
			initialized = false;
			throw new EJBException(e);
		}
	}

	@PreDestroy
	public void applicationShutdown() {
	}
}
