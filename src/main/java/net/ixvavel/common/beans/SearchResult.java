package net.ixvavel.common.beans;

import java.io.Serializable;
import java.util.Vector;

/**
 * One page of a search: its entries and where the page lies.
 */
public class SearchResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private Paging paging;
	private Vector<SearchResultEntry> data = new Vector<SearchResultEntry>();

	public void setPaging(Paging paging) {
		this.paging = paging;
	}

	public Vector<SearchResultEntry> getData() {
		return data;
	}

	public void setData(Vector<SearchResultEntry> data) {
		this.data = data;
	}
}
