package appserver;

import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import javax.ejb.embeddable.EJBContainer;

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

	public static void main(String[] args) throws InterruptedException {
		EJBContainer container = boot();
		CountDownLatch stopped = new CountDownLatch(1);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			container.close();
			stopped.countDown();
		}));
		System.out.println("Back end started; stop it with Ctrl-C.");
		stopped.await();
	}
}
