package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * One entry of a search result: the found data, its id and the text shown for it.
 */
public class SearchResultEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	private Boolean complete;
	private String displayValue;
	private String id;
	private String uniqueId;
	private Object data;
	private SearchResultEntryDetail detail;

	public void setComplete(Boolean complete) {
		this.complete = complete;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setDetail(SearchResultEntryDetail detail) {
		this.detail = detail;
	}
}
