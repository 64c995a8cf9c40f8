package com.engiweb.pm.web.bean;

import com.engiweb.logger.ILogger;
import com.engiweb.logger.Logger;
import com.engiweb.pm.entity.Bean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's converter between client beans (AB) and
 * persistent beans (HB) (com.engiweb.pm.web.bean.ABConverter). The class of the
 * other side comes from {@link #getHBClassNameFromAB(String)} or
 * {@link #getABClassNameFromHB(String)}; each property of the persistent bean
 * is copied from or to the client property that
 * {@link #getABFieldNamebyHib(String, String)} names, the case of the names
 * left aside, when its value is set and fits; then the custom conversion runs.
 */
public abstract class ABConverter {

	private static final Map<Class<?>, Map<String, PropertyDescriptor>> PROPERTIES = new HashMap<Class<?>, Map<String, PropertyDescriptor>>();

	protected ILogger log = Logger.getImpl(getClass());

	public void setLogger(ILogger logger) {
		if (logger != null) {
			this.log = logger;
		}
	}

	protected String getHBClassNameFromAB(String abClassName) {
		return null;
	}

	protected String getABClassNameFromHB(String hbClassName) {
		return null;
	}

	/**
	 * @return the name of the client property of a persistent property
	 */
	protected String getABFieldNamebyHib(String hFieldName, String hbClassName) {
		return hFieldName;
	}

	protected Bean customConvertAB2HB(AbstractBean ab, Bean hB) {
		return hB;
	}

	protected AbstractBean customConvertHB2AB(Bean hB, AbstractBean ab) {
		return ab;
	}

	public Bean AB2HB(AbstractBean ab) {
		if (ab == null) {
			return null;
		}
		return AB2HB(ab, (Bean) newInstance(getHBClassNameFromAB(ab.getClass().getName())));
	}

	public Bean AB2HB(AbstractBean ab, Bean hB) {
		copy(hB, ab, false);
		return customConvertAB2HB(ab, hB);
	}

	public AbstractBean HB2AB(Bean hB) {
		if (hB == null) {
			return null;
		}
		AbstractBean ab = (AbstractBean) newInstance(getABClassNameFromHB(hB.getClass().getName()));
		copy(hB, ab, true);
		return customConvertHB2AB(hB, ab);
	}

	/**
	 * Converts the persistent beans of a search result; a paging in it becomes
	 * the paging of the list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public BeanList list2BeanList(List<?> list) {
		BeanList result = new BeanList();
		if (list != null) {
			for (Object element : list) {
				if (element instanceof Paging) {
					result.setPaging((Paging) element);
				} else if (element instanceof Bean) {
					result.add(HB2AB((Bean) element));
				} else {
					result.add(element);
				}
			}
		}
		return result;
	}

	private void copy(Bean hB, AbstractBean ab, boolean toAB) {
		Map<String, PropertyDescriptor> abProperties = properties(ab.getClass());
		for (PropertyDescriptor hbProperty : properties(hB.getClass()).values()) {
			PropertyDescriptor abProperty = abProperties
					.get(getABFieldNamebyHib(hbProperty.getName(), hB.getClass().getName()).toUpperCase());
			if (abProperty == null) {
				continue;
			}
			Method read = toAB ? hbProperty.getReadMethod() : abProperty.getReadMethod();
			Method write = toAB ? abProperty.getWriteMethod() : hbProperty.getWriteMethod();
			if (read == null || write == null) {
				continue;
			}
			try {
				Object value = read.invoke(toAB ? hB : ab);
				if (value != null && box(write.getParameterTypes()[0]).isInstance(value)) {
					write.invoke(toAB ? ab : hB, value);
				}
			} catch (ReflectiveOperationException e) {
				log.error("Property " + hbProperty.getName() + " not converted", e);
			}
		}
	}

	private static Class<?> box(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == long.class) {
			return Long.class;
		}
		if (type == int.class) {
			return Integer.class;
		}
		if (type == boolean.class) {
			return Boolean.class;
		}
		return type == double.class ? Double.class : Object.class;
	}

	private static synchronized Map<String, PropertyDescriptor> properties(Class<?> type) {
		Map<String, PropertyDescriptor> result = PROPERTIES.get(type);
		if (result == null) {
			result = new HashMap<String, PropertyDescriptor>();
			try {
				for (PropertyDescriptor property : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
					result.put(property.getName().toUpperCase(), property);
				}
			} catch (IntrospectionException e) {
				throw new IllegalStateException(e);
			}
			PROPERTIES.put(type, result);
		}
		return result;
	}

	private Object newInstance(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No bean for " + className, e);
		}
	}
}
