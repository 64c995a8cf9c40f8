/*
 * Provides realm-scoped read, insert, delete and modify operations on class-name records. It
 * converts front-end ClassNameBean objects to ClassName persistence objects and back through the
 * inherited converter, and runs every query through cntSQL.cmdHome. Each criteria object or key
 * built here gets the caller's Realm id. Writes first look a record up with checkID by realm and
 * name, or by realm and id, and treat a returned id above zero as a match; this keeps names unique
 * per realm and decides whether a delete happens. Paged finds also mark each class name as used
 * when any Work in the realm refers to it.
 */
package com.norterix.scheduler.backend.dao;

import com.norterix.scheduler.backend.bean.ClassName;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.Work;
import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.util.List;

/**
 * Class that extends {@link com.norterix.scheduler.backend.core.AbstractSchedulerDAO}.<br>
 * It provide operations on data of the ClassName table<br>
 * 
 */
public class ClassNameDAO extends AbstractSchedulerDAO {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";

	/**
	 * The converter, cntSQL and logger fields used by the methods below are not declared in this
	 * class; they come from the inherited base, which receives the logger here.
	 */
	public ClassNameDAO(ILogger logger) {
		super(logger);
	}

	/**
	 * Read classnames
	 * 
	 * @param classNameBean
	 * @param paging
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public BeanList<ClassNameBean> find(ClassNameBean classNameBean,
			Paging paging, Realm r) throws BackendException {
		// A null filter is replaced by an empty bean, so callers may pass null and only the realm
		// and name ordering below are added as criteria.
		if (classNameBean == null)
			classNameBean = new ClassNameBean();
		ClassName cClassName = (ClassName) converter.AB2HB(classNameBean);
		// Set after conversion, so the caller's realm replaces any realm carried in the bean; r
		// must be non-null here and in every method below.
		cClassName.setRealm(r.getId());
		cClassName.addOrder("name", 0);
		BeanList<ClassNameBean> result = converter
				.list2BeanList(cntSQL.cmdHome.findByCriteria(cClassName, paging));
		// Only this paged find fills the used flag; findAll returns beans without calling
		// checkUsageStatus.
		checkUsageStatus(result, r);
		return result;
	}

	/**
	 * Check usage status for ClassName
	 * 
	 * @param beanList
	 * @param r
	 * @throws BackendException
	 */
	private void checkUsageStatus(BeanList<ClassNameBean> beanList, Realm r)
			throws BackendException {
		if (beanList != null) {
			// One Work criteria object is reused for the whole list, and only its class-name id
			// changes per bean. This costs one extra query per returned class name, so a page of
			// 20 names runs 20 lookups.
			Work cWork = new Work();
			cWork.setRealm(r.getId());
			for (ClassNameBean classNameBean : beanList) {
				cWork.setClassNameId(classNameBean.getId());
				List<?> usedList = cntSQL.cmdHome.findByCriteria(cWork);
				// A class name counts as used as soon as one matching Work exists in the realm.
				classNameBean.setUsed(!usedList.isEmpty());
			}
		}
	}

	/**
	 * Read filtered classnames
	 * 
	 * @param classNameBean
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public BeanList<ClassNameBean> findAll(ClassNameBean classNameBean, Realm r)
			throws BackendException {
		if (classNameBean == null)
			classNameBean = new ClassNameBean();
		// Same filter building as find, but the query is unpaged and no used flags are computed.
		ClassName cClassName = (ClassName) converter.AB2HB(classNameBean);
		cClassName.setRealm(r.getId());
		cClassName.addOrder("name", 0);
		return converter
				.list2BeanList(cntSQL.cmdHome.findByCriteria(cClassName));
	}

	/**
	 * Perform classname insert
	 * 
	 * @param classNameBean
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public ClassNameBean insert(ClassNameBean classNameBean, Realm r)
			throws BackendException {
		// The checks run in order and stop at the first failure. The id must be null because the
		// stored id is generated below.
		if (classNameBean == null)
			throw new SchedulerException(SchedulerException.CLASSNAME_INSERT_BEAN_NULL);
		if (classNameBean.getId() != null)
			throw new SchedulerException(SchedulerException.CLASSNAME_INSERT_ID_NOTNULL);
		if (classNameBean.getName() == null)
			throw new SchedulerException(SchedulerException.CLASSNAME_INSERT_NAME_NULL);
		ClassName chkClassName = new ClassName();
		chkClassName.setRealm(r.getId());
		chkClassName.setName(classNameBean.getName());
		// Looks up an existing record with the same name in the same realm. For example, inserting
		// "Batch" when realm 3 already holds "Batch" with id 12 returns id 12, which is above
		// zero, so the insert is refused.
		chkClassName = (ClassName) cntSQL.cmdHome.checkID(chkClassName, false);
		if (chkClassName.getId() > 0)
			throw new SchedulerException(SchedulerException.CLASSNAME_INSERT_LOGICKEY_USED);
		ClassName insertClassName = (ClassName) converter
				.AB2HB(classNameBean);
		// The stored key pairs the realm id with a freshly generated id from the base class
		// helper.
		insertClassName.setCompositeKey(new CompositeKey(r.getId(),
				createClassNameGenId()));
		// The caller gets back the saved object converted to a bean, not the bean it passed in.
		return (ClassNameBean) converter
				.HB2AB(cntSQL.cmdHome.saveORupdate(insertClassName));
	}

	/**
	 * Perform classname delete
	 * 
	 * @param classNameBean
	 * @param r
	 * @throws BackendException
	 */
	public void delete(ClassNameBean classNameBean, Realm r)
			throws BackendException {
		if (classNameBean == null)
			throw new SchedulerException(SchedulerException.CLASSNAME_DELETE_BEAN_NULL);
		// Without an id, the record is located by realm and name. With an id, it is located by
		// realm and id, and the name is ignored.
		if (classNameBean.getId() == null) {
			if (classNameBean.getName() == null)
				throw new SchedulerException(SchedulerException.CLASSNAME_DELETE_KEYS_NULL);
			ClassName chkClassName = new ClassName();
			chkClassName.setRealm(r.getId());
			chkClassName.setName(classNameBean.getName());
			chkClassName = (ClassName) cntSQL.cmdHome.checkID(chkClassName,
					false);
			// A missing record is not an error: when no match is found, nothing is deleted and the
			// method returns normally.
			if (chkClassName.getId() > 0)
				cntSQL.cmdHome.delete(chkClassName);
		} else {
			ClassName chkClassName = (ClassName) converter
					.AB2HB(classNameBean);
			// The composite key built from the realm and the bean's id replaces whatever key the
			// conversion produced.
			chkClassName.setCompositeKey(new CompositeKey(r.getId(),
					classNameBean.getId()));
			chkClassName = (ClassName) cntSQL.cmdHome.checkID(chkClassName,
					false);
			if (chkClassName.getId() > 0)
				cntSQL.cmdHome.delete(chkClassName);
		}
	}

	/**
	 * Perform classname modify
	 * 
	 * @param classNameBean
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public ClassNameBean modify(ClassNameBean classNameBean, Realm r)
			throws BackendException {
		if (classNameBean == null)
			throw new SchedulerException(SchedulerException.CLASSNAME_MODIFY_BEAN_NULL);
		if (classNameBean.getId() == null)
			throw new SchedulerException(SchedulerException.CLASSNAME_MODIFY_ID_NULL);
		if (classNameBean.getName() == null)
			throw new SchedulerException(SchedulerException.CLASSNAME_MODIFY_NAME_NULL);
		// First confirms that a record with this realm and id exists; the return value of checkID
		// is not used.
		ClassName chkClassName = new ClassName();
		chkClassName.setCompositeKey(new CompositeKey(r.getId(), classNameBean
				.getId()));
		cntSQL.cmdHome.checkID(chkClassName, true);
		chkClassName = new ClassName();
		chkClassName.setRealm(r.getId());
		chkClassName.setName(classNameBean.getName());
		// Checks name uniqueness while letting the record keep its own name. Renaming id 5 to "X"
		// fails if "X" belongs to id 7, but proceeds if "X" is already id 5 or is not found.
		chkClassName = (ClassName) cntSQL.cmdHome.checkID(chkClassName, false);
		if (chkClassName.getId() > 0
				&& chkClassName.getId() != classNameBean.getId())
			throw new SchedulerException(SchedulerException.CLASSNAME_MODIFY_LOGICKEY_USED);
		ClassName modifyClassName = (ClassName) converter
				.AB2HB(classNameBean);
		// Only the realm is set before saving; the id comes from the converted bean.
		modifyClassName.setRealm(r.getId());
		return (ClassNameBean) converter
				.HB2AB(cntSQL.cmdHome
						.saveORupdate(modifyClassName));
	}

	/**
	 * Find list of Work associated to ClassName
	 * 
	 * @param workBean
	 * @param classNameBean
	 * @param p
	 * @param r
	 * @return
	 * @throws BackendException
	 */
	public BeanList<WorkBean> findClassNameWork(WorkBean workBean,
			ClassNameBean classNameBean, Paging p, Realm r)
			throws BackendException {
		// Both the class name and its id are required. The numeric codes are thrown directly
		// rather than through named constants.
		if (classNameBean == null)
			throw new SchedulerException(14103);
		if (classNameBean.getId() == null)
			throw new SchedulerException(14104);
		if (workBean == null)
			workBean = new WorkBean();
		Work work = (Work) converter.AB2HB(workBean);
		work.setRealm(r.getId());
		// Set after conversion, so the realm and class-name criteria replace any values carried in
		// the Work filter bean.
		work.setClassNameId(classNameBean.getId());
		BeanList<WorkBean> result = converter.list2BeanList(cntSQL.cmdHome
				.findByCriteria(work));
		// A WorkDAO is created with this DAO's logger and linked to this DAO through setDAO. Its
		// checkUsageStatus is then run on the found Work beans for the same realm.
		WorkDAO workDAO = new WorkDAO(logger);
		workDAO.setDAO(this);
		workDAO.checkUsageStatus(result, r);
		return result;
	}
}
