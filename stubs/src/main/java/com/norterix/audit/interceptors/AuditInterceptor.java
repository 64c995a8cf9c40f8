package com.norterix.audit.interceptors;

import com.norterix.audit.common.beans.AuditLogBean;
import com.norterix.audit.common.interfaces.IIdeasAudit;
import com.norterix.audit.interceptors.annotations.Audit;
import com.norterix.audit.interceptors.annotations.enums.AuditSigns;
import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;
import com.engiweb.pm.web.bean.AbstractBean;
import com.engiweb.toolkit.business.EJB;

import java.util.ServiceLoader;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * Stand-in for the maker's audit interceptor: after a successful call of a
 * method with {@link Audit}, builds the entry (event, application, user,
 * target), hands it to the application's {@link IIdeasAudit} and records it
 * in the audit log.
 */
public class AuditInterceptor {

	private static final ILogger AUDIT_LOG = Logger.getImpl("com.norterix.audit");

	@AroundInvoke
	public Object invoke(InvocationContext context) throws Exception {
		Object result = context.proceed();
		EJB ejb = (EJB) context.getTarget();
		Audit audit = ejb.getClass().getMethod(context.getMethod().getName(), context.getMethod().getParameterTypes())
				.getAnnotation(Audit.class);
		if (audit != null) {
			Object target = audit.TARGET() == AuditSigns.FIRST ? context.getParameters()[0] : null;
			AuditLogBean entry = new AuditLogBean(audit.EVENT().name(), audit.APPLICATION().getName(),
					ejb.getReadToken().getLastModUser(), target);
			for (IIdeasAudit hook : ServiceLoader.load(IIdeasAudit.class)) {
				hook.complete(entry, target instanceof AbstractBean ? (AbstractBean) target : null, null, null);
			}
			AUDIT_LOG.info(entry);
		}
		return result;
	}
}
