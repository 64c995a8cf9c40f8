/*
 * Process-wide set of lower-cased keys held in a static field. manageKey is synchronized on the
 * class, so when two callers add the same key at once, only one gets true.
 */
package com.norterix.scheduler.backend.quartz;

import java.util.HashSet;
import java.util.Set;

public  class SingleJobContainer {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private static Set<String> container =new HashSet<String>();
	
	public synchronized static boolean manageKey(String element,boolean isAdd) {
		// Lower-casing makes keys case-insensitive; a null element throws NullPointerException
		// here.
		element=element.toLowerCase();
		if (isAdd)
			return container.add(element);
		else
			return container.remove(element);
	}
	
	/**
	 * Empties the shared set so every key can be added again.
	 */
	public static void intialize() {
		container.clear();
	}
	
}
