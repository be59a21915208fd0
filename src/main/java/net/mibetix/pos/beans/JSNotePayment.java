/*
 * Converts between the three stored payment rows and one client-side payment. The static
 * ...ToJSNotePayment methods build it from a row and set notePaymentType, and the getAs... methods
 * turn it back into a row. doubleValuesToString and stringValuesToDouble move the amounts to and
 * from their display texts through DoubleUtils. A client edit of a ...Desc text therefore reaches
 * its amount only after stringValuesToDouble.
 */
package net.mibetix.pos.beans;

import java.io.Serializable;
import java.text.ParseException;

import de.mibetix.pos.beans.DSalesInvPayment;
import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInvPayment;
import net.ixvavel.tools.DoubleUtils;

/**
 * One payment of a note as the client sees it. notePaymentType says what row it is: 0 a
 * DSalesInvPayment (salesInvId, salesInvPaymentId), 1 a SalesInvPayment (the same ids), 2 a
 * PosPayment (drawerNo, posSessionId, posPaymentId). The amounts come with their ...Desc texts.
 */
public class JSNotePayment implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer notePaymentType;
	private Integer salesInvId;
	private Integer salesInvPaymentId;
	private Integer drawerNo;
	private Integer posSessionId;
	private Integer posPaymentId;
	private Integer paymentType;
	private Integer paymentDirection;
	private Double payment;
	private String paymentDesc;
	private Double paymentChange;
	private String paymentChangeDesc;
	private Double openPayment;
	private String openPaymentDesc;
	private String currencyCd;
	private String paymentRef;
	private Double currentPoints;
	/**
	 * cancelable starts as TRUE, so a payment counts as cancelable until a caller sets otherwise.
	 */
	private Boolean cancelable = Boolean.TRUE;
	private Boolean isCanceled;
	private Boolean isStorno;

	public Integer getNotePaymentType() {
		return notePaymentType;
	}

	public void setNotePaymentType(Integer notePaymentType) {
		this.notePaymentType = notePaymentType;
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

	public String getPaymentDesc() {
		return paymentDesc;
	}

	public void setPaymentDesc(String paymentDesc) {
		this.paymentDesc = paymentDesc;
	}

	public Double getPaymentChange() {
		return paymentChange;
	}

	public void setPaymentChange(Double paymentChange) {
		this.paymentChange = paymentChange;
	}

	public String getPaymentChangeDesc() {
		return paymentChangeDesc;
	}

	public void setPaymentChangeDesc(String paymentChangeDesc) {
		this.paymentChangeDesc = paymentChangeDesc;
	}

	public Double getOpenPayment() {
		return openPayment;
	}

	public void setOpenPayment(Double openPayment) {
		this.openPayment = openPayment;
	}

	public String getOpenPaymentDesc() {
		return openPaymentDesc;
	}

	public void setOpenPaymentDesc(String openPaymentDesc) {
		this.openPaymentDesc = openPaymentDesc;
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

	public void setCurrentPoints(Double currentPoints) {
		this.currentPoints = currentPoints;
	}

	public void setCancelable(Boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setIsCanceled(Boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public void setIsStorno(Boolean isStorno) {
		this.isStorno = isStorno;
	}

	/**
	 * Fills the ...Desc texts from the amounts; a null amount gives "0,00".
	 */
	public void doubleValuesToString() {
		// Each amount is formatted with a decimal comma and dot grouping, so 20.0 becomes "20,00".
		// The "0,00" default applies only to null, so a null and a stored 0 give the same text.
		setPaymentDesc(DoubleUtils.defaultIfNull(getPayment(), "0,00"));
		setPaymentChangeDesc(DoubleUtils.defaultIfNull(getPaymentChange(), "0,00"));
		setOpenPaymentDesc(DoubleUtils.defaultIfNull(getOpenPayment(), "0,00"));
	}

	/**
	 * Reverse of doubleValuesToString: each ...Desc text into its amount. A null text keeps the
	 * amount; a text that is no amount throws ParseException.
	 */
	public void stringValuesToDouble() throws ParseException {
		// Each text is trimmed and parsed in the same format, so "20,00" gives 20.0; the current
		// amount is the default, so a null text leaves it unchanged. The first text that fails
		// stops the method, leaving the amounts before it already replaced.
		setPayment(DoubleUtils.defaultIfNull(getPaymentDesc(), getPayment()));
		setPaymentChange(DoubleUtils.defaultIfNull(getPaymentChangeDesc(), getPaymentChange()));
		setOpenPayment(DoubleUtils.defaultIfNull(getOpenPaymentDesc(), getOpenPayment()));
	}

	/**
	 * Builds a fresh DSalesInvPayment that carries only the note and payment ids and the payment
	 * fields; tenant, pos, company, department and business unit are not set here.
	 */
	public DSalesInvPayment getAsDSalesInvPayment() {
		DSalesInvPayment payment = new DSalesInvPayment();
		fillSalesInvPayment(payment);
		return payment;
	}

	public SalesInvPayment getAsSalesInvPayment() {
		SalesInvPayment payment = new SalesInvPayment();
		fillSalesInvPayment(payment);
		return payment;
	}

	/**
	 * Shared by both getAs... methods for note payments, so a DSalesInvPayment and a
	 * SalesInvPayment get the same eight fields; drawer and session ids are not copied.
	 */
	private void fillSalesInvPayment(SalesInvPayment payment) {
		payment.setSalesInvId(getSalesInvId());
		payment.setSalesInvPaymentId(getSalesInvPaymentId());
		payment.setPaymentType(getPaymentType());
		payment.setPaymentDirection(getPaymentDirection());
		payment.setPayment(getPayment());
		payment.setPaymentChange(getPaymentChange());
		payment.setCurrencyCd(getCurrencyCd());
		payment.setPaymentRef(getPaymentRef());
	}

	/**
	 * Copies the drawer, session and pos payment ids, the three parts of the
	 * drawerNo;posSessionId;posPaymentId key that TSalesPaymentProcess.cancel looks pos payments
	 * up by.
	 */
	public PosPayment getAsPosPayment() {
		PosPayment payment = new PosPayment();
		payment.setDrawerNo(getDrawerNo());
		payment.setPosSessionId(getPosSessionId());
		payment.setPosPaymentId(getPosPaymentId());
		payment.setSalesInvId(getSalesInvId());
		payment.setPaymentType(getPaymentType());
		payment.setPaymentDirection(getPaymentDirection());
		payment.setPayment(getPayment());
		payment.setPaymentChange(getPaymentChange());
		payment.setCurrencyCd(getCurrencyCd());
		payment.setPaymentRef(getPaymentRef());
		return payment;
	}

	/**
	 * Goes through the SalesInvPayment conversion, which sets type 1, and then overwrites the type
	 * with 0, so both kinds of note payment share one mapping.
	 */
	public static JSNotePayment dSalesInvPaymentToJSNotePayment(DSalesInvPayment payment) {
		JSNotePayment jsNotePayment = salesInvPaymentToJSNotePayment(payment);
		jsNotePayment.setNotePaymentType(0);
		return jsNotePayment;
	}

	/**
	 * A DSalesInvPayment passed here directly keeps notePaymentType 1.
	 */
	public static JSNotePayment salesInvPaymentToJSNotePayment(SalesInvPayment payment) {
		JSNotePayment jsNotePayment = newJSNotePayment(1, payment.getSalesInvId(), payment.getPaymentType(), payment.getPaymentDirection(),
				payment.getPayment(), payment.getPaymentChange(), payment.getCurrencyCd(), payment.getPaymentRef());
		jsNotePayment.setSalesInvPaymentId(payment.getSalesInvPaymentId());
		return jsNotePayment;
	}

	/**
	 * Pos payments get type 2 and their three ids; salesInvPaymentId stays null.
	 */
	public static JSNotePayment posPaymentToJSNotePayment(PosPayment payment) {
		JSNotePayment jsNotePayment = newJSNotePayment(2, payment.getSalesInvId(), payment.getPaymentType(), payment.getPaymentDirection(),
				payment.getPayment(), payment.getPaymentChange(), payment.getCurrencyCd(), payment.getPaymentRef());
		jsNotePayment.setDrawerNo(payment.getDrawerNo());
		jsNotePayment.setPosSessionId(payment.getPosSessionId());
		jsNotePayment.setPosPaymentId(payment.getPosPaymentId());
		return jsNotePayment;
	}

	/**
	 * Fills the shared fields in one place so the three conversions set them alike; salesInvId is
	 * kept even for pos payments.
	 */
	private static JSNotePayment newJSNotePayment(Integer notePaymentType, Integer salesInvId, Integer paymentType, Integer paymentDirection,
			Double payment, Double paymentChange, String currencyCd, String paymentRef) {
		JSNotePayment jsNotePayment = new JSNotePayment();
		jsNotePayment.setNotePaymentType(notePaymentType);
		jsNotePayment.setSalesInvId(salesInvId);
		jsNotePayment.setPaymentType(paymentType);
		jsNotePayment.setPaymentDirection(paymentDirection);
		jsNotePayment.setPayment(payment);
		jsNotePayment.setPaymentChange(paymentChange);
		jsNotePayment.setCurrencyCd(currencyCd);
		jsNotePayment.setPaymentRef(paymentRef);
		return jsNotePayment;
	}
}
