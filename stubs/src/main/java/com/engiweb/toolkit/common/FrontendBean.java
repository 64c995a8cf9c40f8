package com.engiweb.toolkit.common;

import com.engiweb.pm.web.bean.AbstractBean;

/**
 * Stand-in for the maker's client bean (com.engiweb.toolkit.common.FrontendBean):
 * the beans that clients send and receive.
 */
public abstract class FrontendBean extends AbstractBean {

	private static final long serialVersionUID = 1L;
}
