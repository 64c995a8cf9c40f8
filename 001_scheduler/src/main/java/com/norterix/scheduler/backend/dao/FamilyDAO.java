/*
 * Provides realm-scoped find, insert, delete and modify operations on family records. It converts
 * FamilyBean objects to Family persistence objects and back through the inherited converter, and
 * queries through cntSQL.cmdHome. The Realm passed in is set on each criteria object or key built
 * here. Names are kept unique within a realm by a checkID lookup on realm and name before insert
 * and modify. Finds mark each family as used when a Timer in the same realm refers to it.
 * Validation failures are raised as DBMSException carrying SchedulerException codes, except the
 * name clash in modify, which is raised as SchedulerException.
 */
package com.norterix.scheduler.backend.dao;

import com.norterix.scheduler.backend.bean.Family;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.Timer;
import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.DBMSException;

/*
 * Class that extends {@link com.norterix.scheduler.backend.core.AbstractSchedulerDAO}.<br>
 * It provide operations on data of the Family table<br>
 * 
 */
public class FamilyDAO extends AbstractSchedulerDAO {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";

	public FamilyDAO(ILogger logger) {
		super(logger);
	}

	/**
	 * Read filtered families
	 * 
	 * @param familyBean
	 * @param paging
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public BeanList<FamilyBean> find(FamilyBean familyBean, Paging paging,
			Realm r) throws BackendException {
		// A null filter becomes an empty bean, so only the realm is added as a criterion here;
		// unlike the class-name find, no ordering is added.
		if (familyBean == null)
			familyBean = new FamilyBean();
		Family family = (Family) converter.AB2HB(familyBean);
		family.setRealm(r.getId());
		BeanList<FamilyBean> result;
		// A null paging argument selects the unpaged query, so all matching families in the realm
		// are returned.
		if (paging != null) {
			result = converter.list2BeanList(cntSQL.cmdHome.findByCriteria(
					family, paging));
		} else {
			result = converter.list2BeanList(cntSQL.cmdHome
					.findByCriteria(family));
		}
		// Used flags are filled on both the paged and the unpaged result.
		checkUsageStatus(result, r);
		return result;
	}

	/**
	 * Check usage status for Family
	 * 
	 * @param beanList
	 * @param r
	 * @throws BackendException
	 */
	private void checkUsageStatus(BeanList<FamilyBean> beanList, Realm r)
			throws BackendException {
		if (beanList != null) {
			// One Timer criteria object is reused, with only the family id changed per bean,
			// giving one query per returned family. The result is converted to beans only to test
			// whether it is empty.
			Timer cTimer = new Timer();
			cTimer.setRealm(r.getId());
			for (FamilyBean familyBean : beanList) {
				cTimer.setFamilyId(familyBean.getId());
				BeanList<TimerBean> usedList = converter
						.list2BeanList(cntSQL.cmdHome.findByCriteria(cTimer));
				familyBean.setUsed(!usedList.isEmpty());
			}
		}
	}

	/**
	 * Perform family insert
	 * 
	 * @param familyBean
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public FamilyBean insert(FamilyBean familyBean, Realm r)
			throws BackendException {
		if (familyBean == null)
			throw new DBMSException(SchedulerException.FAMILY_INSERT_BEAN_NULL);
		// The id must be null because the stored key is built below from the realm and a generated
		// id.
		if (familyBean.getId() != null)
			throw new DBMSException(SchedulerException.FAMILY_INSERT_ID_NOTNULL);
		if (familyBean.getName() == null)
			throw new DBMSException(SchedulerException.FAMILY_INSERT_NAME_NULL);
		Family chkFamily = new Family();
		chkFamily.setRealm(r.getId());
		chkFamily.setName(familyBean.getName());
		// A returned id above zero means this realm already has a family with the same name, so
		// the insert is refused.
		chkFamily = (Family) cntSQL.cmdHome.checkID(chkFamily, false);
		if (chkFamily.getId() > 0)
			throw new DBMSException(SchedulerException.FAMILY_INSERT_LOGICKEY_USED);
		Family insertFamily = (Family) converter.AB2HB(familyBean);
		insertFamily.setCompositeKey(new CompositeKey(r.getId(),
				createFamilyGenId()));
		return (FamilyBean) converter
				.HB2AB(cntSQL.cmdHome.saveORupdate(insertFamily));
	}

	/**
	 * Perform family delete
	 * 
	 * @param familyBean
	 * @param r
	 * @throws BackendException
	 */
	public void delete(FamilyBean familyBean, Realm r) throws BackendException {
		if (familyBean == null)
			throw new DBMSException(SchedulerException.FAMILY_DELETE_BEAN_NULL);
		// Without an id, the record is found by realm and name. With an id, it is found by the
		// realm and id composite key. In both paths a missing record means nothing is deleted,
		// with no error.
		if (familyBean.getId() == null) {
			if (familyBean.getName() == null)
				throw new DBMSException(SchedulerException.FAMILY_DELETE_KEYS_NULL);
			Family chkFamily = new Family();
			chkFamily.setRealm(r.getId());
			chkFamily.setName(familyBean.getName());
			chkFamily = (Family) cntSQL.cmdHome.checkID(chkFamily, false);
			if (chkFamily.getId() > 0)
				cntSQL.cmdHome.delete(chkFamily);
		} else {
			Family chkFamily = (Family) converter.AB2HB(familyBean);
			chkFamily.setCompositeKey(new CompositeKey(r.getId(), familyBean
					.getId()));
			chkFamily = (Family) cntSQL.cmdHome.checkID(chkFamily, false);
			if (chkFamily.getId() > 0)
				cntSQL.cmdHome.delete(chkFamily);
		}
	}

	/**
	 * Perform family modify
	 * 
	 * @param familyBean
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public FamilyBean modify(FamilyBean familyBean, Realm r)
			throws BackendException {
		if (familyBean == null)
			throw new DBMSException(SchedulerException.FAMILY_MODIFY_BEAN_NULL);
		if (familyBean.getId() == null)
			throw new DBMSException(SchedulerException.FAMILY_MODIFY_ID_NULL);
		if (familyBean.getName() == null)
			throw new DBMSException(SchedulerException.FAMILY_MODIFY_NAME_NULL);
		Family chkFamily = new Family();
		chkFamily.setCompositeKey(new CompositeKey(r.getId(), familyBean
				.getId()));
		// Confirms that the realm and id record exists before the name check; the value returned
		// is discarded.
		cntSQL.cmdHome.checkID(chkFamily, true);
		chkFamily = new Family();
		chkFamily.setRealm(r.getId());
		chkFamily.setName(familyBean.getName());
		chkFamily = (Family) cntSQL.cmdHome.checkID(chkFamily, false);
		// Allows a match only when it is the record being modified. For example, renaming id 4 to
		// a name held by id 9 fails, while keeping id 4's own name passes.
		if (chkFamily.getId() > 0 && chkFamily.getId() != familyBean.getId())
			throw new SchedulerException(SchedulerException.FAMILY_MODIFY_LOGICKEY_USED);
		Family modifyFamily = (Family) converter.AB2HB(familyBean);
		modifyFamily.setRealm(r.getId());
		return (FamilyBean) converter
				.HB2AB(cntSQL.cmdHome.saveORupdate(modifyFamily));
	}
}
