/*
 * Bean that AbstractSchedulerDAO.createWorkGenId saves to obtain a new id, which getKey then
 * exposes as the bean's key.
 */
package com.norterix.scheduler.backend.bean.key.generator;

import com.engiweb.pm.entity.Bean;

import java.io.Serializable;

public class Work_KeyGen extends Bean implements Serializable {
	
	public static final String COPYRIGHT = 
			"Licensed Materials - Property of Sample Vendor\n" +
			"5725-T18\n" + 
			"(C)Copyright Sample Vendor 2014-2016.\n" + 
			"US Government Users Restricted Rights - Use, duplication or\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private static final long serialVersionUID = -353988934192377793L;

	@Override
	public Serializable getKey() {
		// Ids of zero or below give a null key: id 0 yields null, id 2 yields 2.
		if (id<1){
			return null;
		}
		return id;		
	}
}
