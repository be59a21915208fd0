/*
 * Flattens a stock delivery note into a plain serializable bean for the client, holding its key
 * parts (tenant, pos, company, department, note id), its type and its total gross price. The
 * static stockDlnToJSStockNote copies these seven values from a StockDln one to one, and
 * VRStockDln uses it to hand out the client view of the note it wraps.
 */
package net.mibetix.pos.beans;

import java.io.Serializable;

import de.mibetix.pos.beans.StockDln;

/**
 * A stock delivery note as the client sees it.
 */
public class JSStockNote implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private String posCd;
	private Integer companyNo;
	private Integer departmentNo;
	private Integer stockDlnId;
	private Integer stockDlnType;
	private Double totalGrossPrice;

	public Integer getTenantNo() {
		return tenantNo;
	}

	public void setTenantNo(Integer tenantNo) {
		this.tenantNo = tenantNo;
	}

	public String getPosCd() {
		return posCd;
	}

	public void setPosCd(String posCd) {
		this.posCd = posCd;
	}

	public Integer getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Integer companyNo) {
		this.companyNo = companyNo;
	}

	public Integer getDepartmentNo() {
		return departmentNo;
	}

	public void setDepartmentNo(Integer departmentNo) {
		this.departmentNo = departmentNo;
	}

	public Integer getStockDlnId() {
		return stockDlnId;
	}

	public void setStockDlnId(Integer stockDlnId) {
		this.stockDlnId = stockDlnId;
	}

	public Integer getStockDlnType() {
		return stockDlnType;
	}

	public void setStockDlnType(Integer stockDlnType) {
		this.stockDlnType = stockDlnType;
	}

	public Double getTotalGrossPrice() {
		return totalGrossPrice;
	}

	public void setTotalGrossPrice(Double totalGrossPrice) {
		this.totalGrossPrice = totalGrossPrice;
	}

	/**
	 * Builds a new bean on each call, copying values, so later changes to the bean do not reach
	 * stockDln; a null stockDln fails on its first getter, and StockDln fields not listed here are
	 * left out.
	 */
	public static JSStockNote stockDlnToJSStockNote(StockDln stockDln) {
		JSStockNote jsStockNote = new JSStockNote();
		jsStockNote.setTenantNo(stockDln.getTenantNo());
		jsStockNote.setPosCd(stockDln.getPosCd());
		jsStockNote.setCompanyNo(stockDln.getCompanyNo());
		jsStockNote.setDepartmentNo(stockDln.getDepartmentNo());
		jsStockNote.setStockDlnId(stockDln.getStockDlnId());
		jsStockNote.setStockDlnType(stockDln.getStockDlnType());
		jsStockNote.setTotalGrossPrice(stockDln.getTotalGrossPrice());
		return jsStockNote;
	}
}
