/*
 * Lazily loads the scheduler configuration from a fixed XML path into a static map and serves
 * string parameters from it. getApplicationName and getParameter both trigger the load before they
 * answer.
 */
package com.norterix.scheduler.backend.utility;

import com.engiweb.toolkit.common.Log;
import com.engiweb.toolkit.common.enums.IdeasApplications;
import com.engiweb.toolkit.utility.ReadFileCfg;

import java.util.HashMap;

public class InitConfig 
{
	/* COPYRIGHT */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5725-T18\n(C)Copyright Example Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static HashMap<String, Object> configData=null;
	private static String CFG_FILE="/scheduler/backend/scheduler.xml";
	private static void initSchedulerCfg()
	{
		if (configData==null)
		{

				ReadFileCfg read = new ReadFileCfg("");
				try
				{
					String nomeFile= getCfgFile();
					configData=read.readCfg(nomeFile);
				}
				catch (Exception ex)
				{
					Log.getLog(null, IdeasApplications.SCHEDULER).error(ex);
					// An empty, non-null map counts as loaded, so a failed read is not retried and
					// every later lookup returns null.
					configData=new HashMap<String, Object>();
				}
		}
	}
	
	public static String getCfgFile()
	{
		return CFG_FILE;
	}
	
	public static String getApplicationName()
    {
		initSchedulerCfg();
		return IdeasApplications.SCHEDULER.getName();
    }
	 
	public static String getParameter(String parameterName)
	{
		initSchedulerCfg();
		// A stored value that is not a String makes this cast throw ClassCastException.
		return (String) configData.get(parameterName);
	}
	

}
