package com.engiweb.toolkit.business.interceptors;

import com.engiweb.toolkit.business.EJB;
import com.engiweb.toolkit.business.SignIn;
import com.engiweb.toolkit.common.BackendException;

import java.lang.reflect.Method;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * Stand-in for the maker's rights check: a call to a method with
 * {@link AuthorizedBy} fails unless the signed-in session has every right it names.
 */
public class AuthInterceptor {

	@AroundInvoke
	public Object invoke(InvocationContext context) throws Exception {
		EJB ejb = (EJB) context.getTarget();
		Method method = ejb.getClass().getMethod(context.getMethod().getName(), context.getMethod().getParameterTypes());
		AuthorizedBy authorizedBy = method.getAnnotation(AuthorizedBy.class);
		if (authorizedBy != null) {
			for (String right : authorizedBy.auths()) {
				if (!ejb.getReadToken().hasRight(right)) {
					throw new BackendException(SignIn.NOT_AUTHORIZED, right);
				}
			}
		}
		return context.proceed();
	}
}
