package appserver;

import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Stand-in for the application server's naming, for programs run outside the
 * container (the debug entries FabTest and StartStop). Selected with the system
 * property java.naming.factory.initial=appserver.DataSourceContextFactory, its
 * context answers any name (SCHEDULER, QUARTZ) with a DataSource on the
 * PostgreSQL database of IDEAS_DB_CONNECTION, as the user
 * IDEAS_DB_SERVICE_SCHEMA with the password IDEAS_DB_PWD. It supports
 * lookup(String) and close(), no more.
 */
public class DataSourceContextFactory implements InitialContextFactory, InvocationHandler {

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class }, this);
	}

	/**
	 * Answers the calls of the context.
	 */
	@Override
	public Object invoke(Object context, Method method, Object[] args) throws Exception {
		if (method.getName().equals("lookup") && method.getParameterTypes()[0] == String.class) {
			PGSimpleDataSource dataSource = new PGSimpleDataSource();
			dataSource.setURL(IdeasEnvironments.IDEAS_DB_CONNECTION.getValue());
			dataSource.setUser(IdeasEnvironments.IDEAS_DB_SERVICE_SCHEMA.getValue());
			dataSource.setPassword(IdeasEnvironments.IDEAS_DB_PWD.getValue());
			return dataSource;
		}
		if (method.getName().equals("close")) {
			return null;
		}
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? context == args[0] : method.invoke(this, args);
		}
		throw new OperationNotSupportedException(method.getName());
	}
}
