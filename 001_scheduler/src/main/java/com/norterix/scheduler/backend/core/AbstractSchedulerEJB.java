/*
 * Base EJB for the scheduler: it supplies the scheduler converter, a scheduler logger for a given
 * database user and the application name from InitConfig. setDbUser resolves the database user for
 * a realm and stores it in the dbUser field inherited from EJB.
 */
package com.norterix.scheduler.backend.core;

import com.norterix.scheduler.backend.utility.InitConfig;
import com.norterix.scheduler.backend.utility.SchedulerConverterImpl;
import com.norterix.scheduler.common.interfaces.AbstractISchedulerEJB;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.pm.web.bean.ABConverter;
import com.engiweb.toolkit.business.EJB;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;

public class AbstractSchedulerEJB extends EJB implements AbstractISchedulerEJB {
	
	public static final String COPYRIGHT = 
			"Licensed Materials - Property of Sample Vendor\n" +
			"5725-T18\n" + 
			"(C)Copyright Sample Vendor 2014-2016.\n" + 
			"US Government Users Restricted Rights - Use, duplication or\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	/**
	 * Returns a new SchedulerConverterImpl on every call.
	 */
	protected ABConverter getConverter() {
		return new SchedulerConverterImpl();
	}
	
	public void init(String dbUser) {
		//Nothing to do
	}

	@Override
	public ILogger getLogger(String dbUser) {
		return Log.getLog(dbUser, IdeasApplications.SCHEDULER);
	}

	@Override
	public String getApplicationKey() {
		return InitConfig.getApplicationName();
	}

	@Override
	public String getApplication() {
		return InitConfig.getApplicationName();
	}

	/**
	 * Looks up the user from the application name and realmName; a BackendException is logged
	 * through the logger for a null user and rethrown, leaving dbUser unchanged.
	 */
	public void setDbUser(String dbUser, String realmName) throws BackendException {
		try {
			this.dbUser = Global.getDBUser(InitConfig.getApplicationName(), realmName); 
		} catch (BackendException e) {
			getLogger(null).error(e);	
			throw e;
		}
	}	
}
