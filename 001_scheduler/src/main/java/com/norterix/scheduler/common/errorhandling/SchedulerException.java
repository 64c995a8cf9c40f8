/*
 * Defines the scheduler's error type, a subclass of BackendException, together with the int codes
 * that callers pass to it for each failed check or operation. The codes are plain constants
 * grouped by the scheduler entity they concern, and no two share a value. The constructors forward
 * a code, a code with a string, or a string alone to the parent class without storing anything
 * themselves. Callers pick a constant, build the exception with it and throw it.
 */
package com.norterix.scheduler.common.errorhandling;

import com.engiweb.toolkit.common.BackendException;

public class SchedulerException extends BackendException {
	/**
	 * Public string constant; it plays no part in the exception's code or message and is never
	 * passed to the parent class.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme\n5725-T18\n(C)Copyright Acme Ltd. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";
	/**
	 * Throwable is Serializable, so this fixed id lets serialized instances be read back after
	 * this class is recompiled, as long as its fields stay compatible.
	 */
	private static final long serialVersionUID = 977944026945566855L;
	
	// ############################### WORK ERROR ###############################
	public static final int WORK_INSERT_BEAN_NULL = 11201;
	/**
	 * Codes have five digits. The first two give the entity group: 11 for work here, then 12 for
	 * workprop, up to 20 for classname. The third digit gives the operation, as the names show (1
	 * find, 2 insert, 3 delete, 4 modify). The last two are a running check number. For example,
	 * WORK_INSERT_NAME_NULL = 11203 is work, insert, third check.
	 */
	public static final int WORK_INSERT_ID_NOTNULL = 11202;
	public static final int WORK_INSERT_NAME_NULL = 11203;
	public static final int WORK_INSERT_CLASSNAME_NULL = 11204;
	public static final int WORK_INSERT_ICJ_CLASSNOTFOUND = 11205;
	public static final int WORK_INSERT_LOGICKEY_USED = 11206;
	public static final int WORK_INSERT_ICJ_ISTANCENOTCREATED = 11207;
	public static final int WORK_INSERT_ICJ_ILLEGALACCESS = 11208;

	/**
	 * Every group with a delete operation uses 01 for a null bean and 02 for null keys.
	 */
	public static final int WORK_DELETE_BEAN_NULL = 11301;
	public static final int WORK_DELETE_KEYS_NULL = 11302;
	
	public static final int WORK_MODIFY_BEAN_NULL = 11401;
	public static final int WORK_MODIFY_ID_NULL = 11402;
	public static final int WORK_MODIFY_NAME_NULL = 11403;	
	public static final int WORK_MODIFY_WORKNAME_USED = 11404;	
	public static final int WORK_MODIFY_CLASSNAME_NULL = 11405;
	
	// ############################### WORKPROP ERROR ###############################
	public static final int WORKPROP_FIND_BEAN_NULL = 12101;

	/**
	 * Insert groups mostly share this layout: 01 for a null bean, 02 named ID_NOTNULL, 03 for a
	 * missing name, then a logic-key clash. The TIMERWORK and SCHEDULERPROP insert groups depart
	 * from it.
	 */
	public static final int WORKPROP_INSERT_BEAN_NULL = 12201;
	public static final int WORKPROP_INSERT_ID_NOTNULL = 12202;
	public static final int WORKPROP_INSERT_NAME_NULL = 12203;
	public static final int WORKPROP_INSERT_LOGICKEY_USED = 12204;
	
	public static final int WORKPROP_DELETE_BEAN_NULL = 12301;
	public static final int WORKPROP_DELETE_KEYS_NULL = 12302;
	
	public static final int WORKPROP_MODIFY_BEAN_NULL = 12401;
	public static final int WORKPROP_MODIFY_ID_NULL = 12402;
	public static final int WORKPROP_MODIFY_WORKID_NULL = 12403;
	public static final int WORKPROP_MODIFY_NAME_NULL = 12404;
	public static final int WORKPROP_MODIFY_LOGICKEY_USED = 12405;
	
	/**
	 * The third digit 5 and above covers operations beyond find, insert, delete and modify, and
	 * its meaning changes per entity. Here 5 is refresh; for timers it is start, for timer-work
	 * links move, and for the scheduler the clear step of synchronizing.
	 */
	public static final int WORKPROP_REFRESH_BEAN_NULL = 12501;
	public static final int WORKPROP_REFRESH_ID_NULL = 12502;
	public static final int WORKPROP_REFRESH_CLASSNAMEID_NULL = 12503;
	
	
	// ############################### TIMER ERROR ###############################
	public static final int TIMER_INSERT_BEAN_NULL = 13201;
	public static final int TIMER_INSERT_ID_NOTNULL = 13202;
	public static final int TIMER_INSERT_NAME_NULL = 13203;
	public static final int TIMER_INSERT_LOGICKEY_USED = 13204;
	
	public static final int TIMER_DELETE_BEAN_NULL = 13301;
	public static final int TIMER_DELETE_KEYS_NULL = 13302;
	
	public static final int TIMER_MODIFY_BEAN_NULL = 13401;
	public static final int TIMER_MODIFY_ID_NULL = 13402;
	public static final int TIMER_MODIFY_NAME_NULL = 13403;
	public static final int TIMER_MODIFY_LOGICKEY_USED = 13404;

	/**
	 * The timer start, stop and monitor groups (5, 6 and 7) share one shape: 01 for a null bean,
	 * 02 for a null id, and 03 for a failure of the operation itself.
	 */
	public static final int TIMER_START_BEAN_NULL = 13501;
	public static final int TIMER_START_ID_NULL = 13502;
	public static final int TIMER_START_START_ERROR = 13503;
	
	public static final int TIMER_STOP_BEAN_NULL = 13601;
	public static final int TIMER_STOP_ID_NULL = 13602;
	public static final int TIMER_STOP_STOP_ERROR = 13603;
	
	public static final int TIMER_MONITOR_BEAN_NULL = 13701;
	public static final int TIMER_MONITOR_ID_NULL = 13702;
	public static final int TIMER_MONITOR_MONITOR_ERROR = 13703;
	
	// ############################### TIMER WORK ERROR ###############################
	public static final int TIMERWORK_FIND_TIMERBEAN_NULL = 14101;
	public static final int TIMERWORK_FIND_TIMERID_NULL = 14102;
	public static final int TIMERWORK_FIND_WORKBEAN_NULL = 14103;
	public static final int TIMERWORK_FIND_WORKID_NULL = 14104;
	
	public static final int TIMERWORK_INSERT_TIMER_NULL = 14201;
	public static final int TIMERWORK_INSERT_TIMERID_NULL = 14202;
	public static final int TIMERWORK_INSERT_WORK_NULL = 14203;
	public static final int TIMERWORK_INSERT_WORKID_NULL = 14204;
	public static final int TIMERWORK_INSERT_PARENT_WRONG = 14205;

	public static final int TIMERWORK_DELETE_BEAN_NULL = 14301;
	public static final int TIMERWORK_DELETE_KEYS_NULL = 14302;
	
	public static final int TIMERWORK_MODIFY_WORKBEAN_NULL = 14401;
	public static final int TIMERWORK_MODIFY_WORKID_NULL = 14402;
	public static final int TIMERWORK_MODIFY_PARENTTIMER_WRONG = 14403;
	
	public static final int TIMERWORK_MOVE_TIMER_NULL = 14501;
	public static final int TIMERWORK_MOVE_TIMERID_NULL = 14502;
	public static final int TIMERWORK_MOVE_WORK_NULL = 14503;
	public static final int TIMERWORK_MOVE_WORKID_NULL = 14504;
	
	// ############################### TIMER WORKPROP ###############################
	public static final int TIMERWORKPROP_INSERT_BEAN_NULL = 15201;
	public static final int TIMERWORKPROP_INSERT_ID_NOTNULL = 15202;
	public static final int TIMERWORKPROP_INSERT_NAME_NULL = 15203;
	public static final int TIMERWORKPROP_INSERT_TIMERWORK_NULL = 15204;
	public static final int TIMERWORKPROP_INSERT_LOGICKEY_USED = 15205;

	public static final int TIMERWORKPROP_DELETE_BEAN_NULL = 15301;
	public static final int TIMERWORKPROP_DELETE_KEYS_NULL = 15302;

	public static final int TIMERWORKPROP_MODIFY_BEAN_NULL = 15401;
	public static final int TIMERWORKPROP_MODIFY_ID_NULL = 15402;
	public static final int TIMERWORKPROP_MODIFY_TIMERWORK_NULL = 15403;
	public static final int TIMERWORKPROP_MODIFY_NAME_NULL = 15404;
	public static final int TIMERWORKPROP_MODIFY_LOGICKEY_USED = 15405;

	
	// ############################### TIMERHISTORY ERROR ###############################
	public static final int TIMERHISTORY_INSERT_BEAN_NULL = 16201;
	public static final int TIMERHISTORY_INSERT_ID_NOTNULL = 16202;
	public static final int TIMERHISTORY_INSERT_GROUPKEY_NULL = 16203;
	public static final int TIMERHISTORY_INSERT_TIMERWORK_NULL = 16204;
	public static final int TIMERHISTORY_INSERT_LOGICKEY_USED = 16205;

	public static final int TIMERHISTORY_DELETE_BEAN_NULL = 16301;
	public static final int TIMERHISTORY_DELETE_KEYS_NULL = 16302;

	public static final int TIMERHISTORY_MODIFY_BEAN_NULL = 16401;
	public static final int TIMERHISTORY_MODIFY_ID_NULL = 16402;
	public static final int TIMERHISTORY_MODIFY_TIMERWORK_NULL = 16403;
	public static final int TIMERHISTORY_MODIFY_GROUPKEY_NULL = 16404;
	public static final int TIMERHISTORY_MODIFY_LOGICKEY_USED = 16405;
	
	// ############################### FAMILY ERROR ###############################
	public static final int FAMILY_INSERT_BEAN_NULL = 17201;
	public static final int FAMILY_INSERT_ID_NOTNULL = 17202;
	public static final int FAMILY_INSERT_NAME_NULL = 17203;
	public static final int FAMILY_INSERT_LOGICKEY_USED = 17204;

	public static final int FAMILY_DELETE_BEAN_NULL = 17301;
	public static final int FAMILY_DELETE_KEYS_NULL = 17302;

	public static final int FAMILY_MODIFY_BEAN_NULL = 17401;
	public static final int FAMILY_MODIFY_ID_NULL = 17402;
	public static final int FAMILY_MODIFY_NAME_NULL = 17403;
	public static final int FAMILY_MODIFY_LOGICKEY_USED = 17404;
	
	// ############################### SCHEDULER ERROR ###############################
	public static final int SCHEDULER_INSERT_BEAN_NULL = 18201;
	public static final int SCHEDULER_INSERT_ID_NOTNULL = 18202;
	public static final int SCHEDULER_INSERT_NAME_NULL = 18203;
	public static final int SCHEDULER_INSERT_STATE_INVALID = 18204;
	public static final int SCHEDULER_INSERT_LOGICKEY_USED = 18205;

	public static final int SCHEDULER_DELETE_BEAN_NULL = 18301;
	public static final int SCHEDULER_DELETE_KEYS_NULL = 18302;

	public static final int SCHEDULER_MODIFY_BEAN_NULL = 18401;
	public static final int SCHEDULER_MODIFY_STATE_INVALID = 18402;
	public static final int SCHEDULER_MODIFY_LOGICKEY_USED = 18403;
	
	public static final int SCHEDULER_SYNCRONIZE_CLEAR_ERROR = 18501;
	
	
	// ############################### SCHEDULERPROP ERROR ###############################
	public static final int SCHEDULERPROP_FIND_BEAN_NULL = 19101;
	public static final int SCHEDULERPROP_FIND_ID_NULL = 19102;
	
	public static final int SCHEDULERPROP_INSERT_BEAN_NULL = 19201;
	public static final int SCHEDULERPROP_INSERT_ID_NULL = 19202;
	public static final int SCHEDULERPROPR_INSERT_NAME_NULL = 19203;
	public static final int SCHEDULERPROP_INSERT_NAME_USED = 19204;
	
	public static final int SCHEDULERPROP_MODIFY_BEAN_NULL = 19401;
	
	// ############################### CLASSNAME ERROR ###############################
	public static final int CLASSNAME_INSERT_BEAN_NULL = 20201;
	public static final int CLASSNAME_INSERT_ID_NOTNULL = 20202;
	public static final int CLASSNAME_INSERT_NAME_NULL = 20203;
	public static final int CLASSNAME_INSERT_LOGICKEY_USED = 20204;
	
	public static final int CLASSNAME_DELETE_BEAN_NULL = 20301;
	public static final int CLASSNAME_DELETE_KEYS_NULL = 20302;
	
	public static final int CLASSNAME_MODIFY_BEAN_NULL = 20401;
	public static final int CLASSNAME_MODIFY_ID_NULL = 20402;
	public static final int CLASSNAME_MODIFY_NAME_NULL = 20403;
	public static final int CLASSNAME_MODIFY_LOGICKEY_USED = 20404;

	/**
	 * Relies on BackendException's no-argument constructor for both the code and the message.
	 */
	public SchedulerException() {
	}

	/**
	 * Forwards an int code and a string to BackendException's two-argument constructor. No field
	 * of this class is set, so both values live only in the parent.
	 */
	public SchedulerException(int _errore, String _sIntestazioneSegnalazione) {
		super(_errore, _sIntestazioneSegnalazione);
	}

	/**
	 * Code-only form. Nothing ties the int to the constants above, so any value is accepted as
	 * given.
	 */
	public SchedulerException(int _errore) {
		super(_errore);
	}

	/**
	 * Message-only form; it carries no code from this class.
	 */
	public SchedulerException(String _s) {
		super(_s);
	}
}
