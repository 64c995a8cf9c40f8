package com.norterix.scheduler;

import appserver.Launcher;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

/**
 * The container of the tests: booted once per test JVM, as the program is
 * started, against the PostgreSQL that the test command prepares.
 */
public class TestServer {

	/** A session token with every right, and the seeded realm. */
	public static final String TOKEN = "admin-token";
	public static final String REALM = "DEMO";

	private static EJBContainer container;

	/**
	 * Synchronized so that test threads running in parallel boot only one container.
	 */
	public static synchronized EJBContainer boot() {
		if (container == null) {
			container = Launcher.boot();
		}
		return container;
	}

	/**
	 * @return the local business interface of an EJB, as a client in the container finds it
	 */
	public static <T> T local(String ejbName, Class<T> type) throws NamingException {
		// For ClassNameEJB and ClassNameLocal this reads
		// java:global/scheduler/scheduler.ClassNameEJB!com.norterix.scheduler.backend.core.local.ClassNameLocal,
		// so renaming a bean breaks every lookup of it.
		return type.cast(boot().getContext().lookup("java:global/scheduler/scheduler." + ejbName + "!" + type.getName()));
	}
}
