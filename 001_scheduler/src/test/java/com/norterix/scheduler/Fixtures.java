package com.norterix.scheduler;

import com.norterix.scheduler.backend.core.local.ClassNameLocal;
import com.norterix.scheduler.backend.core.local.TimerLocal;
import com.norterix.scheduler.backend.core.local.WorkLocal;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.toolkit.common.cron.CronStringPojo;
import com.engiweb.toolkit.common.cron.FrequencyType;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests build through the EJBs, as a client does: job classes,
 * works, timers on the scheduler "Default" and nodes of their task trees.
 */
public class Fixtures {

	public static final String T = TestServer.TOKEN;
	public static final String R = TestServer.REALM;

	public static ClassNameBean className(String name, Class<?> jobClass) throws Exception {
		ClassNameBean bean = new ClassNameBean();
		bean.setName(name);
		bean.setValue(jobClass.getName());
		return TestServer.local("ClassNameEJB", ClassNameLocal.class).insert(bean, T, R);
	}

	public static WorkBean work(String name, ClassNameBean className) throws Exception {
		WorkBean bean = new WorkBean();
		bean.setName(name);
		bean.setClassName_id(className.getId());
		return TestServer.local("WorkEJB", WorkLocal.class).insert(bean, T, R);
	}

	/**
	 * @return a timer of the scheduler "Default" that repeats every 5 seconds, with its history on
	 */
	public static TimerBean timer(String name) throws Exception {
		TimerBean bean = new TimerBean();
		bean.setName(name);
		// Id 1 must be the seeded scheduler "Default", the name the history tests expect back
		// through the timer.
		bean.setSchedulerId(1L);
		bean.setHistory(1L);
		CronStringPojo every5s = new CronStringPojo();
		every5s.setFrequencyType(FrequencyType.SECONDS_5);
		bean.setCronStringPojo(every5s);
		return TestServer.local("TimerEJB", TimerLocal.class).insert(bean, T, R);
	}

	/**
	 * @return a timer of {@link #timer(String)} with one node, started
	 */
	public static TimerBean startedTimer(String name, WorkBean node) throws Exception {
		TimerLocal timers = TestServer.local("TimerEJB", TimerLocal.class);
		// The node is inserted before start, so the timer already has its task tree when it is
		// started.
		TimerBean timer = timer(name);
		timers.insertTimerWork(timer, node, T, R);
		timers.start(timer, T, R);
		return timer;
	}

	public static void stop(TimerBean timer) throws Exception {
		TestServer.local("TimerEJB", TimerLocal.class).stop(timer, T, R);
	}

	/**
	 * @return a node of a task tree running the work, with its properties as name, value pairs
	 */
	public static WorkBean node(WorkBean work, Long parent, int execution, String... properties) {
		WorkBean node = new WorkBean();
		node.setId(work.getId());
		node.setHierarchyIdParent(parent);
		node.setExecutionPolicy(execution);
		List<WorkPropBean> props = new ArrayList<WorkPropBean>();
		// Properties come as name, value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException when it reads the value for the last name.
		for (int i = 0; i < properties.length; i += 2) {
			props.add(new WorkPropBean(0L, 0L, properties[i], properties[i + 1]));
		}
		node.setProps(props);
		return node;
	}

	/** A condition to wait for. */
	public interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Waits up to 20 seconds for the condition.
	 */
	public static boolean await(Condition condition) throws Exception {
		// A condition that already holds returns true without sleeping. Otherwise it is polled
		// every 200 ms, so a slow holds() stretches the wait past 20 seconds.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			Thread.sleep(200);
		}
		return true;
	}
}
