package com.norterix.scheduler.test;

import static org.junit.Assert.assertTrue;

import com.norterix.scheduler.Fixtures;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.TimerWork;
import com.norterix.scheduler.backend.dao.ClassNameDAO;
import com.norterix.scheduler.backend.dao.TimerDAO;
import com.norterix.scheduler.backend.dao.WorkDAO;
import com.norterix.scheduler.backend.quartz.QuartzKey;
import com.norterix.scheduler.backend.quartz.jboss.WasQuartzService;
import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.job.RecordingJob;
import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.common.cron.CronStringPojo;
import com.engiweb.toolkit.common.cron.FrequencyType;
import com.engiweb.toolkit.common.enums.IdeasApplications;

import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;

/**
 * The debug entry FabTest, run outside the container as its command runs it:
 * the settings come from the environment, the DataSources from
 * appserver.DataSourceContextFactory. It starts Quartz and the stored timer
 * "test" of realm DEMO, whose work then runs.
 */
public class FabTestTest {

	private static final String REALM = "DEMO";

	private static final String LABEL = "fabtest";

	@Test
	public void startsTheTimerTestOfRealmDemo() throws Exception {
		String triggerName = prepareTimer();
		// Cleared after the timer is prepared, so only runs started by FabTest count.
		RecordingJob.RUNS.clear();
		FabTest.main(new String[0]);
		try {
			assertTrue(Fixtures.await(() -> RecordingJob.RUNS.contains(LABEL)));
			assertTrue(WasQuartzService.getScheduler("Default").checkExists(new TriggerKey(triggerName)));
		} finally {
			// Shuts every scheduler down, waiting for running jobs, so none keeps firing after the
			// test.
			for (Scheduler scheduler : WasQuartzService.getAllScheduler()) {
				scheduler.shutdown(true);
			}
		}
	}

	/**
	 * Stores the timer "test" of scheduler "Default" as TimerEJB.insert leaves it
	 * (state 0), repeating every 5 seconds, with one work of RecordingJob in its
	 * task tree.
	 *
	 * @return the name of the Quartz trigger of the timer
	 */
	private static String prepareTimer() throws Exception {
		// Makes the class name and work names differ from those left by earlier runs.
		String suffix = "-" + System.currentTimeMillis();
		ClassNameDAO classNames = new ClassNameDAO(null);
		classNames.setConnection(true, Global.getDBUser(REALM), "fabtest", null, IdeasApplications.SCHEDULER.getName());
		WorkDAO works = new WorkDAO(null);
		// The other DAOs are given classNames through setDAO, and only classNames is closed at the
		// end.
		works.setDAO(classNames);
		TimerDAO timers = new TimerDAO(null);
		timers.setDAO(classNames);
		Realm r = classNames.checkRealm(REALM);

		ClassNameBean className = new ClassNameBean();
		className.setName("fabtest-recording" + suffix);
		className.setValue(RecordingJob.class.getName());
		className = classNames.insert(className, r);
		WorkBean work = new WorkBean();
		work.setName("fabtest-work" + suffix);
		work.setClassName_id(className.getId());
		work = works.insert(work, r);

		TimerBean old = new TimerBean();
		old.setName("test");
		// Any timer "test" left by an earlier run is removed before a new one of that name is
		// inserted.
		timers.delete(old, r);
		TimerBean timer = new TimerBean();
		timer.setName("test");
		timer.setSchedulerId(1L);
		timer.setHistory(1L);
		CronStringPojo every5s = new CronStringPojo();
		every5s.setFrequencyType(FrequencyType.SECONDS_5);
		timer.setCronStringPojo(every5s);
		timer = timers.insert(timer, r);
		TimerWork node = timers.insertTimerWork(timer, Fixtures.node(work, null, 0, "LABEL", LABEL), r);
		classNames.closeConnection();
		// The trigger is named from the node's id and realm.
		return new QuartzKey().generateQuartzKey(node.getId(), node.getRealm());
	}
}
