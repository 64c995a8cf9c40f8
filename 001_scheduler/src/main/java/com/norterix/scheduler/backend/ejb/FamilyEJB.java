/*
 * Offers search, insert, delete and modify of calendar families as a stateless EJB with remote and
 * local interfaces. Each method builds a fresh FamilyDAO and opens its connection with the read
 * token's last-modified user. It then resolves the realm string through checkRealm, delegates to
 * the DAO method of the same name, and closes the connection before returning. Searching requires
 * SCHEDULER_FIND_TIMER and changes require SCHEDULER_MODIFY_TIMER. A failure at any step goes to
 * ExceptionChecker with the DAO and then ends in a BackendException with code 0.
 */
package com.norterix.scheduler.backend.ejb;

import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.core.AbstractSchedulerEJB;
import com.norterix.scheduler.backend.core.local.FamilyLocal;
import com.norterix.scheduler.backend.core.remote.FamilyRemote;
import com.norterix.scheduler.backend.dao.FamilyDAO;
import com.norterix.scheduler.backend.utility.SchedulerAuthNames;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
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
 * Bean-managed transactions mean the container wraps no transaction around these methods. Both
 * interceptors run around each of them.
 */
@Interceptors({ Interceptor.class, AuthInterceptor.class })
@Stateless(name = "scheduler.FamilyEJB")
@TransactionManagement(value = TransactionManagementType.BEAN)
public class FamilyEJB extends AbstractSchedulerEJB implements FamilyRemote,
		FamilyLocal {

	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM\n"
					+ "5725-T18\n" + "(C)Copyright IBM Corp. 2014-2016.\n"
					+ "US Government Users Restricted Rights - Use, duplication or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Implementazione del metodo EJB di Ricerca della Famiglia di un Calendario.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_FIND_TIMER)
	public BeanList<FamilyBean> find(final FamilyBean familyBean,
			final Paging paging, final String token, final String realm)
			throws BackendException {
		// Creo il DAO della Famiglia del Calendario.
		final FamilyDAO familyDAO = new FamilyDAO(getLogger(dbUser));
		// Every step that can fail sits inside the try, including opening the connection, so the
		// DAO created above reaches ExceptionChecker even if setConnection throws.
		try {
			// Setto la connessione a Database
			familyDAO.setConnection(true, dbUser, getReadToken()
					.getLastModUser(), null, getApplication());

			// checkRealm must come after setConnection because it works through the same DAO. The
			// Realm it returns is then passed to the DAO call that follows.
			final Realm r = familyDAO.checkRealm(realm);

			// Eseguo la ricerca della Famiglia.
			final BeanList<FamilyBean> familyBeanList = familyDAO.find(
					familyBean, paging, r);

			// Chiudo la connessione al Database della Famiglia del Calendario.
			familyDAO.closeConnection();
			// Restituisco il Risultato della ricerca delle Famiglie.
			return familyBeanList;
		} catch (final Exception ex) {
			// If check returns normally, the next line still throws BackendException(0), so the
			// caller never receives a result from a failed search.
			ExceptionChecker.check(ex, familyDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Inserimento di una Nuova Famiglia di un
	 * Calendario.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public FamilyBean insert(final FamilyBean familyBean, final String token,
			final String realm) throws BackendException {
		// The returned bean is the DAO's result, not the argument that was sent in.
		final FamilyDAO familyDAO = new FamilyDAO(getLogger(dbUser));
		try {
			familyDAO.setConnection(true, dbUser, getReadToken()
					.getLastModUser(), null, getApplication());
			final Realm r = familyDAO.checkRealm(realm);
			final FamilyBean familyBeanInsert = familyDAO
					.insert(familyBean, r);
			// closeConnection is reached only when insert succeeds. On failure it is skipped and
			// the DAO goes to ExceptionChecker.
			familyDAO.closeConnection();
			return familyBeanInsert;
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, familyDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Cancellazione di una Famiglia di un Calendario.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public void delete(final FamilyBean familyBean, final String token,
			final String realm) throws BackendException {
		final FamilyDAO familyDAO = new FamilyDAO(getLogger(dbUser));
		try {
			familyDAO.setConnection(true, dbUser, getReadToken()
					.getLastModUser(), null, getApplication());
			final Realm r = familyDAO.checkRealm(realm);
			// Delete returns void, so success shows only as the absence of an exception.
			familyDAO.delete(familyBean, r);
			familyDAO.closeConnection();
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, familyDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}

	/**
	 * Implementazione del metodo EJB di Modifica di una Famiglia di un Calendario.
	 */
	@Override
	@AuthorizedBy(auths = SchedulerAuthNames.SCHEDULER_MODIFY_TIMER)
	public FamilyBean modify(final FamilyBean familyBean, final String token,
			final String realm) throws BackendException {
		final FamilyDAO familyDAO = new FamilyDAO(getLogger(dbUser));
		try {
			familyDAO.setConnection(true, dbUser, getReadToken()
					.getLastModUser(), null, getApplication());
			final Realm r = familyDAO.checkRealm(realm);
			// Modify follows the insert path, with the same authorization and a result that also
			// comes from the DAO.
			final FamilyBean familyBeanModify = familyDAO
					.modify(familyBean, r);
			familyDAO.closeConnection();
			return familyBeanModify;
		} catch (final Exception ex) {
			ExceptionChecker.check(ex, familyDAO, getLogger(dbUser));
			throw new BackendException(0);
		}
	}
}
