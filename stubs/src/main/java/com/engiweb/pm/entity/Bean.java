package com.engiweb.pm.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's persistent bean (com.engiweb.pm.entity.Bean).
 * Besides its id, a bean used as a search example carries the extra criteria,
 * the orders and the one property to return that its caller asked for.
 */
public abstract class Bean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Operators of {@link #addCriteria(String, Object, int)}. */
	public static final int GREATER_EQUAL = 1;
	public static final int LESS_EQUAL = 2;
	public static final int LIKE = 5;
	public static final int IS_NULL = 6;
	public static final int GREATER = 9;
	public static final int NOT_EQUAL = 12;

	/** Directions of {@link #addOrder(String, int)}. */
	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1;

	protected long id;

	private transient List<Object[]> criteria = new ArrayList<Object[]>();

	private transient List<Object[]> orders = new ArrayList<Object[]>();

	private transient String objReturn;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the primary key, or null while the bean has none
	 */
	public Serializable getKey() {
		return id > 0 ? id : null;
	}

	/**
	 * Adds a criterion on a field: its value compared by the operator.
	 */
	public void addCriteria(String field, Object value, int operator) {
		criteria.add(new Object[] { field, value, operator });
	}

	/**
	 * Orders the results by a field, {@link #ASCENDING} or {@link #DESCENDING}.
	 */
	public void addOrder(String field, int direction) {
		orders.add(new Object[] { field, direction });
	}

	/**
	 * Makes a search return the values of this field instead of the beans.
	 */
	public void setObjReturn(String field) {
		objReturn = field;
	}

	public List<Object[]> criteria() {
		return criteria;
	}

	public List<Object[]> orders() {
		return orders;
	}

	public String objReturn() {
		return objReturn;
	}
}
