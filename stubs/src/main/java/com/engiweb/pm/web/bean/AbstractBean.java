package com.engiweb.pm.web.bean;

import java.io.Serializable;

/**
 * Stand-in for the maker's base of the client beans (com.engiweb.pm.web.bean.AbstractBean).
 */
public abstract class AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
