package com.engiweb.pm.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's paging (com.engiweb.pm.entity.Paging). A search
 * returns at most pageSize rows (all when it is 0) and fills count: the
 * number of matching rows, or, for a single page, the number of rows returned.
 */
public class Paging implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageSize;

	private int count;

	private boolean singlePage;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isSinglePage() {
		return singlePage;
	}

	public void setSinglePage(boolean singlePage) {
		this.singlePage = singlePage;
	}
}
