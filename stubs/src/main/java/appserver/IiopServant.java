package appserver;

import com.engiweb.toolkit.common.BackendException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Stand-in for the application server's IIOP layer (its RMI-IIOP ties): serves
 * one remote business interface of an EJB to the IIOP stubs of 002_remote by
 * calling the container's remote business proxy. Arguments and results travel
 * as values; a BackendException comes back as the user exception
 * IDL:com/engiweb/toolkit/common/BackendEx:1.0.
 */
public class IiopServant extends ObjectImpl implements InvokeHandler {

	/** The IIOP id of BackendException, as the stubs expect it. */
	private static final String BACKEND_EXCEPTION_ID = "IDL:com/engiweb/toolkit/common/BackendEx:1.0";

	private final Class<?> remoteInterface;

	private final Object proxy;

	private final String[] ids;

	/**
	 * @param remoteInterface the remote business interface, which extends one I...EJB interface
	 * @param proxy the container's remote business proxy of the EJB
	 */
	public IiopServant(Class<?> remoteInterface, Object proxy) {
		this.remoteInterface = remoteInterface;
		this.proxy = proxy;
		this.ids = new String[] { "RMI:" + remoteInterface.getName() + ":0000000000000000",
				"RMI:" + remoteInterface.getInterfaces()[0].getName() + ":0000000000000000" };
	}

	@Override
	public String[] _ids() {
		return ids.clone();
	}

	@Override
	public org.omg.CORBA.portable.OutputStream _invoke(String operation, org.omg.CORBA.portable.InputStream input,
			ResponseHandler handler) {
		Method method = null;
		for (Method candidate : remoteInterface.getMethods()) {
			if (candidate.getName().equals(operation)) {
				method = candidate;
			}
		}
		if (method == null) {
			throw new BAD_OPERATION(operation);
		}
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			// an interface type, such as java.util.List, travels as the stubs write it: an abstract interface
			args[i] = types[i].isInterface() ? ((InputStream) input).read_abstract_interface()
					: ((InputStream) input).read_value(types[i]);
		}
		OutputStream out;
		try {
			Object result = method.invoke(proxy, args);
			out = (OutputStream) handler.createReply();
			if (method.getReturnType() != void.class) {
				out.write_value((Serializable) result, method.getReturnType());
			}
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof BackendException)) {
				throw new UnknownException(e.getCause());
			}
			out = (OutputStream) handler.createExceptionReply();
			out.write_string(BACKEND_EXCEPTION_ID);
			out.write_value(e.getCause(), BackendException.class);
		} catch (IllegalAccessException e) {
			throw new UnknownException(e);
		}
		return out;
	}
}
