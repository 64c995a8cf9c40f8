/*
 * Tests the scheduler EJB: scheduler rows and their Quartz properties, configuration values and
 * their rights check, and synchronize, which starts again in Quartz the timers that the database
 * holds as started. It works against the seeded schedulers Default and Internal, so it expects
 * them in its listings and removes the scheduler it adds.
 */
package com.norterix.scheduler.backend.ejb;

import static com.norterix.scheduler.Fixtures.R;
import static com.norterix.scheduler.Fixtures.T;
import static com.norterix.scheduler.backend.ejb.FamilyEJBTest.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.TestServer;
import com.norterix.scheduler.backend.core.local.SchedulerLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;
import com.norterix.scheduler.common.frontendbean.ConfigurationBean;
import com.norterix.scheduler.common.frontendbean.SchedulerBean;
import com.norterix.scheduler.common.frontendbean.SchedulerPropBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.util.TaskPlannerConstants;
import com.norterix.scheduler.job.RecordingJob;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.toolkit.business.SignIn;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class SchedulerEJBTest {

	@Test
	public void schedulerIsKeptWithItsProperties() throws Exception {
		SchedulerLocal ejb = TestServer.local("SchedulerEJB", SchedulerLocal.class);
		SchedulerBean bean = new SchedulerBean();
		bean.setName("s-extra");
		SchedulerBean extra = ejb.insert(bean, T, R);
		// The new row gets no state, so it reads as 0 and its state name is the message key for 0.
		assertEquals("scheduler.state.0", extra.getStateName());

		// findAllSchedulers lists Internal too while find leaves it out; both are expected in
		// exactly this order.
		assertEquals(Arrays.asList("Default", "Internal", "s-extra"), names(ejb.findAllSchedulers(null, null, T, R)));
		BeanList<SchedulerBean> found = ejb.find(null, null, T, R);
		assertEquals(Arrays.asList("Default", "s-extra"), names(found));
		assertEquals(Long.valueOf(0), found.get(1).getState());

		BeanList<SchedulerPropBean> props = new BeanList<SchedulerPropBean>();
		props.add(prop("org.quartz.threadPool.threadCount", "2"));
		props.add(prop("org.quartz.scheduler.instanceName", "extra"));
		ejb.insertProperty(props, extra, T, R);
		BeanList<SchedulerPropBean> stored = ejb.findProperty(null, extra, null, T, R);
		assertEquals(2, stored.size());
		// The test knows the stored rows only by value, so the thread count row is picked by its
		// value 2 and the other row, picked by identity, is the instance name.
		SchedulerPropBean threads = stored.stream().filter(p -> p.getValue().equals("2")).findFirst().get();
		threads.setValue("3");
		props = new BeanList<SchedulerPropBean>();
		props.add(threads);
		// Changes go by row: modifyProperty gets only the changed row, deleteProperty a single
		// row, and the scheduler is passed alongside each.
		ejb.modifyProperty(props, extra, T, R);
		ejb.deleteProperty(stored.stream().filter(p -> p != threads).findFirst().get(), extra, T, R);
		stored = ejb.findProperty(null, extra, null, T, R);
		assertEquals(1, stored.size());
		assertEquals("3", stored.get(0).getValue());

		extra.setName("s-renamed");
		assertEquals("s-renamed", ejb.modify(extra, T, R).getName());
		ejb.delete(extra, T, R);
		assertEquals(Arrays.asList("Default", "Internal"), names(ejb.findAllSchedulers(null, null, T, R)));
	}

	@Test
	public void configurationValueIsStoredThenUpdated() throws Exception {
		SchedulerLocal ejb = TestServer.local("SchedulerEJB", SchedulerLocal.class);
		ConfigurationBean value = new ConfigurationBean();
		value.setName("s-setting");
		value.setValue("1");
		// The second call on the same name updates the stored value rather than adding a row, as
		// the single match found below shows.
		ejb.modifyConfiguration(Arrays.asList(value), T, R);
		value.setValue("2");
		ejb.modifyConfiguration(Arrays.asList(value), T, R);
		value.setValue("3");
		// The refused call leaves the stored value at 2 though the bean now holds 3.
		assertCode(SignIn.NOT_AUTHORIZED, () -> ejb.modifyConfiguration(Arrays.asList(value), "reader-token", R));
		ConfigurationBean example = new ConfigurationBean();
		example.setName("s-setting");
		BeanList<ConfigurationBean> found = ejb.findConfiguration(example, null, T, R);
		assertEquals(1, found.size());
		assertEquals("2", found.get(0).getValue());
	}

	@Test
	public void synchronizeStartsAgainTheStartedTimersOfAClearedScheduler() throws Exception {
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		TimerBean started = Fixtures.timer("s-started");
		TimerBean stopped = Fixtures.timer("s-stopped");
		for (TimerBean timer : Arrays.asList(started, stopped)) {
			timers.insertTimerWork(timer, Fixtures.node(Fixtures.work(timer.getName(),
					Fixtures.className(timer.getName(), RecordingJob.class)), null, 0, "LABEL", timer.getName()), T, R);
		}
		timers.start(started, T, R);
		// Clearing the Quartz scheduler directly drops its jobs while the database still holds the
		// timer as started, so monitor reports no state.
		WasQuartzService.getScheduler("Default").clear();
		assertFalse(timers.monitor(started, T, R).getMonitorInfo().containsKey(TaskPlannerConstants.STATE));

		SchedulerBean scheduler = new SchedulerBean();
		scheduler.setName("Default");
		// synchronize by name schedules again only the timers held as started, so started reports
		// normal and stopped still has no state.
		TestServer.local("SchedulerEJB", SchedulerLocal.class).synchronize(scheduler, T, R);
		assertEquals("normal", timers.monitor(started, T, R).getMonitorInfo().get(TaskPlannerConstants.STATE));
		assertFalse(timers.monitor(stopped, T, R).getMonitorInfo().containsKey(TaskPlannerConstants.STATE));
		// Stopping keeps its five second job from firing on in the container the other tests
		// share.
		timers.stop(started, T, R);
	}

	@Test
	public void checkedMistakesComeBackWithTheirCode() throws Exception {
		SchedulerLocal ejb = TestServer.local("SchedulerEJB", SchedulerLocal.class);
		// 18203 for a scheduler with no name, 18205 for the taken name Default.
		assertCode(18203, () -> ejb.insert(new SchedulerBean(), T, R));
		SchedulerBean taken = new SchedulerBean();
		taken.setName("Default");
		assertCode(18205, () -> ejb.insert(taken, T, R));
	}

	private static List<String> names(BeanList<SchedulerBean> schedulers) {
		return schedulers.stream().map(SchedulerBean::getName).collect(Collectors.toList());
	}

	private static SchedulerPropBean prop(String name, String value) {
		SchedulerPropBean prop = new SchedulerPropBean();
		prop.setName(name);
		prop.setValue(value);
		return prop;
	}
}
