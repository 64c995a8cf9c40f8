package com.engiweb.job.performance;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the maker's packet of work (com.engiweb.job.performance.Packet):
 * the elements that one micro-job hands to its engine job. It travels in a
 * Quartz JobDataMap, so it and its elements are serializable.
 */
public class Packet implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<Serializable> elements = new ArrayList<Serializable>();

	public ArrayList<Serializable> getElements() {
		return elements;
	}

	public long getSize() {
		return elements.size();
	}
}
