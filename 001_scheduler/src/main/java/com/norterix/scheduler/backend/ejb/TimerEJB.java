package com.norterix.scheduler.backend.ejb;

import com.norterix.audit.common.enums.event.EVENTS;
import com.norterix.audit.interceptors.AuditInterceptor;
import com.norterix.audit.interceptors.annotations.Audit;
import com.norterix.audit.interceptors.annotations.enums.AuditSigns;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.core.AbstractSchedulerEJB;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.backend.core.remote.TimerRemote;
import com.norterix.scheduler.backend.dao.TimerDAO;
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
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.utility.ExceptionChecker;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

/**
 * <b>TimerEJB</b> is a class that implements <b>TimerRemote</b> and <b>TimerLocal</b> interfaces, expands <b>AbstractSchedulerEJB</b> class, is a <b>STATELESS</b> 
 * and <b>TRANSACTION MANAGEMENT BEAN</b> feature session bean and includes the interceptors <b>Interceptor</b>, <b>AuthInterceptor</b> and <b>AuditInterceptor</b>.
 *    
 * @see com.norterix.scheduler.common.frontendbean.TimerBean
 * @see com.norterix.scheduler.backend.dao.TimerDAO
 * @see Interceptor
 */

@Stateless(name="scheduler.TimerEJB")
@TransactionManagement(value=TransactionManagementType.BEAN)
@Interceptors(value={Interceptor.class, AuthInterceptor.class, AuditInterceptor.class})
public class TimerEJB extends AbstractSchedulerEJB implements TimerRemote, TimerLocal{
	
	/**
	 * COPYRIGHT String contains the copyright indication.
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of Acme\n5725-T18\n(C)Copyright Acme Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	
	/**
	 * This class method is used to select a list of timers 
	 * from input <b>TimerBean</b> criteria
	 * 
	 * @param bean TimerBean - a reference to a <b>TimerBean</b>
	 * @param pg Paging - a reference to a <b>Paging</b> object defined by PM technology  
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return BeanList<TimerBean> representing a <b>BeanList<TimerBean></b>
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public BeanList<TimerBean> find(TimerBean bean, Paging pg, String token, String realm) throws BackendException {
		// A new DAO is built on every call, so this stateless bean keeps no connection or realm
		// between calls. The logger is fetched for dbUser here and again in the catch.
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			// The bean uses bean-managed transactions, so the container opens no transaction
			// around this method, and any commit or rollback belongs to the connection set up
			// here. The last-modifying user comes from getReadToken(); the token parameter is
			// never read in the body.
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			// The realm code is resolved only after the connection is set, on the same DAO. The
			// resulting Realm scopes the DAO call below, and a failure here reaches the catch
			// before any query runs.
			Realm r = dao.checkRealm(realm);
			BeanList<TimerBean> list = dao.find(bean,pg, r);
			// Reached only when every earlier step succeeded. On any exception this line is
			// skipped, and the DAO is handed to ExceptionChecker.check instead.
			dao.closeConnection();
			// This is the only normal exit, so callers get either the DAO's list or an exception.
			return list; 
		}catch (Exception ex){
			// Every Exception lands here, including a NullPointerException from a null argument.
			// The DAO and logger are passed along with it.
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		// Reached only if ExceptionChecker.check returns without throwing. A generic
		// BackendException with code 0 then replaces the original failure, and it also gives the
		// path after the catch the throw the compiler requires.
		throw new BackendException(0);
	}
	
	/**
	 * This class method is used to insert a <b>TimerBean</b> 
	 * 
	 * @param bean - a reference to a <b>TimerBean</b>  
	 * @param token - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return TimerBean representing a <b>TimerBean</b>
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public TimerBean insert(TimerBean bean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The caller receives the bean returned by dao.insert, not the argument that was
			// passed in.
			TimerBean timerBean= dao.insert(bean, r);
			dao.closeConnection();
			return timerBean; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		// This is the same fallback as in find: a BackendException with code 0 follows when the
		// checker returns normally.
		throw new BackendException(0);
	}

	
	/**
	 * This class method is used to delete a <b>TimerBean</b> 
	 * 
	 * @param bean TimerBean - a reference to a <b>TimerBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void delete(TimerBean bean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Only the bean and the resolved realm reach the DAO; which timer is removed is
			// decided there.
			dao.delete(bean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			// In the void methods the throw sits inside the catch, so a failure always ends in an
			// exception even when ExceptionChecker.check returns normally.
			throw new BackendException(0);
		} 
	}


	/**
	 * This class method is used to modify a <b>TimerBean</b> 
	 * 
	 * @param bean TimerBean - a reference to a <b>TimerBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return TimerBean - a reference to a <b>TimerBean</b> that was modified 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public TimerBean modify(TimerBean bean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The caller receives the DAO's result, not the bean it passed in.
			TimerBean timerToReturn = dao.modify(bean, r);
			dao.closeConnection();
			return timerToReturn;

		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}


	/**
	 * This class method is used to start executing a timer. 
	 * 
	 * @param bean TimerBean - A reference to a <b>TimerBean</b> 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session    
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@Audit(APPLICATION=IdeasApplications.SCHEDULER, EVENT=EVENTS.START, WHAT=AuditSigns.NONE, TARGET=AuditSigns.FIRST,OTHER=AuditSigns.NONE)
	@AuthorizedBy(
		auths = SchedulerAuthNames.SCHEDULER_EXECUTE_TIMER
	)
	public void start(TimerBean bean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			// start and stop are the only methods in this class annotated with @Audit.
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Whether the timer may be started is left to dao.start; nothing here inspects the
			// bean first.
			dao.start(bean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to stop executing a timer. 
	 * 
	 * @param bean TimerBean - a reference to a <b>TimerBean</b> 
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session     
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@Audit(APPLICATION=IdeasApplications.SCHEDULER, EVENT=EVENTS.STOP, WHAT=AuditSigns.NONE, TARGET=AuditSigns.FIRST,OTHER=AuditSigns.NONE)
	@AuthorizedBy(
		auths = SchedulerAuthNames.SCHEDULER_EXECUTE_TIMER
	)
	public void stop(TimerBean bean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// This mirrors start: the state change is left entirely to dao.stop.
			dao.stop(bean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to monitor an executing timer. 
	 * 
	 * @param bean TimerBean - a reference to a <b>TimerBean</b> 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session    
	 * 
	 * @return TimerBean representing a <b>TimerBean</b> information for monitoring purposes.
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public TimerBean monitor(TimerBean bean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Monitoring uses the same find permission as find and the work queries, and only
			// reads through the DAO.
			TimerBean timerBean= dao.monitor(bean, r);
			dao.closeConnection();
			return timerBean; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}
	
		
	/**
	 * This class method is used to find a list of works from a input <b>TimerBean</b>
	 *
	 * @param task WorkBean - A reference to a input <b>WorkBean</b> 
	 * @param timer TimerBean - A reference to a input <b>TimerBean</b>
	 * @param pg Paging - a reference to a <b>Paging</b> object defined by PM technology 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session    
	 * 
	 * @return BeanList<WorkBean> representing a <b>WorkBean</b> list.
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public BeanList<WorkBean> findTimerWork(WorkBean task, TimerBean timer, Paging pg, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The work filter and the timer are passed unchanged; the paging applies to the
			// returned work list.
			BeanList<WorkBean> list = dao.findTimerWork(task, timer, pg, r);
			dao.closeConnection();
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao, this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}
	
		
	/**
	 * This class method is used to find an hierarchic list of works from a input <b>TimerBean</b>
	 * 
	 * @param task WorkBean - A reference to a input <b>WorkBean</b> 
	 * @param timer TimerBean - A reference to a input <b>TimerBean</b>
	 * @param token String - A reference to a SessionToken 
	 * @param realm String - a reference to a realm code independent by the session    
	 * 
	 * @return BeanList<WorkBean> representing an hierarchic <b>WorkBean</b> list.
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public BeanList<WorkBean> findHierTimerWork(WorkBean task, TimerBean timer, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// No Paging is passed here, unlike findTimerWork.
			BeanList<WorkBean> list = dao.findHierTimerWork(task, timer, r);
			dao.closeConnection();
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao, this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);

	}

	/**
	 * This class method is used to insert work from a input <b>TimerBean</b>
	 *
	 * @param timer TimerBean - A reference to a input <b>TimerBean</b>
	 * @param workBean WorkBean - A reference to a input <b>WorkBean</b> 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void insertTimerWork(TimerBean timer, WorkBean workBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			// This passes null instead of the read token's last-modifying user, so getReadToken()
			// is not called. insertTimerWork, deleteTimerWork and getPath are the methods here
			// that do this.
			dao.setConnection(true, this.dbUser, null,null, getApplication());
			Realm r = dao.checkRealm(realm);
			dao.insertTimerWork(timer, workBean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
		
	}

		
	/**
	 * This class method is used to modify work from a input <b>TimerBean</b>
	 * 
	 * @param workBean WorkBean - A reference to a input <b>WorkBean</b> 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session    
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void modifyTimerWork(WorkBean workBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Only the WorkBean and the realm reach the DAO; no TimerBean is involved.
			dao.modifyTimerWork(workBean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to delete work from a input <b>TimerBean</b>
	 * 
	 * @param workBean WorkBean - A reference to a input <b>WorkBean</b> 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void deleteTimerWork(WorkBean workBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			// As in insertTimerWork, null is passed as the user and getReadToken() is not called.
			dao.setConnection(true, this.dbUser, null, null, getApplication());
			Realm r = dao.checkRealm(realm);
			dao.deleteTimerWork(workBean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to move a work inside a <b>TimerBean</b> 
	 * 
	 * @param bean TimerBean - a reference to a <b>TimerBean</b>
	 * @param workBean WorkBean - a reference to the <b>WorkBean</b> to be moved
	 * @param move int - the new sequence order of the work
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void move(TimerBean bean, WorkBean workBean, int move, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser,  this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The new sequence position is passed to dao.move as given; this method applies no
			// bounds to it.
			dao.move(bean,workBean,move, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to get all work details for the execution path from a input <b>WorkBean</b> 
	 * 
	 * @param task WorkBean - A reference to a input <b>WorkBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session  
	 * 
	 * @return BeanList<WorkBean> representing a <b>WorkBean</b> detail list.
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public BeanList<WorkBean> getPath(WorkBean task, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			// Null is passed as the user here too, so this read does not depend on getReadToken().
			dao.setConnection(true, this.dbUser,  null,null, getApplication());
			Realm r = dao.checkRealm(realm);
			BeanList<WorkBean> workBeanList = dao.getPath(task, r);
			dao.closeConnection();
			return workBeanList; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}

	/**
	 * This class method is used to get properties from the indicated <b>WorkPropBean</b> 
	 * 
	 * @param workPropBean WorkPropBean - a reference to a <b>workPropBean</b>
	 * @param pg Paging - a reference to a <b>Paging</b> object defined by PM technology  
	 * @param token String - a reference to a SessionToken  
	 * @param realm String - A reference to a realm code independent by the session
	 * @return BeanList<WorkPropBean> representing a <b>WorkPropBean</b> property detail list.
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public BeanList<WorkPropBean> findTimerWorkProp(WorkPropBean workPropBean, Paging pg, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// This delegates to findProperty, so the DAO method name differs from this one.
			BeanList<WorkPropBean> work = dao.findProperty(workPropBean, pg, r);
			dao.closeConnection();
			return work; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}
	

	/**
	 * This class method is used to insert a <b>WorkPropBean</b> 
	 * 
	 * @param workPropBean WorkPropBean - A reference to a <b>workPropBean</b> that represents a work property to be inserted
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void insertTimerWorkProp(WorkPropBean workPropBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// This is the single-property form; insertTimerWorkProperties calls the same
			// insertProperty once per list entry.
			dao.insertProperty(workPropBean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to insert a <b>WorkPropBean</b> list 
	 * 
	 * @param workBean WorkBean - A reference to a <b>workBean</b> that holds the properties to be inserted
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void insertTimerWorkProperties(WorkBean workBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// A null or empty property list skips the loop, so the call only opens and closes the
			// connection. A null workBean throws a NullPointerException inside the try, which
			// surfaces as a BackendException.
			if (workBean.getTimerWorkProps() != null )
				for ( WorkPropBean workPropBean: workBean.getTimerWorkProps()){
					// Each property is inserted by its own DAO call on the one connection, in list
					// order. If one fails, the earlier ones have already been sent and the rest
					// are skipped.
					dao.insertProperty(workPropBean, r);
				}
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	

	/**
	 * This class method is used to delete a <b>WorkPropBean</b> 
	 * 
	 * @param workPropBean WorkPropBean - A reference to a <b>WorkPropBean</b> to be deleted 
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void deleteTimerWorkProp(WorkPropBean workPropBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			dao.deleteProperty(workPropBean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to delete a <b>WorkPropBean</b> list 
	 * 
	 * @param workBean WorkBean - A reference to a <b>WorkBean</b> that holds the properties to be deleted
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void deleteTimerWorkProperties(WorkBean workBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The null handling matches insertTimerWorkProperties: a null list means no deletes,
			// and a null workBean ends in a BackendException.
			if (workBean.getTimerWorkProps() != null )
				for ( WorkPropBean workPropBean: workBean.getTimerWorkProps()){
					// Properties are deleted one by one. A failure stops the loop with earlier
					// deletes already issued on this connection.
					dao.deleteProperty(workPropBean, r);
				}
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	
	/**
	 * This class method is used to modify a <b>WorkPropBean</b> 
	 * 
	 * @param workPropBean WorkPropBean - A reference to a <b>WorkPropBean</b> that has been modified
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void modifyTimerWorkProp(WorkPropBean workPropBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			dao.modifyProperty(workPropBean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}

	/**
	 * This class method is used to modify a <b>WorkPropBean</b> list 
	 * 
	 * @param workBean WorkBean - A reference to a <b>WorkBean</b> that holds the modified properties
	 * @param token String - A reference to a SessionToken
	 * @param realm String - A reference to a realm code independent by the session   
	 * 
	 * @throws BackendException
	 * 
	 */	
	@Override
	@AuthorizedBy(auths=SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void modifyTimerWorkProperties(WorkBean workBean, String token, String realm) throws BackendException {
		TimerDAO dao=new TimerDAO(this.getLogger(this.dbUser));
		try{
			
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The null handling matches the insert and delete list variants.
			if (workBean.getTimerWorkProps() != null )
				for ( WorkPropBean workPropBean: workBean.getTimerWorkProps()){
					// Each property is modified with its own call. A failure part way leaves later
					// entries untouched and earlier ones already sent.
					dao.modifyProperty(workPropBean, r);
				}
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			throw new BackendException(0);
		} 
	}
	

}
