/*
 * Exposes the search, full listing, insert, delete and modify operations for job class names as a
 * stateless EJB, reachable through remote and local interfaces, plus a search of the jobs linked
 * to a class name. Every method follows the same path: it builds a new ClassNameDAO, opens its
 * connection, turns the realm string into a Realm with checkRealm, delegates to the DAO method of
 * the same name, closes the connection and returns. Nothing is kept between calls, so each call
 * owns its own DAO and connection. Any exception goes to ExceptionChecker with the DAO, and the
 * call then ends in a BackendException.
 */
package com.norterix.scheduler.backend.ejb;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.core.AbstractSchedulerEJB;
import com.norterix.scheduler.backend.core.local.ClassNameLocal;
import com.norterix.scheduler.backend.core.remote.ClassNameRemote;
import com.norterix.scheduler.backend.dao.ClassNameDAO;
import com.norterix.scheduler.backend.utility.SchedulerAuthNames;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.business.interceptors.AuthInterceptor;
import com.engiweb.toolkit.business.interceptors.AuthorizedBy;
import com.engiweb.toolkit.business.interceptors.Interceptor;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.utility.ExceptionChecker;

import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

/**
 * Both interceptors run around every business method. With bean-managed transactions the container
 * starts no transaction around these methods, so transaction handling is left to the code itself.
 */
@Interceptors({ Interceptor.class, AuthInterceptor.class })
@Stateless(name = "scheduler.ClassNameEJB")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class ClassNameEJB extends AbstractSchedulerEJB implements
		ClassNameRemote, ClassNameLocal {

	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM\n"
					+ "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n"
					+ "US Government Users Restricted Rights - Use, duplication or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Implementazione del metodo EJB di Ricerca Classe Nome Job.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_FIND_WORK)
	public BeanList<ClassNameBean> find(final ClassNameBean classNameBean,
			final Paging paging, final String token, final String realm)
			throws BackendException {
		// The DAO is declared outside the try so that the catch block can still hand it to
		// ExceptionChecker, even when setConnection is the step that fails.
		final ClassNameDAO classNameDAO = new ClassNameDAO(getLogger(dbUser));
		try {
			// The connection must be opened before checkRealm and find, because both go through
			// this DAO. The user passed in is the last-modified user taken from the read token.
			classNameDAO.setConnection(true, dbUser,
					getReadToken().getLastModUser(), null, getApplication());
			// Any exception from checkRealm skips the query and ends in the catch below.
			final Realm r = classNameDAO.checkRealm(realm);
			final BeanList<ClassNameBean> classNameBeans = classNameDAO.find(
					classNameBean, paging, r);
			// The connection is closed only on the success path. After a failure the DAO is passed
			// to ExceptionChecker instead.
			classNameDAO.closeConnection();
			return classNameBeans;
		} catch (final Exception ex) {
			// If check returns without throwing, the next line still ends the call with a
			// BackendException of code 0, so a failed call never returns a value.
			ExceptionChecker.check(ex, classNameDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Ricerca Completa di tutti i Nomi delle
	 * classi dei Job
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_FIND_WORK)
	public BeanList<ClassNameBean> findAll(final ClassNameBean classNameBean,
			final String token, final String realm) throws BackendException {
		final ClassNameDAO classNameDAO = new ClassNameDAO(getLogger(dbUser));
		try {
			classNameDAO.setConnection(true, dbUser,
					getReadToken().getLastModUser(), null, getApplication());
			// Same flow as find, except that no Paging is passed to the DAO.
			final Realm r = classNameDAO.checkRealm(realm);
			final BeanList<ClassNameBean> classNameBeans = classNameDAO
					.findAll(classNameBean, r);
			classNameDAO.closeConnection();
			return classNameBeans;
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, classNameDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Inserimento Nuovo Nome Classe di un
	 * Job.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_WORK)
	public ClassNameBean insert(final ClassNameBean classNameBean,
			final String token, final String realm) throws BackendException {
		final ClassNameDAO classNameDAO = new ClassNameDAO(getLogger(dbUser));
		try {
			// Insert, delete and modify open the connection with the same arguments as the
			// searches. They differ only in requiring SCHEDULER_MODIFY_WORK.
			classNameDAO.setConnection(true, dbUser,
					getReadToken().getLastModUser(), null, getApplication());
			final Realm r = classNameDAO.checkRealm(realm);
			// The caller gets the bean returned by the DAO, not its own argument.
			final ClassNameBean classNameBeanInsert = classNameDAO.insert(
					classNameBean, r);
			classNameDAO.closeConnection();
			return classNameBeanInsert;
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, classNameDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Cancellazione del Nome Classe di Job.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_WORK)
	public void delete(final ClassNameBean classNameBean, final String token,
			final String realm) throws BackendException {
		final ClassNameDAO classNameDAO = new ClassNameDAO(getLogger(dbUser));
		try {
			classNameDAO.setConnection(true, dbUser,
					getReadToken().getLastModUser(), null, getApplication());
			final Realm r = classNameDAO.checkRealm(realm);
			// delete returns nothing, so success is signalled only by the absence of an exception.
			classNameDAO.delete(classNameBean, r);
			classNameDAO.closeConnection();
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, classNameDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Modifica del Nome Classe di Job.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_WORK)
	public ClassNameBean modify(final ClassNameBean classNameBean,
			final String token, final String realm) throws BackendException {
		final ClassNameDAO classNameDAO = new ClassNameDAO(getLogger(dbUser));
		try {
			classNameDAO.setConnection(true, dbUser,
					getReadToken().getLastModUser(), null, getApplication());
			final Realm r = classNameDAO.checkRealm(realm);
			final ClassNameBean classNameBeanModify = classNameDAO.modify(
					classNameBean, r);
			classNameDAO.closeConnection();
			return classNameBeanModify;
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, classNameDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
	
	/**
	 * Implementazione del metodo EJB di Ricerca dei Job di un Nome Classe.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_FIND_WORK)
	public BeanList<WorkBean> findClassNameWork(WorkBean workBean, ClassNameBean classNameBean, final Paging paging, final String token, final String realm)
			throws BackendException {
		// Creo il DAO del Nome Classe Job.
		final ClassNameDAO classNameDAO = new ClassNameDAO(
				getLogger(dbUser));
		try {
			// Setto la connessione a Database
			classNameDAO.setConnection(true, dbUser,
					getReadToken().getLastModUser(), null, getApplication());

			// Both the WorkBean filter and the ClassNameBean reach the DAO together with the
			// paging and this Realm.
			final Realm r = classNameDAO.checkRealm(realm);

			// Eseguo la ricerca del Job.
			final BeanList<WorkBean> workBeanList = classNameDAO
					.findClassNameWork(workBean, classNameBean, paging, r);
			// Chiudo la connessione al Database del Nome Classe Job.
			classNameDAO.closeConnection();
			// Restituisco il Risultato della ricerca dei Job.
			return workBeanList;
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, classNameDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
}
