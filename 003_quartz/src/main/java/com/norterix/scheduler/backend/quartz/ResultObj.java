/*
 * Serializable outcome record in which success depends only on whether a Throwable is stored.
 * Flags for firing again and for an already running singleton are carried alongside it,
 * independent of that check. getMessage turns the stored Throwable into text of bounded length.
 */
package com.norterix.scheduler.backend.quartz;

import java.io.Serializable;

public class ResultObj  implements Serializable{
	private static final long serialVersionUID = 8517147116252099213L;
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-T18\n(C)Copyright Example Vendor 2014-2016.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

public boolean isExecutionOK(){
	return ex==null;
}

private Throwable ex;
private boolean fireAgain=false;
private boolean singletonAlreadRunning=false;

public Throwable getEx() {
	return ex;
}

public void setEx(Throwable ex) {
	this.ex = ex;
}

public boolean isFireAgain() {
	return fireAgain;
}

public void setFireAgain(boolean fireAgain) {
	this.fireAgain = fireAgain;
}

public boolean isSingletonAlreadRunning() {
	return singletonAlreadRunning;
}

public void setSingletonAlreadRunning(boolean singletonAlreadRunning) {
	this.singletonAlreadRunning = singletonAlreadRunning;
}

/**
 * Null when no Throwable is set. Otherwise it is the Throwable's message followed by its toString
 * in brackets, or toString alone when the message is null. Text over 512 characters is cut to 510
 * plus "...", so a 600-character result becomes 513 characters, while one of exactly 512 is left
 * unchanged.
 */
public String getMessage(){
	String message=null;
	if (ex!=null){
		message=ex.getMessage();
		if (message==null){
			message=ex.toString();
		}else{
			message=message+" - ["+ex.toString()+"]";
		}	
		if (message.length()>512){
			message=message.substring(0, 510);
			message=message+"...";
		}		
	}
	return message;
}

}
