/*
 * Serves scheduler work records, their contexts, their properties and their timers through a
 * stateless session bean with remote and local views, passing each operation to a fresh WorkDAO.
 * Every public method follows the same sequence: open a connection as dbUser with the user from
 * the read token, turn the realm name into a Realm through checkRealm, make one DAO call (or a
 * loop of them) with that Realm, then close the connection and return. Any exception goes to
 * ExceptionChecker and then surfaces as a BackendException. Nothing is kept between calls beyond
 * what the base class holds.
 */
package com.norterix.scheduler.backend.ejb;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.core.AbstractSchedulerEJB;
import com.norterix.scheduler.backend.core.local.WorkLocal;
import com.norterix.scheduler.backend.core.remote.WorkRemote;
import com.norterix.scheduler.backend.dao.WorkDAO;
import com.norterix.scheduler.backend.utility.SchedulerAuthNames;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.business.interceptors.AuthInterceptor;
import com.engiweb.toolkit.business.interceptors.AuthorizedBy;
import com.engiweb.toolkit.business.interceptors.Interceptor;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.utility.ExceptionChecker;

import java.util.ArrayList;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

@Stateless(name = "scheduler.WorkEJB")
@TransactionManagement(TransactionManagementType.BEAN)
@Interceptors({ Interceptor.class, AuthInterceptor.class })
public class WorkEJB extends AbstractSchedulerEJB implements WorkRemote, WorkLocal {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings\n5725-T18\n(C)Copyright Acme Holdings 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

	@Override
	@AuthorizedBy(auths = { SchedulerAuthNames.SCHEDULER_FIND_WORK })
	public BeanList<WorkBean> find(WorkBean bean, Paging paging, String token, String realm) throws BackendException {
		// A new DAO per call keeps the connection it opens confined to this invocation. This suits
		// a stateless bean whose pooled instances serve many callers.
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			// The realm string is resolved before the data call because every DAO method used in
			// this class takes the Realm object, not the name.
			Realm r = dao.checkRealm(realm);
			BeanList<WorkBean> result = dao.find(bean, paging, r);
			// closeConnection is reached only on the success path. When an exception is thrown,
			// the DAO is handed to ExceptionChecker.check instead, so cleanup after a failure
			// depends on that call.
			dao.closeConnection();
			return result;
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			// If check returns rather than throwing, this code-0 exception still ends the call, so
			// a caller never receives a result after a failure.
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_FIND_WORK})
	public ArrayList<String> findContext(String serviceName, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Context names come back as plain strings for the given service name, exactly as the
			// DAO builds the list.
			ArrayList<String> result = dao.findContext(serviceName, r);
			dao.closeConnection();
			return result;
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_FIND_WORK})
	public void deleteContext(String serviceName, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// This removal is guarded by the find-work authority listed above, not by the
			// modify-work authority that the other deletes require.
			dao.deleteContext(serviceName, r);
			dao.closeConnection();
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_MODIFY_WORK})
	public WorkBean insert(WorkBean bean, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			WorkBean result = dao.insert(bean, r);
			dao.closeConnection();
			return result;
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_MODIFY_WORK})
	public void delete(WorkBean bean, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			dao.delete(bean, r);
			dao.closeConnection();
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_MODIFY_WORK})
	public WorkBean modify(WorkBean bean, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			WorkBean result = dao.modify(bean, r);
			dao.closeConnection();
			return result;
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}	
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_FIND_WORK})
	public BeanList<WorkPropBean> findProperty(WorkPropBean bean, WorkBean workBean, Paging paging, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The DAO receives both the property filter and the parent work bean, together with
			// the paging window, so results are limited to what that query selects.
			BeanList<WorkPropBean> result = dao.findProperty(bean, workBean, paging, r);
			dao.closeConnection();
			return result;
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_MODIFY_WORK})
	public void insertProperty(WorkBean workBean, BeanList<WorkPropBean> props, Paging paging, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The parent work is passed through checkAB before any property is written. Properties
			// are then inserted one DAO call at a time in list order. An exception on one entry
			// stops the loop, so later entries are not attempted. An empty list still opens and
			// closes a connection but writes nothing.
			workBean = (WorkBean) dao.checkAB(workBean, true);
			for (WorkPropBean workPropBean : props) {
				dao.insertProperty(workPropBean, r);
			}
			dao.closeConnection();
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_MODIFY_WORK})
	public void modifyProperty(BeanList<WorkPropBean> props, WorkBean workBean, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Each property is modified with its own DAO call in list order. The first exception
			// skips all remaining entries.
			for (WorkPropBean workPropBean : props) {
				dao.modifyProperty(workPropBean, r);
			}
			dao.closeConnection();
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_MODIFY_WORK})
	public void deleteProperty(WorkPropBean workPropBeanKey, WorkBean workBeanKey, BeanList<WorkPropBean> props, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Both keys go through checkAB before the delete, but only the property key is passed
			// to deleteProperty.
			workBeanKey = (WorkBean)dao.checkAB(workBeanKey, true);
			workPropBeanKey = (WorkPropBean)dao.checkAB(workPropBeanKey, true);
			dao.deleteProperty(workPropBeanKey, r);
			dao.closeConnection();
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	@Override
	@AuthorizedBy(auths={SchedulerAuthNames.SCHEDULER_FIND_WORK})
	public BeanList<TimerBean> findWorkTimer(TimerBean timerBean, WorkBean workBean, Paging p, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The timers are looked up through the work bean, using the timer bean as a filter and
			// p as the paging window.
			BeanList<TimerBean> result = dao.findWorkTimer(timerBean, workBean, p, r);
			dao.closeConnection();
			return result;
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	@Override
	public void refreshProperties(WorkBean bean, String token, String realm) throws BackendException {
		WorkDAO dao = new WorkDAO(getLogger(dbUser));
		try {
			dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			dao.refreshProperties(bean, r);
			dao.closeConnection();
		} catch (Exception ex) {
			ExceptionChecker.check(ex, dao, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
}
