/*
 * Manual harness that boots the scheduler against a database configured through system properties
 * and starts one timer. The constructor sets the properties, initializes Global and starts the
 * Quartz service, then runs test1. test1 opens a DAO connection, resolves the realm, looks up
 * timers and starts the first one named test.
 */
package com.norterix.scheduler.test;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.dao.TimerDAO;
import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import java.util.List;

public class FabTest {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private String REALM = "DEMO";
	private String DBUSER = "IGA_SERVICE";
	
	public static void main(String[] args) {
		new FabTest();
	}
	
	public FabTest(){
		
		try {
			// Runs first, so the database settings are already in the system properties when
			// Global.initialize and the Quartz service run.
			SystemInit();
			Global.initialize();
			
			WasQuartzService quartzService = new WasQuartzService();
			try {
				quartzService.createService();
				quartzService.startService();
			} catch (Exception sEx) {
				sEx.printStackTrace();
			}
			
			test1();
			System.out.println("FINITO");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		System.out.println("fine21");
	}

	
	private void SystemInit() {
		
		// Build IDEAS_HOME
		System.setProperty("IDEAS_HOME", "X:\\Workspaces\\properties5.1\\properties");
		System.setProperty("IDEAS_DB_TYPE", "oracle");
		System.setProperty("IDEAS_DB_CONNECTION",
				"jdbc:oracle:thin:@10.10.100.2:1521:IDEAS52");
		System.setProperty("IDEAS_DB_DRIVER", "oracle.jdbc.driver.OracleDriver");
		System.setProperty("IDEAS_DB_DIALECT",
				"org.hibernate.dialect.Oracle10gDialect");
		System.setProperty("IDEAS_DB_PWD", "<DB_PASSWORD>");
		System.setProperty("IDEAS_DB_PWD_ENC", "false");												
		System.setProperty("ENABLE_PRODUCT", "true");																								
	}
	
	private void test1() throws Exception{
		
		TimerDAO dao = new TimerDAO(null);
		dao.setConnection(true, DBUSER, "prova", "fdsa", IdeasApplications.SCHEDULER.getName());
		
		Realm r = dao.checkRealm(REALM);
				
		// The result is discarded; only the lookup call itself runs.
		dao.find(null, null, r);
		
		TimerBean tBean = new TimerBean();
		tBean.setName("test");
		List<TimerBean> listT = dao.find(tBean, null, r);
		
		// If no timer named test exists, get(0) throws and the constructor's catch prints the
		// exception, so FINITO is not written.
		dao.start(listT.get(0), r);
		dao.closeConnection();
		
		System.out.println("fine2");
	}
	
}
