package com.norterix.scheduler.backend.ejb;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.core.AbstractSchedulerEJB;
import com.norterix.scheduler.backend.core.local.TimerHistoryLocal;
import com.norterix.scheduler.backend.core.remote.TimerHistoryRemote;
import com.norterix.scheduler.backend.dao.TimerHistoryDAO;
import com.norterix.scheduler.common.frontendbean.SchedulerChartBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.business.interceptors.AuthInterceptor;
import com.engiweb.toolkit.business.interceptors.Interceptor;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.utility.ExceptionChecker;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

/**
 * <b>TimerHistoryEJB</b> is a class that implements <b>TimerHistoryRemote</b> and <b>TimerHistoryLocal</b> interfaces, expands <b>AbstractSchedulerEJB</b> class, is a <b>STATELESS</b> 
 * and <b>TRANSACTION MANAGEMENT BEAN</b> feature session bean and includes the interceptors <b>Interceptor</b> and <b>AuthInterceptor</b>.
 *    
 * @see com.norterix.scheduler.common.frontendbean.TimerHistoryBean
 * @see com.norterix.scheduler.backend.dao.TimerHistoryDAO
 * @see Interceptor
 */

@Stateless(name="scheduler.TimerHistoryEJB")
@TransactionManagement(value=TransactionManagementType.BEAN)
@Interceptors(value={Interceptor.class, AuthInterceptor.class})
public class TimerHistoryEJB extends AbstractSchedulerEJB implements TimerHistoryRemote, TimerHistoryLocal{

	/**
	 * COPYRIGHT String contains the copyright indication.
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of Acme\n5725-T18\n(C)Copyright Acme Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	/**
	 * This class method is used to select a list of timers key group. 
	 * 
	 * @param bean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param page Paging - a reference to a <b>Paging</b> object defined by PM technology  
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return BeanList<TimerHistoryBean> representing a <b>BeanList<TimerHistoryBean></b>
	 * @throws BackendException
	 * 
	 */	
	@Override
	public BeanList<TimerHistoryBean> findGroupKeys(TimerHistoryBean bean, Paging page, String token, String realm) throws BackendException {
		// This class lists no AuditInterceptor, and its methods carry no @AuthorizedBy. Each call
		// still builds a fresh DAO, sets the connection, resolves the realm, calls the DAO, and
		// closes only on success.
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			// The token argument is not read; the last-modifying user comes from getReadToken().
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The page is passed to the DAO unchanged together with the resolved realm.
			BeanList<TimerHistoryBean> list = dao.findGroupKeys(bean, page, r);
			dao.closeConnection();
			// This is the only normal exit; callers get the list or an exception.
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		// Reached only when ExceptionChecker.check returns normally, and a BackendException with
		// code 0 then replaces the original cause.
		throw new BackendException(0);
	}
	
	/**
	 * This class method is used to provide a list of execution timers according to criteria. 
	 * 
	 * @param timerHistoryBean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return BeanList<TimerHistoryBean> representing a <b>TimerHistoryBean</b> list.
	 * @throws BackendException
	 * 
	 */	
	@Override
	public BeanList<TimerHistoryBean> findForTaskChart(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// This takes no Paging argument, so any limit on the result comes from the DAO query.
			BeanList<TimerHistoryBean> list = dao.findForTaskChart(timerHistoryBean, r);
			dao.closeConnection();
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}

	
	/**
	 * This class method is used to provide a list of execution timers according to criteria. 
	 * 
	 * @param timerHistoryBean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return BeanList<SchedulerChartBean> representing a <b>SchedulerChartBean</b> list.
	 * @throws BackendException
	 * 
	 */	
	@Override
	public BeanList<SchedulerChartBean> findForSchedulerChart(TimerHistoryBean timerHistoryBean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The criteria come in as a TimerHistoryBean, but the rows come back as
			// SchedulerChartBean.
			BeanList<SchedulerChartBean> list = dao.findForSchedulerChart(timerHistoryBean, r);
			dao.closeConnection();
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}
	
	/**
	 * This class method is used to select a list of timers 
	 * from input <b>TimerHistoryBean</b> criteria
	 * 
	 * @param bean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param pg Paging - a reference to a <b>Paging</b> object defined by PM technology  
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return BeanList<TimerHistoryBean> representing a <b>BeanList<TimerHistoryBean></b>
	 * @throws BackendException
	 * 
	 */	
	@Override
	public BeanList<TimerHistoryBean> find(TimerHistoryBean bean, Paging pg, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// This is the paged search; findAll below takes the same kind of criteria without
			// paging.
			BeanList<TimerHistoryBean> list = dao.find(bean,pg, r);
			dao.closeConnection();
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}
	
	/**
	 * This class method is used to select all the timers 
	 * matching input <b>TimerHistoryBean</b> criteria
	 * 
	 * @param bean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return BeanList<TimerHistoryBean> representing a <b>BeanList<TimerHistoryBean></b>
	 * @throws BackendException
	 * 
	 */	
	@Override
	public BeanList<TimerHistoryBean> findAll(TimerHistoryBean bean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// No Paging is passed, so the size of the result depends only on the criteria and the
			// DAO.
			BeanList<TimerHistoryBean> list = dao.findAll(bean,r);
			dao.closeConnection();
			return list; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}
	
	/**
	 * This class method is used to insert a <b>TimerHistoryBean</b> 
	 * 
	 * @param bean - a reference to a <b>TimerHistoryBean</b>  
	 * @param token - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return TimerHistoryBean representing a <b>TimerHistoryBean</b>
	 * @throws BackendException
	 * 
	 */	
	@Override
	public TimerHistoryBean insert(TimerHistoryBean bean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The caller receives the DAO's bean, not the argument.
			TimerHistoryBean timerHistoryBean= dao.insert(bean, r);
			dao.closeConnection();
			return timerHistoryBean; 
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}

	
	/**
	 * This class method is used to delete a <b>TimerHistoryBean</b> 
	 * 
	 * @param bean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @throws BackendException
	 * 
	 */	
	@Override
	public void delete(TimerHistoryBean bean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Only the bean and the realm reach the DAO; what is deleted is decided there.
			dao.delete(bean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			// The throw sits inside the catch, so a failure always ends in an exception.
			throw new BackendException(0);
		} 
	}


	/**
	 * This class method is used to modify a <b>TimerHistoryBean</b> 
	 * 
	 * @param bean TimerHistoryBean - a reference to a <b>TimerHistoryBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @return TimerHistoryBean - a reference to a <b>TimerHistoryBean</b> that was modified 
	 * @throws BackendException
	 * 
	 */	
	@Override
	public TimerHistoryBean modify(TimerHistoryBean bean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(), null, getApplication());
			Realm r = dao.checkRealm(realm);
			// The caller receives the DAO's result rather than the input bean.
			TimerHistoryBean timerToReturn = dao.modify(bean, r);
			dao.closeConnection();
			return timerToReturn;

		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
		} 
		throw new BackendException(0);
	}


	/**
	 * This class method is used to clear the list of timers 
	 * from input <b>TimerHistoryBean</b> criteria
	 * 
	 * @param bean - a reference to a <b>TimerHistoryBean</b>
	 * @param token String - a reference to a SessionToken
	 * @param realm String - a reference to a realm code independent by the session   
	 *  
	 * @throws BackendException
	 * 
	 */	
	@Override
	public void clearAll(TimerHistoryBean bean, String token, String realm) throws BackendException {
		TimerHistoryDAO dao=new TimerHistoryDAO(this.getLogger(this.dbUser));
		try{
			dao.setConnection(true, this.dbUser, this.getReadToken().getLastModUser(),null, getApplication());
			Realm r = dao.checkRealm(realm);
			// Which history rows are cleared is decided by dao.clearAll from the bean and the
			// resolved realm; nothing in this method narrows the scope.
			dao.clearAll(bean, r);
			dao.closeConnection();
		}catch (Exception ex){
			ExceptionChecker.check(ex, dao,  this.getLogger(this.dbUser));
			// This matches the other void methods: any failure, including a null bean, ends in a
			// BackendException.
			throw new BackendException(0);
		} 
	}
	
}
