/*
 * Holds one purchase price row as fields with accessors for the TRow column mapping, scoped by
 * tenantNo, companyNo, departmentNo and itemCd.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * An item's purchase price (table purchase_item_price, which also has the price's time, price_ts).
 */
public class PurchaseItemPrice extends TRow {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private Integer companyNo;
	private Integer departmentNo;
	private String itemCd;
	private String currencyCd;
	/**
	 * A net amount in currencyCd; SalesItemPrice holds a gross price instead and has no currency
	 * field.
	 */
	private Double itemNetPrice;

	public Integer getTenantNo() {
		return tenantNo;
	}

	public void setTenantNo(Integer tenantNo) {
		this.tenantNo = tenantNo;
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

	public String getItemCd() {
		return itemCd;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
	}

	public String getCurrencyCd() {
		return currencyCd;
	}

	public void setCurrencyCd(String currencyCd) {
		this.currencyCd = currencyCd;
	}

	public Double getItemNetPrice() {
		return itemNetPrice;
	}
}
