/*
 * Manages scheduler records, their properties and configuration entries, converting front-end
 * beans to persistence objects through the inherited converter and querying through
 * cntSQL.cmdHome. Unlike the class-name and family DAOs, scheduler lookups here take no Realm and
 * match only by id or name. Both public finds delegate to one private find that can exclude
 * internal schedulers and orders by name. synchronize links stored timers to the trigger code in
 * the quartz package. It clears a scheduler's triggers by name through TriggerQ, then restarts its
 * selected timers one at a time through a TimerDAO linked to this DAO with setDAO.
 */
package com.norterix.scheduler.backend.dao;

import com.norterix.scheduler.backend.bean.Configuration;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.Scheduler;
import com.norterix.scheduler.backend.bean.SchedulerProp;
import com.norterix.scheduler.backend.bean.Timer;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.backend.quartz.TriggerQ;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.frontendbean.ConfigurationBean;
import com.norterix.scheduler.common.frontendbean.SchedulerBean;
import com.norterix.scheduler.common.frontendbean.SchedulerPropBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.util.TaskPlannerConstants;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.DBMSException;

import java.util.List;

/**
 * Class that extends {@link com.norterix.scheduler.backend.core.AbstractSchedulerDAO}.<br>
 * It provide operations on data of the Scheduler table<br>
 * 
 */
public class SchedulerDAO extends AbstractSchedulerDAO {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";

	public SchedulerDAO(ILogger logger) {
		super(logger);
	}

	/**
	 * Read list of filtered schedulers including internal schedulers
	 * 
	 * @param schedulerBean
	 * @param paging
	 * @return
	 * @throws BackendException
	 */
	public BeanList<SchedulerBean> findAllSchedulers(
			SchedulerBean schedulerBean, Paging paging) throws BackendException {
		// Passes true, so internal schedulers stay in the result.
		return find(schedulerBean, true, paging);
	}

	/**
	 * Read list of filtered schedulers
	 * 
	 * @param schedulerBean
	 * @param paging
	 * @return
	 * @throws BackendException
	 */
	public BeanList<SchedulerBean> find(SchedulerBean schedulerBean,
			Paging paging) throws BackendException {
		// Passes false, so the private find adds the criterion that leaves internal schedulers
		// out.
		return find(schedulerBean, false, paging);
	}

	/**
	 * Perform find, optionally excluding internal schedulers
	 * @param schedulerBean
	 * @param showInternalScheduler
	 * @param paging
	 * @return
	 * @throws BackendException
	 */
	@SuppressWarnings("unchecked")
	private BeanList<SchedulerBean> find(SchedulerBean schedulerBean,
			boolean showInternalScheduler, Paging paging)
			throws BackendException {
		try {
			if (schedulerBean == null)
				schedulerBean = new SchedulerBean();
			Scheduler scheduler = (Scheduler) converter.AB2HB(schedulerBean);

			if (!showInternalScheduler)
				scheduler.addCriteria("id", TaskPlannerConstants.internalSchedulerID, 12); // filter out internal schedulers by id
			scheduler.addOrder("name", 0);

			// A null paging argument runs the unpaged query and returns every match.
			if (paging != null)
				return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(scheduler,	paging));
			else 
				return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(scheduler));
		} catch (Exception e) {
			// An Exception is printed and rethrown unchanged.
			e.printStackTrace();
			throw e;
		} catch (Throwable t) {
			// Any other Throwable is printed and swallowed, and the method then returns null
			// instead of a list.
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * Perform scheduler insert
	 * 
	 * @param schedulerBean
	 * @return
	 * @throws BackendException
	 */
	public SchedulerBean insert(SchedulerBean schedulerBean)
			throws BackendException {
		if (schedulerBean == null)
			throw new SchedulerException(SchedulerException.SCHEDULER_INSERT_BEAN_NULL);
		if (schedulerBean.getId() != null)
			throw new SchedulerException(SchedulerException.SCHEDULER_INSERT_ID_NOTNULL);
		if (schedulerBean.getName() == null)
			throw new SchedulerException(SchedulerException.SCHEDULER_INSERT_NAME_NULL);

		// The name lookup carries no realm, so a scheduler name must be unique across all
		// schedulers.
		Scheduler chkScheduler = new Scheduler();
		chkScheduler.setName(schedulerBean.getName());
		chkScheduler = (Scheduler) cntSQL.cmdHome.checkID(chkScheduler, false);
		if (chkScheduler.getId() > 0)
			throw new SchedulerException(SchedulerException.SCHEDULER_INSERT_LOGICKEY_USED);

		// The converted bean is saved as is, with no generated key; the id was required to be null
		// above.
		return (SchedulerBean) converter.HB2AB(cntSQL.cmdHome
				.saveORupdate(converter.AB2HB(schedulerBean)));
	}

	/**
	 * Perform scheduler delete
	 * 
	 * @param schedulerBean
	 * @throws BackendException
	 */
	public void delete(SchedulerBean schedulerBean) throws BackendException {
		if (schedulerBean == null)
			throw new SchedulerException(SchedulerException.SCHEDULER_DELETE_BEAN_NULL);
		// Without an id, the scheduler is found by name; otherwise by id. If checkID returns no id
		// above zero, nothing is deleted.
		if (schedulerBean.getId() == null) {
			if (schedulerBean.getName() == null)
				throw new SchedulerException(SchedulerException.SCHEDULER_DELETE_KEYS_NULL);

			Scheduler chkScheduler = new Scheduler();
			chkScheduler.setName(schedulerBean.getName());
			chkScheduler = (Scheduler) cntSQL.cmdHome.checkID(chkScheduler,
					false);
			if (chkScheduler.getId() > 0)
				cntSQL.cmdHome.delete(chkScheduler);
		} else {
			Scheduler chkScheduler = (Scheduler) converter
					.AB2HB(schedulerBean);
			chkScheduler.setId(schedulerBean.getId());
			chkScheduler = (Scheduler) cntSQL.cmdHome
					.checkID(chkScheduler, false);
			if (chkScheduler.getId() > 0)
				cntSQL.cmdHome.delete(chkScheduler);
		}
	}

	/**
	 * Perform scheduler modify
	 * 
	 * @param schedulerBean
	 * @return
	 * @throws BackendException
	 */
	public SchedulerBean modify(SchedulerBean schedulerBean)
			throws BackendException {
		if (schedulerBean == null)
			throw new SchedulerException(SchedulerException.SCHEDULER_MODIFY_BEAN_NULL);
		// Any id below 1, including 0 and negative values, is rejected with DBMSException code 702
		// before any lookup.
		if (schedulerBean.getId() == null
				|| schedulerBean.getId() < 1L)
			throw new DBMSException(702);

		Scheduler chkScheduler = new Scheduler();
		chkScheduler.setId(schedulerBean.getId());
		// Confirms that the scheduler with this id exists; the returned object is not kept.
		cntSQL.cmdHome.checkID(chkScheduler, true);

		chkScheduler = new Scheduler();
		chkScheduler.setName(schedulerBean.getName());
		chkScheduler = (Scheduler) cntSQL.cmdHome.checkID(chkScheduler, false);
		// Compares against the primitive id value. A name held by another scheduler, such as id 8
		// when modifying id 3, is refused.
		if (chkScheduler.getId() > 0
				&& chkScheduler.getId() != schedulerBean.getId().longValue())
			throw new SchedulerException(SchedulerException.SCHEDULER_MODIFY_LOGICKEY_USED);

		Scheduler modifySchedulerBean = (Scheduler) converter
				.AB2HB(schedulerBean);
		modifySchedulerBean.setId(modifySchedulerBean.getId());
		// The converted object is checked again with checkID before it is saved.
		cntSQL.cmdHome.checkID(modifySchedulerBean, true);
		return (SchedulerBean) converter.HB2AB(cntSQL.cmdHome
				.saveORupdate(modifySchedulerBean));
	}

	
	/**
	 * Perform synchronize for every timer programmed on scheduler
	 * 
	 * @param schedulerBean
	 * @param operatorCode
	 * @throws BackendException
	 */
	public void synchronize(SchedulerBean schedulerBean, String operatorCode)
			throws BackendException {
		// A null bean makes synchronize return silently, with no error and no trigger changes.
		if (schedulerBean == null)
			return;
		TimerDAO tDAO = new TimerDAO(logger);
		tDAO.setDAO(this);
		Scheduler scheduler = (Scheduler) converter.AB2HB(schedulerBean);
		// The scheduler is resolved from storage so the timer query below filters on the stored
		// record.
		scheduler = (Scheduler) cntSQL.cmdHome.checkID(scheduler, true);

		Timer sTimer = new Timer();
		List<?> timers;
		sTimer.addCriteria("state", 0L, 9);
		sTimer.setScheduler(scheduler);
		// Results are converted to beans here, which is what allows the cast to TimerBean in the
		// loop.
		timers = converter.list2BeanList(cntSQL.cmdHome.findByCriteria(sTimer));
		TriggerQ tQ = new TriggerQ(logger);
		try {
			// Triggers are cleared by scheduler name before any timer is restarted. If clearing
			// fails, a SchedulerException is thrown and no timer is started.
			tQ.clearAll(scheduler.getName()); // remove timers
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new SchedulerException(SchedulerException.SCHEDULER_SYNCRONIZE_CLEAR_ERROR);
		}
		// A failure for one timer is logged and the loop continues, so the remaining timers are
		// still started.
		for (Object object : timers) {
			try {
				// restart each selected timer of the scheduler in its own realm
				TimerBean t = (TimerBean) object;
				// Each timer is started in the realm stored on the timer itself, not in any realm
				// supplied by the caller.
				Realm r = new Realm();
				r.setId(t.getRealm());
				tDAO.start(t, r);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Read list of SchedulerProp filtered
	 * 
	 * @param schedulerPropBean
	 * @param schedulerBean
	 * @param paging
	 * @return
	 * @throws BackendException
	 */
	@SuppressWarnings("unchecked")
	public BeanList<SchedulerPropBean> findProperty(
			SchedulerPropBean schedulerPropBean, SchedulerBean schedulerBean,
			Paging paging) throws BackendException {
		// A null property filter is allowed, but the scheduler bean and its id are required,
		// because the properties are searched by their owning scheduler.
		if (schedulerPropBean == null)
			schedulerPropBean = new SchedulerPropBean();
		if (schedulerBean == null)
			throw new SchedulerException(SchedulerException.SCHEDULERPROP_FIND_BEAN_NULL);
		if (schedulerBean.getId() == null)
			throw new SchedulerException(SchedulerException.SCHEDULERPROP_FIND_ID_NULL);

		Scheduler scheduler = (Scheduler) converter.AB2HB(schedulerBean);
		SchedulerProp sSchedulerProp = (SchedulerProp) converter
				.AB2HB(schedulerPropBean);
		sSchedulerProp.setScheduler(scheduler);

		// The paging argument is passed to findByCriteria without a null check.
		List<?> res = cntSQL.cmdHome.findByCriteria(sSchedulerProp, paging);
		return converter.list2BeanList(res);
	}

	/**
	 * insert a list of scheduler property 
	 * 
	 * @param listSchedulerPropBean
	 * @param schedulerBean
	 * @throws BackendException
	 */
	public void insertProperty(
			BeanList<SchedulerPropBean> listSchedulerPropBean,
			SchedulerBean schedulerBean) throws BackendException {
		Scheduler scheduler = (Scheduler) converter.AB2HB(schedulerBean);
		// The owning scheduler is resolved once, before the loop, and every property in the list
		// is attached to it. An empty list saves nothing.
		scheduler = (Scheduler) cntSQL.cmdHome.checkID(scheduler, true);
		for (SchedulerPropBean schedulerPropBean : listSchedulerPropBean) {
			SchedulerProp tmp = (SchedulerProp) converter
					.AB2HB(schedulerPropBean);
			tmp.setScheduler(scheduler);
			scheduler.setId(scheduler.getId());
			// Each property is saved on its own, with no duplicate check, so properties saved
			// before a failing one stay saved.
			cntSQL.cmdHome.saveORupdate(tmp);
		}
	}

	/**
	 * Perform scheduler Property modify
	 * 
	 * @param schedulerPropBean
	 * @param schedulerBean
	 * @throws BackendException
	 */
	public void modifyProperty(SchedulerPropBean schedulerPropBean,
			SchedulerBean schedulerBean) throws BackendException {
		Scheduler scheduler = (Scheduler) converter.AB2HB(schedulerBean);
		scheduler.setId(schedulerBean.getId());
		// Both the scheduler and the property must pass checkID before the property is re-linked
		// to the scheduler and saved.
		scheduler = (Scheduler) cntSQL.cmdHome.checkID(scheduler, true);
		SchedulerProp schedulerprop = (SchedulerProp) converter
				.AB2HB(schedulerPropBean);
		schedulerprop.setId(schedulerPropBean.getId());
		cntSQL.cmdHome.checkID(schedulerprop, true);
		schedulerprop.setScheduler(scheduler);
		cntSQL.cmdHome.saveORupdate(schedulerprop);
	}

	/**
	 * Preform delete property for scheduler
	 * 
	 * @param schedulerPropBean
	 * @param schedulerBean
	 * @throws BackendException
	 */
	public void deleteProperty(SchedulerPropBean schedulerPropBean,
			SchedulerBean schedulerBean) throws BackendException {
		Scheduler scheduler = (Scheduler) converter.AB2HB(schedulerBean);
		scheduler.setId(schedulerBean.getId());
		SchedulerProp schedulerprop = (SchedulerProp) converter
				.AB2HB(schedulerPropBean);
		schedulerprop.setId(schedulerPropBean.getId());
		// Only the property's existence is checked before deletion.
		schedulerprop = (SchedulerProp) cntSQL.cmdHome.checkID(schedulerprop,
				true);
		cntSQL.cmdHome.delete(schedulerprop);
	}

	/**
	 * Read list of configuration
	 * 
	 * @param cBean
	 * @param paging
	 * @return
	 * @throws BackendException
	 */
	@SuppressWarnings("unchecked")
	public BeanList<ConfigurationBean> findConfiguration(ConfigurationBean cBean, Paging paging) 
		throws BackendException {
		Configuration 	findBean;
		
		// The filter bean is converted without a null check; paging chooses between the paged and
		// the unpaged query.
		findBean = (Configuration) converter.AB2HB(cBean);
		if (paging != null)
			return converter.list2BeanList(
					cntSQL.cmdHome.findByCriteria(findBean, paging));
		else
			return converter.list2BeanList(
					cntSQL.cmdHome.findByCriteria(findBean));
	}

	/**
	 * Perform Configuration Properties modify
	 * 
	 * @param listBean
	 * @throws BackendException
	 */
	public void modifyConfiguration(List<ConfigurationBean> listBean)
		throws BackendException {
		Configuration conf, key;
		
		// A null or empty list is treated as nothing to modify.
		if (listBean != null && ! listBean.isEmpty()) {
			for (ConfigurationBean configurationBean : listBean) {
				conf = (Configuration) converter.AB2HB(configurationBean);
				// Each entry is looked up by its name and id, and the new value is placed on the
				// lookup result.
				key = new Configuration();
				key.setName(conf.getName());
				key.setId(conf.getId());
				key = (Configuration) cntSQL.cmdHome.checkID(key, false);
				key.setValue(conf.getValue());
				// The converted entry is saved only when the lookup result's key is null.
				if (key.getKey() == null)
					cntSQL.cmdHome.saveORupdate(conf);
			}
		}
		return;
	} 
}
