package com.norterix.scheduler.job;

import com.engiweb.job.client.AEngineJob;
import com.engiweb.job.performance.Packet;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An engine job of the tests: records the elements of each packet it runs, in
 * the order they run, and takes a little time over it, so that the micro-jobs
 * of a queued job are still running when its control job first looks.
 */
public class PacketEngineJob extends AEngineJob {

	/**
	 * Micro-jobs run concurrently, so additions go to a copy-on-write list shared by all tests.
	 */
	public static final List<Serializable> RUNS = new CopyOnWriteArrayList<Serializable>();

	@Override
	public void execute(Properties workProperties, Packet packet) throws Exception {
		Thread.sleep(300);
		// Every element of the packet is recorded, in the packet's order.
		RUNS.addAll(packet.getElements());
	}
}
