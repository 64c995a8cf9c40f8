package com.norterix.scheduler.job;

import com.engiweb.job.backend.scheduler.StopProcess;
import com.engiweb.job.client.ACrossJob;
import com.engiweb.job.client.WorkPropType;
import com.engiweb.job.common.bean.WorkPropBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A job class of the tests: records the LABEL of its node each time it runs,
 * after SLEEP milliseconds; fails when FAIL is "true"; asks to run again once
 * when AGAIN is "true".
 */
public class RecordingJob extends ACrossJob {

	public static final List<String> RUNS = new CopyOnWriteArrayList<String>();

	@Override
	public boolean execute(Properties workProperties, StopProcess stopProcess) throws Exception {
		// No SLEEP means no delay; a non-numeric SLEEP throws before the label is recorded.
		Thread.sleep(Long.parseLong(workProperties.getProperty("SLEEP", "0")));
		String label = workProperties.getProperty("LABEL");
		// Recorded before the FAIL check, so failing runs are counted as well.
		RUNS.add(label);
		if ("true".equals(workProperties.getProperty("FAIL"))) {
			throw new Exception("failed on purpose");
		}
		// RUNS is static, so the count covers every run of this label in the JVM; only the first
		// such run asks to run again.
		return "true".equals(workProperties.getProperty("AGAIN")) && Collections.frequency(RUNS, label) < 2;
	}

	@Override
	public List<WorkPropBean> getInitPropertyList() {
		List<WorkPropBean> list = new ArrayList<WorkPropBean>();
		list.add(new WorkPropBean(WorkPropType.STRING.getValue(), 1L, "LABEL", null));
		for (String name : new String[] { "SLEEP", "FAIL", "AGAIN" }) {
			list.add(new WorkPropBean(WorkPropType.STRING.getValue(), 0L, name, null));
		}
		return list;
	}
}
