/*
 * Implements the audit hook with an empty complete step, so no data is added to an audit entry.
 */
package com.norterix.scheduler.common.audit;

import com.norterix.audit.common.beans.AuditLogBean;
import com.norterix.audit.common.interfaces.IIdeasAudit;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.common.BackendException;

public class SchedulerAuditLogger implements IIdeasAudit {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme\n5725-T18\n(C)Copyright Acme Ltd. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";
	private static final long serialVersionUID = 3257754473595230457L;

	/**
	 * Receives the audit bean with the new, where and old-value beans, and returns at once without
	 * changing them or throwing.
	 */
	@Override
	public void complete(AuditLogBean auditLogBean, AbstractBean abstractBean,
			AbstractBean whereBean, AbstractBean oldValueBean)
			throws BackendException {
		// nothing to add to the audit entry
	}
}
