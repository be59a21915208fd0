/*
 * Holds one stock delivery note row as fields with accessors; DStockDln reuses them for drafts in
 * d_stock_dln. ReadVRStockDln finds a note by tenantNo, posCd, companyNo and stockDlnId, so
 * departmentNo is read into the row but is no part of the lookup.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A closed stock delivery note (table stock_dln), identified by tenant, posCd, company and id.
 */
public class StockDln extends TRow {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private String posCd;
	private Integer companyNo;
	private Integer departmentNo;
	/**
	 * Closing a draft gives the closed note the next id within tenantNo, posCd and companyNo, so
	 * the draft's id is not kept.
	 */
	private Integer stockDlnId;
	private Integer stockDlnType;
	/**
	 * TBulkStoreStockPosPayments pays this amount out of the drawer as a cash payment with
	 * direction 2.
	 */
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
}
