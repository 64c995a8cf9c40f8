package appserver;

import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import javax.ejb.embeddable.EJBContainer;

import org.omg.CORBA.ORB;

import com.sun.corba.se.impl.orb.ORBImpl;

/**
 * Stand-in for the application server that hosts the back end: boots the
 * embedded OpenEJB container on the classes of the class path, with the
 * DataSources SCHEDULER and QUARTZ built from the settings, and stays up until
 * the process is stopped.
 */
public class Launcher {

	/** The DataSources the program looks up by name. */
	private static final String[] DATA_SOURCES = { "SCHEDULER", "QUARTZ" };

	/**
	 * @return the properties of the container, built from the settings
	 */
	public static Properties containerProperties() {
		Properties properties = new Properties();
		properties.put("java.naming.factory.initial", "org.apache.openejb.core.OpenEJBInitialContextFactory");
		for (String name : DATA_SOURCES) {
			properties.put(name, "new://Resource?type=DataSource");
			properties.put(name + ".JdbcDriver", IdeasEnvironments.IDEAS_DB_DRIVER.getValue());
			properties.put(name + ".JdbcUrl", IdeasEnvironments.IDEAS_DB_CONNECTION.getValue());
			properties.put(name + ".UserName", IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue());
			properties.put(name + ".Password", IdeasEnvironments.IDEAS_DB_PWD.getValue());
			properties.put(name + ".JtaManaged", "false");
		}
		return properties;
	}

	/**
	 * Boots the container; its start-up singletons have run when it returns.
	 */
	public static EJBContainer boot() {
		return EJBContainer.createEJBContainer(containerProperties());
	}

	/**
	 * Starts the IIOP listener on localhost and the port of IDEAS_IIOP_PORT: one
	 * servant per remote EJB, each published under the name of its remote
	 * interface (corbaloc:iiop:1.2@localhost:PORT/FamilyRemote), served by an
	 * ORB that runs in a daemon thread.
	 *
	 * @return the server's ORB
	 */
	public static ORB startIiop(EJBContainer container) throws Exception {
		Properties properties = new Properties();
		properties.put("com.sun.CORBA.ORBServerHost", "localhost");
		properties.put("com.sun.CORBA.ORBServerPort", IdeasEnvironments.IDEAS_IIOP_PORT.getValue());
		properties.put("com.sun.CORBA.ORBAllowLocalOptimization", "false");
		ORB orb = ORB.init(new String[0], properties);
		for (String name : new String[] { "FamilyRemote", "ClassNameRemote", "WorkRemote", "SchedulerRemote", "TimerHistoryRemote" }) {
			String interfaceName = "com.norterix.scheduler.backend.core.remote." + name;
			Class<?> remoteInterface = Class.forName(interfaceName);
			Object proxy = container.getContext().lookup("java:global/scheduler/scheduler."
					+ name.substring(0, name.length() - "Remote".length()) + "EJB!" + interfaceName);
			IiopServant servant = new IiopServant(remoteInterface, proxy);
			orb.connect(servant);
			((ORBImpl) orb).register_initial_reference(name, servant);
		}
		Thread thread = new Thread(orb::run, "IIOP listener");
		thread.setDaemon(true);
		thread.start();
		return orb;
	}

	public static void main(String[] args) throws Exception {
		EJBContainer container = boot();
		startIiop(container);
		CountDownLatch stopped = new CountDownLatch(1);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			container.close();
			stopped.countDown();
		}));
		System.out.println("Back end started; stop it with Ctrl-C.");
		stopped.await();
	}
}
