/*
 * Holds one till note row as fields with accessors; DSalesInv reuses every field for d_sales_inv.
 * SqlRows.noteKey turns the six key fields into NOTE_KEY's parameters in the order tenantNo,
 * posCd, companyNo, departmentNo, businessunitNo, salesInvId, so a key passed to ReadVRSalesInv
 * needs all six set.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A till note (table sales_inv), identified by tenant, posCd, company, department, business unit
 * and id. pointCardCd is the point card given on the note, if any; salesCreditPoints and
 * salesCreditPointValue are what the note credits to it.
 */
public class SalesInv extends TRow {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private String posCd;
	private Integer companyNo;
	private Integer departmentNo;
	private Integer businessunitNo;
	/**
	 * Unique only with the other five key fields, yet ReadVRSalesInv finds pos_payment rows by
	 * tenantNo, posCd and this id alone.
	 */
	private Integer salesInvId;
	private String salesInvCd;
	/**
	 * Passed into SalesPaymentCalculation.getNextTotalPayment, where it does not change the
	 * result.
	 */
	private Integer salesInvType;
	private Boolean printed;
	/**
	 * The starting open value in SalesPaymentCalculation; null counts as 0, so a note without a
	 * total and one 10.00 payment in ends at -10.00.
	 */
	private Double totalGrossPrice;
	private String pointCardCd;
	/**
	 * BSalesPaymentResult carries fields of the same names and types as this one and the next.
	 */
	private Double salesCreditPoints;
	private Double salesCreditPointValue;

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

	public Integer getBusinessunitNo() {
		return businessunitNo;
	}

	public void setBusinessunitNo(Integer businessunitNo) {
		this.businessunitNo = businessunitNo;
	}

	public Integer getSalesInvId() {
		return salesInvId;
	}

	public void setSalesInvId(Integer salesInvId) {
		this.salesInvId = salesInvId;
	}

	public String getSalesInvCd() {
		return salesInvCd;
	}

	public void setSalesInvCd(String salesInvCd) {
		this.salesInvCd = salesInvCd;
	}

	public Integer getSalesInvType() {
		return salesInvType;
	}

	public Boolean getPrinted() {
		return printed;
	}

	public void setPrinted(Boolean printed) {
		this.printed = printed;
	}

	public Double getTotalGrossPrice() {
		return totalGrossPrice;
	}

	public void setTotalGrossPrice(Double totalGrossPrice) {
		this.totalGrossPrice = totalGrossPrice;
	}

	public String getPointCardCd() {
		return pointCardCd;
	}

	public Double getSalesCreditPoints() {
		return salesCreditPoints;
	}

	public void setSalesCreditPoints(Double salesCreditPoints) {
		this.salesCreditPoints = salesCreditPoints;
	}

	public Double getSalesCreditPointValue() {
		return salesCreditPointValue;
	}

	public void setSalesCreditPointValue(Double salesCreditPointValue) {
		this.salesCreditPointValue = salesCreditPointValue;
	}
}
