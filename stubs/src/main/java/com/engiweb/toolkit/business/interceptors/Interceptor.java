package com.engiweb.toolkit.business.interceptors;

import com.engiweb.pm.dao.db.Global;
import com.engiweb.toolkit.business.EJB;
import com.engiweb.toolkit.business.SignIn;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * Stand-in for the maker's call interceptor: the last two arguments of a call
 * are the session token and the realm name; the token becomes the bean's
 * signed-in session and the realm its database user.
 */
public class Interceptor {

	@AroundInvoke
	public Object invoke(InvocationContext context) throws Exception {
		EJB ejb = (EJB) context.getTarget();
		Object[] parameters = context.getParameters();
		String token = (String) parameters[parameters.length - 2];
		String realm = (String) parameters[parameters.length - 1];
		ejb.setReadToken(SignIn.readToken(token));
		ejb.setDbUser(Global.getDBUser(realm), realm);
		ejb.init(ejb.getDbUser());
		return context.proceed();
	}
}
