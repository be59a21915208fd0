/*
 * Holds one sales price row as fields with accessors for the TRow column mapping, scoped by
 * tenantNo, companyNo, departmentNo and itemCd; the table's price list ids have no field here.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * An item's sales price on a sales price list (table sales_item_price, which also has
 * sales_pricelist_id and sales_pricelist_instance_id).
 */
public class SalesItemPrice extends TRow {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private Integer companyNo;
	private Integer departmentNo;
	private String itemCd;
	/**
	 * A gross price with no currency field, unlike PurchaseItemPrice's net price and currencyCd.
	 */
	private Double itemGrossPrice;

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

	public Double getItemGrossPrice() {
		return itemGrossPrice;
	}
}
