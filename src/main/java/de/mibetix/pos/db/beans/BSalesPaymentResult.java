/*
 * Carries a payment step's outcome as a Serializable bean with plain accessors, holding the note
 * read again, its calculated open value and the payment stored for it. SalesPaymentCalculation has
 * an overload for each of the two note wrappers held here.
 */
package de.mibetix.pos.db.beans;

import java.io.Serializable;

import de.mibetix.pos.beans.DSalesInvPayment;
import de.mibetix.pos.beans.SalesInvPayment;
import net.mibetix.pos.beans.VRDSalesInv;
import net.mibetix.pos.beans.VRSalesInv;

/**
 * What TSalesPaymentProcess did with a note: the note read again (vrDSalesInv for an invoice,
 * vrSalesInv for a till note) with its open value, the payment it stored, and a messageCd where it
 * stored nothing.
 */
public class BSalesPaymentResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer salesInvId;
	private Integer level;
	/**
	 * Set where nothing was stored, naming the reason as a code rather than text.
	 */
	private String messageCd;
	private Boolean doConfirm;
	private Boolean okayable;
	private Boolean hasPointCard;
	/**
	 * Same names and types as SalesInv's salesCreditPoints and salesCreditPointValue.
	 */
	private Double salesCreditPoints;
	private Double salesCreditPointValue;
	/**
	 * For this wrapper SalesPaymentCalculation counts only the d_sales_inv payments; for
	 * vrSalesInv it also counts the note's pos payments.
	 */
	private VRDSalesInv vrDSalesInv;
	private VRSalesInv vrSalesInv;
	/**
	 * Open value from SalesPaymentCalculation: a 42.30 total with a 50.00 payment in and 7.70
	 * change gives 0.
	 */
	private SalesPaymentCalculationResult paymentCalcResult;
	/**
	 * DSalesInvPayment extends SalesInvPayment, so both slots hold the same fields and differ only
	 * in the table they map to.
	 */
	private DSalesInvPayment dSalesInvPayment;
	private SalesInvPayment salesInvPayment;

	public Integer getSalesInvId() {
		return salesInvId;
	}

	public void setSalesInvId(Integer salesInvId) {
		this.salesInvId = salesInvId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getMessageCd() {
		return messageCd;
	}

	public void setMessageCd(String messageCd) {
		this.messageCd = messageCd;
	}

	public Boolean getDoConfirm() {
		return doConfirm;
	}

	public void setDoConfirm(Boolean doConfirm) {
		this.doConfirm = doConfirm;
	}

	public Boolean getOkayable() {
		return okayable;
	}

	public void setOkayable(Boolean okayable) {
		this.okayable = okayable;
	}

	public Boolean getHasPointCard() {
		return hasPointCard;
	}

	public void setHasPointCard(Boolean hasPointCard) {
		this.hasPointCard = hasPointCard;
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

	public VRDSalesInv getVrDSalesInv() {
		return vrDSalesInv;
	}

	public void setVrDSalesInv(VRDSalesInv vrDSalesInv) {
		this.vrDSalesInv = vrDSalesInv;
	}

	public VRSalesInv getVrSalesInv() {
		return vrSalesInv;
	}

	public void setVrSalesInv(VRSalesInv vrSalesInv) {
		this.vrSalesInv = vrSalesInv;
	}

	public SalesPaymentCalculationResult getPaymentCalcResult() {
		return paymentCalcResult;
	}

	public void setPaymentCalcResult(SalesPaymentCalculationResult paymentCalcResult) {
		this.paymentCalcResult = paymentCalcResult;
	}

	public DSalesInvPayment getdSalesInvPayment() {
		return dSalesInvPayment;
	}

	public void setdSalesInvPayment(DSalesInvPayment dSalesInvPayment) {
		this.dSalesInvPayment = dSalesInvPayment;
	}

	public SalesInvPayment getSalesInvPayment() {
		return salesInvPayment;
	}

	public void setSalesInvPayment(SalesInvPayment salesInvPayment) {
		this.salesInvPayment = salesInvPayment;
	}
}
