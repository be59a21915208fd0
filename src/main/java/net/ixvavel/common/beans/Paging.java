package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * One page of a list: the position of its first row (offset), its size (dataPerPage) and the
 * number of rows in the whole list (count).
 */
public class Paging implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer offset;
	private Integer dataPerPage;
	private Integer count;

	/**
	 * The page to answer for a list of count rows: with noPaging or no wanted page, one page
	 * holding every row; else the wanted page, its offset kept within the count.
	 */
	public static Paging getResultPaging(int count, Paging wanted, boolean noPaging) {
		Paging paging = new Paging();
		paging.setCount(count);
		if (noPaging || wanted == null) {
			paging.setOffset(0);
			paging.setDataPerPage(count);
		} else {
			paging.setOffset(Math.max(0, Math.min(wanted.getOffset(), count - 1)));
			paging.setDataPerPage(wanted.getDataPerPage());
		}
		return paging;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public Integer getDataPerPage() {
		return dataPerPage;
	}

	public void setDataPerPage(Integer dataPerPage) {
		this.dataPerPage = dataPerPage;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
