/*
 * Base data-access class for the scheduler backend: it resolves realms and frontend beans against
 * stored data through cntSQL.cmdHome, and hands out new ids by saving empty key-generator beans.
 * Frontend beans pass through the shared converter, turned into backend form before checkID and
 * back again after it. On PostgreSQL, setCodOperation creates a temporary table on the same
 * cntSQL, and a failure there is only logged.
 */
package com.norterix.scheduler.backend.core;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.key.generator.Class_Name_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Family_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Timer_History_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Timer_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Timer_Work_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Timer_Work_Prop_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Work_KeyGen;
import com.norterix.scheduler.backend.bean.key.generator.Work_Prop_KeyGen;
import com.norterix.scheduler.backend.dao.db.PostgreCustomQuery;
import com.norterix.scheduler.backend.utility.SchedulerConverterImpl;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DAO;
import com.engiweb.pm.dao.db.DBType;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.pm.entity.Bean;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.DBMSException;
import com.engiweb.toolkit.common.FrontendBean;

public class AbstractSchedulerDAO extends DAO {



	public static final String COPYRIGHT = 
			"Licensed Materials - Property of Sample Vendor\n" +
			"5725-T18\n" + 
			"(C)Copyright Sample Vendor 2014-2016.\n" + 
			"US Government Users Restricted Rights - Use, duplication or\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * One converter per DAO instance, used by checkAB in both directions.
	 */
	protected SchedulerConverterImpl converter = new SchedulerConverterImpl();


	public AbstractSchedulerDAO(ILogger logger){
		super(logger);
	}

	/**
	 * The temporary table is created only when the global database type is PostgreSQL; any
	 * exception is caught and logged as a warning, so the caller carries on without it.
	 */
	public void setCodOperation(String codOperation) {
		try {
			if (Global.getDBType().equals(DBType.POSTGRE)){
				PostgreCustomQuery pg = new PostgreCustomQuery(logger);
				pg.createTempTable(cntSQL);
			}							
		} catch (Exception e) {
			logger.warn("create TmpTable",e);
		}
	}

	/**
	 * Builds a Realm holding only the given name and asks checkID to resolve it with atLeastOne
	 * set to true; the Realm returned by checkID replaces the probe. A null name is rejected with
	 * DBMSException(310) before any lookup.
	 */
	public Realm checkRealm(String realmS) throws BackendException{
		if (realmS == null) {
			throw new DBMSException(310);
		}
		Realm realm = new Realm();
		realm.setName(realmS);
		realm = (Realm) this.cntSQL.cmdHome.checkID(realm, true);		
		return realm;
	}
	
	/**
	 * Checks the bean against the stored data and returns the result converted back to a FrontendBean.
	 */
	public FrontendBean checkAB (FrontendBean bean, boolean atLeastOne) throws BackendException{
		// AB2HB gives checkID a backend Bean; HB2AB converts the checked result back, and the cast
		// expects it to be a FrontendBean.
		Bean b = converter.AB2HB(bean);
		b = cntSQL.cmdHome.checkID(b, atLeastOne);
		return (FrontendBean) converter.HB2AB(b);
	}

	/**
	 * Like the seven methods below, saves a fresh key-generator bean through saveORupdate and
	 * returns the id carried by the bean it gets back, so each call issues its own save.
	 */
	protected Long createFamilyGenId() throws DBMSException{
		Family_KeyGen key = new Family_KeyGen();
		key =  (Family_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	protected Long createWorkGenId() throws DBMSException{
		Work_KeyGen key = new Work_KeyGen();
		key =  (Work_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	protected Long createWorkPropGenId() throws DBMSException{
		Work_Prop_KeyGen key = new Work_Prop_KeyGen();
		key =  (Work_Prop_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	protected Long createTimerGenId() throws DBMSException{
		Timer_KeyGen key = new Timer_KeyGen();
		key =  (Timer_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	protected Long createTimerWorkGenId() throws DBMSException{
		Timer_Work_KeyGen key = new Timer_Work_KeyGen();
		key =  (Timer_Work_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	protected Long createTimerWorkPropGenId() throws DBMSException{
		Timer_Work_Prop_KeyGen key = new Timer_Work_Prop_KeyGen();
		key =  (Timer_Work_Prop_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	protected Long createTimerHistoryGenId() throws DBMSException{
		Timer_History_KeyGen key = new Timer_History_KeyGen();
		key =  (Timer_History_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}

	/**
	 * Same steps as the methods above, with Class_Name_KeyGen as the saved bean.
	 */
	protected Long createClassNameGenId() throws DBMSException{
		Class_Name_KeyGen key = new Class_Name_KeyGen();
		key =  (Class_Name_KeyGen) this.cntSQL.cmdHome.saveORupdate(key);
		return key.getId();		

	}
}
