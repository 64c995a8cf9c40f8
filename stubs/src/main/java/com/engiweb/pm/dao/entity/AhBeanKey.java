package com.engiweb.pm.dao.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's base of the composite primary keys
 * (com.engiweb.pm.dao.entity.AhBeanKey).
 */
public abstract class AhBeanKey implements Serializable {

	private static final long serialVersionUID = 1L;
}
