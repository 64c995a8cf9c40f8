package com.norterix.scheduler.job;

import com.engiweb.job.backend.hbean.JobProperty;
import com.engiweb.job.performance.ADispatcher;
import com.engiweb.job.performance.Packet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A dispatcher of the tests: splits a queued job into PACKETS packets and
 * DEPENDENCIES dependency packets (its job properties), each holding one
 * element, LABEL-1, LABEL-2, ... and LABEL-dep1, ..., run by {@link PacketEngineJob}.
 * The labels of the jobs whose packets are all given are kept in {@link #ENDED}.
 */
public class PacketDispatcher extends ADispatcher {

	/**
	 * Static and concurrent: shared by every queued job and written by the threads that end them.
	 */
	public static final Set<String> ENDED = ConcurrentHashMap.newKeySet();

	private final List<Packet> packets = new ArrayList<Packet>();

	private final List<Packet> dependencies = new ArrayList<Packet>();

	@Override
	public void init(List<JobProperty> jobProperties, String realm) throws Exception {
		// property() reads the inherited jobProperties, so super.init comes before the loops
		// below.
		super.init(jobProperties, realm);
		String label = property("LABEL");
		for (int i = 1; i <= Integer.parseInt(property("PACKETS")); i++) {
			packets.add(packet(label + "-" + i));
		}
		for (int i = 1; i <= Integer.parseInt(property("DEPENDENCIES")); i++) {
			dependencies.add(packet(label + "-dep" + i));
		}
	}

	@Override
	public int getTotalPacket() {
		// Dependency packets count toward the total: 3 packets and 1 dependency give 4.
		return packets.size() + dependencies.size();
	}

	@Override
	public Packet getNextPacket() {
		// Hands out packets from the front, in label order, and null once none is left.
		return packets.isEmpty() ? null : packets.remove(0);
	}

	@Override
	public List<Packet> getDependencyPackages() {
		return dependencies;
	}

	@Override
	public String getEngineJobClassName() {
		return PacketEngineJob.class.getName();
	}

	@Override
	public void end(List<JobProperty> jobProperties) {
		// Reads LABEL from the field, not from the list passed in.
		ENDED.add(property("LABEL"));
	}

	private String property(String name) {
		for (JobProperty property : jobProperties) {
			if (name.equals(property.getName())) {
				return property.getValue();
			}
		}
		// A missing property reads as "0", so a missing count gives no packets.
		return "0";
	}

	private static Packet packet(String element) {
		Packet packet = new Packet();
		packet.getElements().add(element);
		return packet;
	}
}
