/*
 * Holds one pos_payment row as fields with accessors, a TRow whose columns are read and written
 * through the CacheTable that SqlRows looks up by class name. SqlRows.storePosPayment fills the
 * four session key fields from a PosSession before numbering the payment, and ReadVRSalesInv
 * gathers a note's rows by tenantNo, posCd and salesInvId.
 */
package de.mibetix.pos.beans;

import net.taldatec.transaction.TRow;

/**
 * A payment taken at a drawer in one of its sessions (table pos_payment), identified by tenant,
 * posCd, drawer, session and id. salesInvId names the till note it pays, if any. A storno names the
 * payment it cancels in the three cancelFor... fields.
 */
public class PosPayment extends TRow {

	private static final long serialVersionUID = 1L;
	private Integer tenantNo;
	private String posCd;
	private Integer drawerNo;
	private Integer posSessionId;
	/**
	 * Unique only within tenantNo, posCd, drawerNo and posSessionId: storePosPayment takes one
	 * above the highest id there, so each session's first payment gets 1.
	 */
	private Integer posPaymentId;
	private Integer salesInvId;
	/**
	 * storeCashPayment writes 1 here; SalesPaymentCalculation passes the type along but counts
	 * every type alike.
	 */
	private Integer paymentType;
	/**
	 * 1 is money in, 2 money out; SalesPaymentCalculation negates only 2, so null or any other
	 * value counts as money in.
	 */
	private Integer paymentDirection;
	private Double payment;
	/**
	 * The net amount is payment minus this, nulls counted as 0: 50.00 handed over with 7.70 change
	 * lowers a 42.30 open value to 0.
	 */
	private Double paymentChange;
	private String currencyCd;
	private String paymentRef;
	private Integer salesVoucherId;
	/**
	 * Only the cancelled payment's drawer, session and id are held here, not its tenantNo or
	 * posCd.
	 */
	private Integer cancelForDrawerNo;
	private Integer cancelForPosSessionId;
	private Integer cancelForPosPaymentId;
	/**
	 * TBulkStoreStockPosPayments fills this from the JSON session's employee name.
	 */
	private String employeeNm;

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

	public Integer getDrawerNo() {
		return drawerNo;
	}

	public void setDrawerNo(Integer drawerNo) {
		this.drawerNo = drawerNo;
	}

	public Integer getPosSessionId() {
		return posSessionId;
	}

	public void setPosSessionId(Integer posSessionId) {
		this.posSessionId = posSessionId;
	}

	public Integer getPosPaymentId() {
		return posPaymentId;
	}

	public void setPosPaymentId(Integer posPaymentId) {
		this.posPaymentId = posPaymentId;
	}

	public Integer getSalesInvId() {
		return salesInvId;
	}

	public void setSalesInvId(Integer salesInvId) {
		this.salesInvId = salesInvId;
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

	public Integer getSalesVoucherId() {
		return salesVoucherId;
	}

	public Integer getCancelForDrawerNo() {
		return cancelForDrawerNo;
	}

	public void setCancelForDrawerNo(Integer cancelForDrawerNo) {
		this.cancelForDrawerNo = cancelForDrawerNo;
	}

	public Integer getCancelForPosSessionId() {
		return cancelForPosSessionId;
	}

	public void setCancelForPosSessionId(Integer cancelForPosSessionId) {
		this.cancelForPosSessionId = cancelForPosSessionId;
	}

	public Integer getCancelForPosPaymentId() {
		return cancelForPosPaymentId;
	}

	public void setCancelForPosPaymentId(Integer cancelForPosPaymentId) {
		this.cancelForPosPaymentId = cancelForPosPaymentId;
	}

	public String getEmployeeNm() {
		return employeeNm;
	}

	public void setEmployeeNm(String employeeNm) {
		this.employeeNm = employeeNm;
	}
}
