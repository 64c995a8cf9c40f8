/*
 * Converts between a realm and job ID pair and its string key, and reads or strips the optional
 * group suffix.
 */
package com.norterix.scheduler.backend.quartz;

/**
 * Builds and parses keys of the form "realm-jobID", optionally followed by "*group".
 */
public class QuartzKey {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	public String generateQuartzKey(Long jobID , Long realm) {			
		return realm+"-"+jobID;
	}
	
	/**
	 * Only checks that '-' appears after the first character, so '-5' is rejected while 'a-b'
	 * passes and later makes Long.valueOf throw.
	 */
	public boolean isValidQuartzKey(String key){
		if (key==null)
			return false;
		int index2 = key.indexOf("-");
		if (index2>0)
			return true;
		else
			return false;
	}
	
	public long getRealmID(String key){
		int index = key.indexOf("-");
		String idStr=key.substring(0, index);
		return Long.valueOf(idStr);	
	}

	/**
	 * For '12-34*g' the ID is '34', taken between '-' and '*'; without '*' it is everything after
	 * '-'.
	 */
	public long getTimerWorkID(String key){
		String result=null;
		int index = key.indexOf("-");
		int index2 = key.indexOf("*");
		if (index2>0)
			result=key.substring(index+1, index2);
		else
			result=key.substring(index+1);
		return Long.valueOf(result);	
	}
	
	public String getGroupKey(String key){
		// An invalid key yields the current time in milliseconds as text; a valid key without '*'
		// yields null.
		if (!isValidQuartzKey(key))
			return ""+System.currentTimeMillis();
		int index = key.indexOf("*");
		if (index<0)
			return null;
		String groupKey=key.substring(index+1);
		return groupKey;
	}
	
	/**
	 * Rebuilds the key from its parsed IDs, which drops the group: '12-34*g' becomes '12-34'.
	 */
	public String getRootKey(String quartzKey){
		if (!isValidQuartzKey(quartzKey))
			return quartzKey;		
		Long realm=getRealmID(quartzKey);
		Long jobID=getTimerWorkID(quartzKey);
		return generateQuartzKey(jobID, realm);
	}
}
