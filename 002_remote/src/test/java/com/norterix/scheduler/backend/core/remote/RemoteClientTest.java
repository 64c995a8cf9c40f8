/*
 * Boots the embedded container and its IIOP listener once for the whole class, then reaches five
 * remote EJBs only through stubs narrowed by the separate client ORB, so every argument, result
 * and exception crosses IIOP. Each bean test inserts rows, finds them again with an example bean
 * that carries only the name, and deletes them in finally blocks, so a failed assertion does not
 * leave its rows behind.
 */
package com.norterix.scheduler.backend.core.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import appserver.Launcher;

import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.ConfigurationBean;
import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.norterix.scheduler.common.frontendbean.SchedulerBean;
import com.norterix.scheduler.common.frontendbean.TimerHistoryBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;

import java.util.Arrays;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * Calls the EJBs of a running server through the IIOP stubs, as a remote
 * client does: the container and its IIOP listener run in this JVM, the client
 * has an ORB of its own.
 */
public class RemoteClientTest {

	private static final String TOKEN = "admin-token";

	private static final String REALM = "DEMO";

	private static EJBContainer container;

	private static ORB server;

	private static ORB client;

	@BeforeClass
	public static void start() throws Exception {
		// The IIOP listener looks up each servant's proxy in this container, so the container must
		// be booted first.
		container = Launcher.boot();
		server = Launcher.startIiop(container);
		// A second ORB, distinct from the server's, so calls go over the socket rather than
		// staying inside one ORB.
		client = ORB.init(new String[0], new Properties());
	}

	@AfterClass
	public static void stop() {
		// Teardown runs in reverse order of start-up: the client first, then the server ORB
		// (waiting for requests in progress), and the container last, because the servants call
		// into it.
		client.destroy();
		server.shutdown(true);
		container.close();
	}

	/**
	 * @return the stub of a remote EJB, narrowed from its corbaloc reference
	 */
	private static <T> T remote(Class<T> type) {
		// For example "corbaloc:iiop:1.2@localhost:<IDEAS_IIOP_PORT>/FamilyRemote", the name
		// Launcher registers each servant under.
		String url = "corbaloc:iiop:1.2@localhost:" + IdeasEnvironments.IDEAS_IIOP_PORT.getValue() + "/" + type.getSimpleName();
		return type.cast(PortableRemoteObject.narrow(client.string_to_object(url), type));
	}

	@Test
	public void beansRoundTripThroughTheFiveStubs() throws Exception {
		FamilyRemote families = remote(FamilyRemote.class);
		FamilyBean family = new FamilyBean();
		family.setName("iiop-family");
		// The returned bean carries the id the server assigned; the delete and the id check below
		// need it.
		family = families.insert(family, TOKEN, REALM);
		try {
			FamilyBean example = new FamilyBean();
			example.setName("iiop-family");
			// Exactly one match is expected, so no other row named "iiop-family" may already exist
			// in the realm.
			BeanList<FamilyBean> found = families.find(example, null, TOKEN, REALM);
			assertEquals(1, found.size());
			assertEquals(family.getId(), found.get(0).getId());
		} finally {
			families.delete(family, TOKEN, REALM);
		}

		ClassNameRemote classNames = remote(ClassNameRemote.class);
		WorkRemote works = remote(WorkRemote.class);
		ClassNameBean className = new ClassNameBean();
		className.setName("iiop-class");
		className.setValue("com.norterix.scheduler.job.HistoryCleanerJob");
		className = classNames.insert(className, TOKEN, REALM);
		try {
			WorkBean work = new WorkBean();
			work.setName("iiop-work");
			work.setClassName_id(className.getId());
			work = works.insert(work, TOKEN, REALM);
			try {
				WorkBean example = new WorkBean();
				example.setName("iiop-work");
				BeanList<WorkBean> found = works.find(example, null, TOKEN, REALM);
				assertEquals(1, found.size());
				assertEquals(className.getId(), found.get(0).getClassName_id());
			} finally {
				// Every property the server holds for the work is deleted, then the work, and the
				// class name last, since the work refers to it by its id.
				for (WorkPropBean property : works.findProperty(null, work, null, TOKEN, REALM)) {
					works.deleteProperty(property, work, null, TOKEN, REALM);
				}
				works.delete(work, TOKEN, REALM);
			}
		} finally {
			classNames.delete(className, TOKEN, REALM);
		}

		SchedulerRemote schedulers = remote(SchedulerRemote.class);
		SchedulerBean scheduler = new SchedulerBean();
		scheduler.setName("iiop-scheduler");
		scheduler.setState(0L);
		scheduler = schedulers.insert(scheduler, TOKEN, REALM);
		SchedulerBean example = new SchedulerBean();
		example.setName("iiop-scheduler");
		try {
			BeanList<SchedulerBean> found = schedulers.find(example, null, TOKEN, REALM);
			assertEquals(1, found.size());
			assertEquals(scheduler.getId(), found.get(0).getId());
		} finally {
			schedulers.delete(scheduler, TOKEN, REALM);
		}
		// Running the same example after the delete must find nothing, which shows that the delete
		// took effect over IIOP.
		assertTrue(schedulers.find(example, null, TOKEN, REALM).isEmpty());

		assertNotNull(remote(TimerHistoryRemote.class).findAll(new TimerHistoryBean(), TOKEN, REALM));
	}

	@Test
	public void configurationModifiedOverIiopIsFoundAgain() throws Exception {
		SchedulerRemote schedulers = remote(SchedulerRemote.class);
		ConfigurationBean first = new ConfigurationBean();
		first.setName("iiop-setting-1");
		first.setValue("1");
		ConfigurationBean second = new ConfigurationBean();
		second.setName("iiop-setting-2");
		second.setValue("2");
		// Both settings go in one call, and each is then found by its own name with the value that
		// was sent.
		schedulers.modifyConfiguration(Arrays.asList(first, second), TOKEN, REALM);
		for (ConfigurationBean stored : Arrays.asList(first, second)) {
			ConfigurationBean example = new ConfigurationBean();
			example.setName(stored.getName());
			BeanList<ConfigurationBean> found = schedulers.findConfiguration(example, null, TOKEN, REALM);
			assertEquals(1, found.size());
			assertEquals(stored.getValue(), found.get(0).getValue());
		}
	}

	@Test
	public void backendExceptionComesBackAsItself() {
		try {
			// A family without a name must be rejected with error 17203. It has to arrive as a
			// BackendException, not as a generic CORBA exception.
			remote(FamilyRemote.class).insert(new FamilyBean(), TOKEN, REALM);
			// The AssertionError from fail is not a BackendException, so it escapes the catch and
			// fails the test.
			fail("a family without a name was inserted");
		} catch (BackendException e) {
			assertEquals(17203, e.getErrorCode());
		}
	}
}
