package com.engiweb.pm.dao;

import com.engiweb.logger.ILogger;
import com.engiweb.pm.dao.db.DBType;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.pm.entity.Bean;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.DBMSException;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.CompositeType;
import org.hibernate.type.Type;

/**
 * Stand-in for the maker's persistence command home (com.engiweb.pm.dao.CmdHome),
 * handing on to Hibernate 5: one session and its transaction, in the schema of
 * the database user it was opened for. The session factory is configured by
 * the hibernate.cfg.xml of the program, the dialect by IDEAS_DB_DIALECT.
 * <p>
 * A bean is searched by example: its set fields (the parts of its key
 * included, and those of the beans it refers to), plus the criteria added to
 * it, a field with a criterion leaving the example.
 */
public class CmdHome {

	private static SessionFactory sessionFactory;

	private final ILogger logger;

	private Session session;

	private Transaction transaction;

	/**
	 * @param application the application of the session, which the stand-in does not need
	 */
	public CmdHome(String application, ILogger logger) {
		this.logger = logger;
	}

	/**
	 * The session factory, its DataSource looked up by the name the
	 * configuration gives.
	 */
	private static synchronized SessionFactory getSessionFactory() throws NamingException {
		if (sessionFactory == null) {
			Configuration configuration = new Configuration().configure();
			InitialContext context = new InitialContext();
			try {
				configuration.getProperties().put(AvailableSettings.DATASOURCE,
						context.lookup(configuration.getProperty(AvailableSettings.DATASOURCE)));
			} finally {
				context.close();
			}
			String dialect = IdeasEnvironments.IDEAS_DB_DIALECT.getValue();
			if (dialect != null) {
				configuration.setProperty("hibernate.dialect", dialect);
			}
			sessionFactory = configuration.buildSessionFactory();
		}
		return sessionFactory;
	}

	/**
	 * Opens a session and its transaction in the schema of the database user.
	 */
	public void openTransaction(String dbUser) throws DBMSException {
		try {
			session = getSessionFactory().openSession();
			transaction = session.beginTransaction();
			if (dbUser != null && Global.getDBType() == DBType.POSTGRE) {
				session.doWork(c -> {
					try (Statement s = c.createStatement()) {
						s.execute("set search_path to " + dbUser);
					}
				});
			}
		} catch (HibernateException e) {
			throw error(e);
		} catch (NamingException e) {
			throw new DBMSException(DBMSException.SQL_ERROR, e.toString());
		}
	}

	public void openCurrentTransaction(String schema) throws DBMSException {
		openTransaction(schema);
	}

	/**
	 * Commits (or rolls back) the transaction and closes the session.
	 */
	public void closeTransaction(boolean commit) throws DBMSException {
		if (session == null) {
			return;
		}
		try {
			if (transaction.isActive()) {
				if (commit) {
					transaction.commit();
				} else {
					transaction.rollback();
				}
			}
		} catch (HibernateException e) {
			throw error(e);
		} finally {
			session.close();
			session = null;
		}
	}

	/**
	 * Commits the work done so far and goes on in a new transaction.
	 */
	public void commit() throws DBMSException {
		try {
			transaction.commit();
			transaction = session.beginTransaction();
		} catch (HibernateException e) {
			throw error(e);
		}
	}

	public SessionImplementor getSession() {
		return (SessionImplementor) session;
	}

	/**
	 * Holds the named lock until the transaction ends.
	 */
	public void lock(String name) throws DBMSException {
		try {
			session.doWork(c -> {
				try (PreparedStatement ps = c.prepareStatement("select pg_advisory_xact_lock(?)")) {
					ps.setLong(1, name.hashCode());
					ps.execute();
				}
			});
		} catch (HibernateException e) {
			throw error(e);
		}
	}

	/**
	 * Finds the stored bean: by its primary key when it has one, else by its set
	 * fields.
	 * 
	 * @return the stored bean, managed by the session; when there is none, the
	 *         given bean (searched by its fields) or a new empty one (searched by
	 *         its key)
	 * @throws DBMSException {@link DBMSException#NOT_FOUND} when there is none and it must exist
	 */
	public Bean checkID(Bean bean, boolean mustExist) throws DBMSException {
		Bean found = null;
		try {
			if (bean.getKey() != null) {
				found = session.get(bean.getClass(), bean.getKey());
			} else {
				Criteria criteria = criteria(bean, false, true);
				if (criteria != null) {
					criteria.setMaxResults(1);
					found = (Bean) criteria.uniqueResult();
				}
			}
			if (found != null) {
				return found;
			}
			if (mustExist) {
				throw new DBMSException(DBMSException.NOT_FOUND, bean.getClass().getSimpleName());
			}
			return bean.getKey() == null ? bean : bean.getClass().getDeclaredConstructor().newInstance();
		} catch (HibernateException e) {
			throw error(e);
		} catch (ReflectiveOperationException e) {
			throw new DBMSException(DBMSException.SQL_ERROR, e.toString());
		}
	}

	/**
	 * Stores the bean, new or not; another instance of the same row that the
	 * session holds gives way to it.
	 * 
	 * @return the stored bean, now managed by the session
	 */
	public Bean saveORupdate(Bean bean) throws DBMSException {
		try {
			if (bean.getKey() != null) {
				SessionImplementor si = getSession();
				Object held = si.getPersistenceContext()
						.getEntity(si.generateEntityKey(bean.getKey(), si.getEntityPersister(null, bean)));
				if (held != null && held != bean) {
					session.evict(held);
				}
			}
			session.saveOrUpdate(bean);
			return bean;
		} catch (HibernateException e) {
			throw error(e);
		}
	}

	public void delete(Bean bean) throws DBMSException {
		try {
			session.delete(bean);
		} catch (HibernateException e) {
			throw error(e);
		}
	}

	public void deleteByCriteria(Bean bean) throws DBMSException {
		for (Bean found : findByCriteria(bean)) {
			delete(found);
		}
	}

	/**
	 * @return the beans like the given one, or the values of the property it
	 *         asks for
	 */
	@SuppressWarnings("unchecked")
	public <T extends Bean> List<T> findByCriteria(T bean) throws DBMSException {
		try {
			return criteria(bean, true, false).list();
		} catch (HibernateException e) {
			throw error(e);
		}
	}

	/**
	 * As {@link #findByCriteria(Bean)}, one page of them, the paging (a new one
	 * when none is given) first with its count filled.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends Bean> List<T> findByCriteria(T bean, Paging paging) throws DBMSException {
		Paging page = paging == null ? new Paging() : paging;
		try {
			Criteria criteria = criteria(bean, true, false);
			if (page.getPageSize() > 0) {
				criteria.setMaxResults(page.getPageSize());
			}
			List result = new ArrayList(criteria.list());
			if (page.getPageSize() > 0 && !page.isSinglePage()) {
				Criteria count = criteria(bean, false, false);
				count.setProjection(Projections.rowCount());
				page.setCount(((Number) count.uniqueResult()).intValue());
			} else {
				page.setCount(result.size());
			}
			result.add(0, page);
			return result;
		} catch (HibernateException e) {
			throw error(e);
		}
	}

	/**
	 * @return the criteria of the search, or null when a restriction is needed
	 *         and the bean sets none
	 */
	private Criteria criteria(Bean bean, boolean withOrders, boolean restricted) {
		Criteria criteria = session.createCriteria(bean.getClass());
		ClassMetadata meta = session.getSessionFactory().getClassMetadata(bean.getClass());
		Set<String> fields = new HashSet<String>();
		for (Object[] criterion : bean.criteria()) {
			fields.add((String) criterion[0]);
		}
		List<Criterion> restrictions = example(criteria, bean, meta, "", fields, new int[1]);
		for (Object[] criterion : bean.criteria()) {
			restrictions.add(restriction(path(meta, (String) criterion[0]), criterion[1], (Integer) criterion[2]));
		}
		if (restricted && restrictions.isEmpty()) {
			return null;
		}
		for (Criterion restriction : restrictions) {
			criteria.add(restriction);
		}
		if (withOrders) {
			for (Object[] order : bean.orders()) {
				String path = path(meta, (String) order[0]);
				criteria.addOrder((Integer) order[1] == Bean.DESCENDING ? Order.desc(path) : Order.asc(path));
			}
		}
		if (bean.objReturn() != null) {
			criteria.setProjection(Projections.property(path(meta, bean.objReturn())));
		}
		return criteria;
	}

	/**
	 * The restrictions of the set fields of a bean, those of the beans it refers
	 * to through aliases.
	 */
	private List<Criterion> example(Criteria criteria, Bean bean, ClassMetadata meta, String prefix, Set<String> skip,
			int[] aliases) {
		List<Criterion> result = new ArrayList<Criterion>();
		SessionImplementor si = getSession();
		String idName = meta.getIdentifierPropertyName();
		Type idType = meta.getIdentifierType();
		if (idType.isComponentType()) {
			Object key = meta.getIdentifier(bean, si);
			if (key != null) {
				CompositeType keyType = (CompositeType) idType;
				String[] names = keyType.getPropertyNames();
				Object[] values = keyType.getPropertyValues(key, si);
				for (int i = 0; i < names.length; i++) {
					if (values[i] != null && !skip.contains(names[i])) {
						result.add(Restrictions.eq(prefix + idName + "." + names[i], values[i]));
					}
				}
			}
		} else if (bean.getKey() != null && !skip.contains(idName)) {
			result.add(Restrictions.eq(prefix + idName, bean.getKey()));
		}
		String[] names = meta.getPropertyNames();
		Type[] types = meta.getPropertyTypes();
		Object[] values = meta.getPropertyValues(bean);
		for (int i = 0; i < names.length; i++) {
			if (values[i] == null || skip.contains(names[i]) || types[i].isCollectionType()) {
				continue;
			}
			if (types[i].isEntityType()) {
				Bean referred = (Bean) values[i];
				String alias = "a" + aliases[0]++;
				List<Criterion> nested = example(criteria, referred,
						session.getSessionFactory().getClassMetadata(referred.getClass()), alias + ".",
						Collections.<String>emptySet(), aliases);
				if (!nested.isEmpty()) {
					criteria.createAlias(prefix + names[i], alias);
					result.addAll(nested);
				}
			} else {
				result.add(Restrictions.eq(prefix + names[i], values[i]));
			}
		}
		return result;
	}

	private Criterion restriction(String path, Object value, int operator) {
		switch (operator) {
		case Bean.GREATER_EQUAL:
			return Restrictions.ge(path, value);
		case Bean.LESS_EQUAL:
			return Restrictions.le(path, value);
		case Bean.LIKE:
			return Restrictions.like(path, String.valueOf(value), MatchMode.START);
		case Bean.IS_NULL:
			return Restrictions.isNull(path);
		case Bean.GREATER:
			return Restrictions.gt(path, value);
		case Bean.NOT_EQUAL:
			return Restrictions.ne(path, value);
		default:
			throw new IllegalArgumentException("Unknown criteria operator " + operator);
		}
	}

	/**
	 * The path of a field: a property of the bean or a part of its key.
	 */
	private String path(ClassMetadata meta, String field) {
		Type idType = meta.getIdentifierType();
		if (idType.isComponentType() && !Arrays.asList(meta.getPropertyNames()).contains(field)
				&& Arrays.asList(((CompositeType) idType).getPropertyNames()).contains(field)) {
			return meta.getIdentifierPropertyName() + "." + field;
		}
		return field;
	}

	private DBMSException error(HibernateException e) {
		if (logger != null) {
			logger.error(e);
		}
		return new DBMSException(DBMSException.SQL_ERROR, e.getMessage());
	}
}
