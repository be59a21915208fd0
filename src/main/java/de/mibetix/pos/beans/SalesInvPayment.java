/*
 * Holds one payment row as fields with accessors; DSalesInvPayment reuses them for
 * d_sales_inv_payment. The first six fields repeat the note's key, so SqlRows.payments finds a
 * note's rows with the same NOTE_KEY condition used for the note itself.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A payment on a till note (table sales_inv_payment), identified by the note's key and its own id.
 * paymentDirection 1 is money in, 2 money out; the net amount is payment - paymentChange.
 */
public class SalesInvPayment extends TRow {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private String posCd;
	private Integer companyNo;
	private Integer departmentNo;
	private Integer businessunitNo;
	private Integer salesInvId;
	/**
	 * Unique within one note; SqlRows.payments keys its map by this, so two rows sharing an id
	 * would leave only the later one in the map.
	 */
	private Integer salesInvPaymentId;
	private Integer paymentType;
	/**
	 * SalesPaymentCalculation negates only direction 2: a 5.00 payment out raises a 0 open value
	 * to 5.00.
	 */
	private Integer paymentDirection;
	private Double payment;
	/**
	 * Summed into getPaymentChange with the direction's sign: 2.50 change on a payment in adds
	 * 2.50, 1.00 change on a payment out subtracts 1.00.
	 */
	private Double paymentChange;
	private String currencyCd;
	private String paymentRef;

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

	public Integer getSalesInvPaymentId() {
		return salesInvPaymentId;
	}

	public void setSalesInvPaymentId(Integer salesInvPaymentId) {
		this.salesInvPaymentId = salesInvPaymentId;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public Integer getPaymentDirection() {
		return paymentDirection;
	}

	public void setPaymentDirection(Integer paymentDirection) {
		this.paymentDirection = paymentDirection;
	}

	public Double getPayment() {
		return payment;
	}

	public void setPayment(Double payment) {
		this.payment = payment;
	}

	public Double getPaymentChange() {
		return paymentChange;
	}

	public void setPaymentChange(Double paymentChange) {
		this.paymentChange = paymentChange;
	}

	public String getCurrencyCd() {
		return currencyCd;
	}

	public void setCurrencyCd(String currencyCd) {
		this.currencyCd = currencyCd;
	}

	public String getPaymentRef() {
		return paymentRef;
	}

	public void setPaymentRef(String paymentRef) {
		this.paymentRef = paymentRef;
	}
}
