package com.engiweb.pm.entity;

import java.util.ArrayList;

/**
 * Stand-in for the maker's result list (com.engiweb.pm.entity.BeanList): a
 * list that carries the paging of the search that filled it.
 */
public class BeanList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private Paging paging;

	public Paging getPaging() {
		return paging;
	}

	public void setPaging(Paging paging) {
		this.paging = paging;
	}
}
