/*
 * Exposes scheduler, scheduler-property and configuration operations as a stateless EJB whose
 * methods all follow one pattern. Each call builds its own SchedulerDAO, sets its connection from
 * the inherited dbUser and application, makes one or a few DAO calls, and closes the connection
 * before returning. No DAO or connection is kept between calls; the only shared state is what the
 * inherited base class provides. Any failure is passed to ExceptionChecker and then rethrown as a
 * BackendException with code 0.
 */
package com.norterix.scheduler.backend.ejb;

import com.norterix.audit.common.enums.event.EVENTS;
import com.norterix.audit.interceptors.AuditInterceptor;
import com.norterix.audit.interceptors.annotations.Audit;
import com.norterix.audit.interceptors.annotations.enums.AuditSigns;
import com.norterix.scheduler.backend.core.AbstractSchedulerEJB;
import com.norterix.scheduler.backend.core.local.SchedulerLocal;
import com.norterix.scheduler.backend.core.remote.SchedulerRemote;
import com.norterix.scheduler.backend.dao.SchedulerDAO;
import com.norterix.scheduler.backend.utility.SchedulerAuthNames;
import com.norterix.scheduler.common.frontendbean.ConfigurationBean;
import com.norterix.scheduler.common.frontendbean.SchedulerBean;
import com.norterix.scheduler.common.frontendbean.SchedulerPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.business.interceptors.AuthInterceptor;
import com.engiweb.toolkit.business.interceptors.AuthorizedBy;
import com.engiweb.toolkit.business.interceptors.Interceptor;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.utility.ExceptionChecker;

import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

/**
 * Interceptors run around every business method in the order listed: Interceptor wraps
 * AuthInterceptor, which wraps AuditInterceptor. Reordering or dropping an entry changes which
 * checks surround each method body.
 */
@Interceptors({Interceptor.class, AuthInterceptor.class,AuditInterceptor.class})
@Stateless(name = "scheduler.SchedulerEJB")
@TransactionManagement(TransactionManagementType.BEAN)
public class SchedulerEJB extends AbstractSchedulerEJB implements SchedulerRemote,SchedulerLocal {
    // Static text constant; nothing in this class reads it.
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
            + "5725-T18\n(C)Copyright Example Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    // Passes the filter bean and paging straight to SchedulerDAO.findAllSchedulers; token and
    // realm are not read in the body.
    @AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_FIND_TIMER)
    public BeanList<SchedulerBean> findAllSchedulers(SchedulerBean bean, Paging paging, String token, String realm) throws BackendException {
        // A fresh DAO per call keeps the pooled stateless instance free of per-request state,
        // since successive calls may come from different callers.
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            // The connection must be set before any DAO query. The third argument is the
            // last-modifying user from the inherited read token, so that token must be available
            // when the method runs.
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            BeanList<SchedulerBean> result = dao.findAllSchedulers(bean, paging);
            // The connection is closed only on the success path, after the result has been fetched
            // and before it is returned.
            dao.closeConnection();
            return result;
        } catch (Exception ex) {
            // ExceptionChecker receives the DAO as well as the exception. If it returns normally,
            // the caller sees the generic BackendException(0) below, never the original exception
            // type.
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // Same flow as findAllSchedulers but delegates to SchedulerDAO.find, so any difference in
    // matching is decided inside the DAO.
    @AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_FIND_TIMER)
    public BeanList<SchedulerBean> find(SchedulerBean bean, Paging paging, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            BeanList<SchedulerBean> result = dao.find(bean, paging);
            dao.closeConnection();
            return result;
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // Needs the modify authority rather than the find one, and returns the bean the DAO insert
    // gives back rather than the argument.
    @AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
    public SchedulerBean insert(SchedulerBean schedulerBean, String token, String realm)  throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            SchedulerBean result =   dao.insert(schedulerBean);
            dao.closeConnection();
            return result;
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // Delete returns nothing, so a caller learns of failure only through the BackendException.
    @AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
    public void delete(SchedulerBean bean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            dao.delete(bean);
            dao.closeConnection();
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // Returns the DAO's result, which may differ from the bean passed in.
    @AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
    public SchedulerBean modify(SchedulerBean bean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            SchedulerBean result =dao.modify(bean);
            dao.closeConnection();
            return result;
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // The only method carrying @Audit, with the first argument as target and the SYNCHRONIZE
    // event. It is also the only one that needs the execute authority.
    @AuthorizedBy (auths = {SchedulerAuthNames.SCHEDULER_EXECUTE_TIMER})
    @Audit(TARGET = AuditSigns.FIRST, WHAT = AuditSigns.NONE, OTHER = AuditSigns.NONE, APPLICATION = IdeasApplications.SCHEDULER, EVENT = EVENTS.SYNCHRONIZE)
    public void synchronize(SchedulerBean schedulerBean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            // Unlike the other methods, this passes null where they pass the last-modifying user.
            // That user goes to synchronize directly instead, read from the readToken field rather
            // than through getReadToken().
            dao.setConnection(true, dbUser, null, null, getApplication());
            // The realm is checked first; if checkRealm throws, synchronize is never reached.
            dao.checkRealm(realm);
            dao.synchronize(schedulerBean, this.readToken.getLastModUser());
            dao.closeConnection();
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // Property lookup is scoped by both the property filter and the owning scheduler bean, with
    // paging applied by the DAO.
    @AuthorizedBy (auths = {SchedulerAuthNames.SCHEDULER_FIND_TIMER})
    public BeanList<SchedulerPropBean> findProperty(SchedulerPropBean prop, SchedulerBean scheduler, Paging paging, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            BeanList<SchedulerPropBean> bl = dao.findProperty(prop, scheduler, paging);
            dao.closeConnection();
            return bl;
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    @AuthorizedBy (auths = {SchedulerAuthNames.SCHEDULER_MODIFY_TIMER})
    public SchedulerPropBean insertProperty(BeanList<SchedulerPropBean> props, SchedulerBean schedulerBean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            // The result of checkAB replaces the incoming scheduler bean, so insertProperty works
            // on the checked object rather than the caller's.
            schedulerBean = (SchedulerBean)dao.checkAB(schedulerBean, true);
            dao.insertProperty(props, schedulerBean);
            dao.closeConnection();
            // Always returns null on success, so callers get no property bean back despite the
            // return type.
            return null;
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    @AuthorizedBy (auths = {SchedulerAuthNames.SCHEDULER_MODIFY_TIMER})
    public void modifyProperty(BeanList<SchedulerPropBean> props, SchedulerBean schedulerBean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            // Each property is modified in its own DAO call, in list order. An exception partway
            // stops the loop after the earlier properties have already been sent. An empty list
            // only opens and closes the connection.
            for (SchedulerPropBean schedulerPropBean : props) {
            dao.modifyProperty(schedulerPropBean, schedulerBean);
            }
            dao.closeConnection();
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    @AuthorizedBy (auths = {SchedulerAuthNames.SCHEDULER_MODIFY_TIMER})
    public void deleteProperty(SchedulerPropBean schedulerPropBean, SchedulerBean schedulerBean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            // Both beans pass through checkAB before the delete, and the results replace the
            // parameters.
            schedulerBean = (SchedulerBean) dao.checkAB(schedulerBean, true);
            schedulerPropBean = (SchedulerPropBean) dao.checkAB(schedulerPropBean, true);
            dao.deleteProperty(schedulerPropBean, schedulerBean);
            dao.closeConnection();
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

    // Unlike every other public method here, this one has no @AuthorizedBy. It is also the only
    // one that passes false as the first setConnection argument.
    public BeanList<ConfigurationBean> findConfiguration(ConfigurationBean cBean, Paging paging, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(false, dbUser, getReadToken().getLastModUser(), null, getApplication());
            BeanList<ConfigurationBean> result = dao.findConfiguration(cBean, paging);
            dao.closeConnection();
            return result;
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }


    // The whole list goes to the DAO in one call, whereas modifyProperty loops over its list here.
    @AuthorizedBy (auths = {SchedulerAuthNames.SCHEDULER_MODIFY_TIMER})
    public void modifyConfiguration(List<ConfigurationBean> cBean, String token, String realm) throws BackendException {
        SchedulerDAO dao = new SchedulerDAO(getLogger(dbUser));
        try {
            dao.setConnection(true, dbUser, getReadToken().getLastModUser(), null, getApplication());
            dao.modifyConfiguration(cBean);
            dao.closeConnection();
        } catch (Exception ex) {
            ExceptionChecker.check(ex, dao, getLogger(dbUser));
            throw new BackendException(0);
        }
    }

}
