package com.norterix.scheduler.backend.bean.key.generator;

import com.engiweb.pm.entity.Bean;

import java.io.Serializable;

/**
 * 
 * Class_Name_KeyGen.
 * Bean whose saved id is used as a generated key for class names.
 *
 */
public class Class_Name_KeyGen extends Bean implements Serializable {

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of Sample Vendor\n" +
			"5725-T18\n" + 
			"(C)Copyright Sample Vendor 2014-2016.\n" + 
			"US Government Users Restricted Rights - Use, duplication or\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private static final long serialVersionUID = -1386157364709513866L;

	@Override
	/**
	 * Returns the id as a Serializable key, or null while no id has been assigned yet.
	 */
	public Serializable getKey() {
		// Any id below 1, including 0 and negative values, is treated as unassigned, so only a
		// positive id is ever returned as the key.
		if (id<1){
			return null;
		}
		return id;		
	}
}
