package com.norterix.audit.common.interfaces;

import com.norterix.audit.common.beans.AuditLogBean;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.common.BackendException;

import java.io.Serializable;

/**
 * Stand-in for the maker's audit hook of an application
 * (com.norterix.audit.common.interfaces.IIdeasAudit): completes an audit entry
 * before it is recorded. An application names its implementation in
 * META-INF/services.
 */
public interface IIdeasAudit extends Serializable {

	public void complete(AuditLogBean auditLogBean, AbstractBean abstractBean, AbstractBean whereBean,
			AbstractBean oldValueBean) throws BackendException;
}
