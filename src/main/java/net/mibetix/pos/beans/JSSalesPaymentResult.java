/*
 * Gathers the outcome of one payment step on a sales note into a single serializable object: an
 * error flag with message code and level, the note's ids, flags for closing and confirming, the
 * point card figures, the payments, and the open and change amounts. Payments are appended one at
 * a time through addPayment into a Vector that starts empty, so a fresh result holds an empty list
 * rather than null. Each amount and its ...Desc text are separate fields, and the setters do not
 * keep them in step; doubleValuesToString derives the texts and must run once the amounts are
 * final.
 */
package net.mibetix.pos.beans;

import java.io.Serializable;
import java.util.Vector;

import net.ixvavel.tools.DoubleUtils;

/**
 * The answer to one payment step on a note: its payments with their running open amounts, the open
 * value and change, whether the note can be closed, and its point card figures.
 */
public class JSSalesPaymentResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Error state travels as three separate values, error, messageCd and level, which nothing in
	 * this class checks against each other.
	 */
	private Boolean error;
	private String messageCd;
	private Integer level;
	private Integer noteType;
	private Integer noteId;
	private Integer salesInvId;
	private Boolean okayable;
	private Boolean doConfirm;
	private Boolean hasPointCard;
	private Double salesCreditPoints;
	private Double salesCreditPointValue;
	private String salesCreditPointValueDesc;
	/**
	 * Starts empty so addPayment can be called on a new result without any setup.
	 */
	private Vector<JSNotePayment> payments = new Vector<JSNotePayment>();
	private Double openValue;
	private String openValueDesc;
	private Double changeValue;
	private String changeValueDesc;
	/**
	 * The payment created by this step, held apart from the payments list; nothing in this class
	 * adds it to that list.
	 */
	private JSNotePayment newJsNotePayment;
	private Boolean openCashVoucherDialog;

	public Boolean getError() {
		return error;
	}

	public void setError(Boolean error) {
		this.error = error;
	}

	public String getMessageCd() {
		return messageCd;
	}

	public void setMessageCd(String messageCd) {
		this.messageCd = messageCd;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setNoteType(Integer noteType) {
		this.noteType = noteType;
	}

	public void setNoteId(Integer noteId) {
		this.noteId = noteId;
	}

	public Integer getSalesInvId() {
		return salesInvId;
	}

	public void setSalesInvId(Integer salesInvId) {
		this.salesInvId = salesInvId;
	}

	public Boolean getOkayable() {
		return okayable;
	}

	public void setOkayable(Boolean okayable) {
		this.okayable = okayable;
	}

	public Boolean getDoConfirm() {
		return doConfirm;
	}

	public void setDoConfirm(Boolean doConfirm) {
		this.doConfirm = doConfirm;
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

	public void setSalesCreditPointValueDesc(String salesCreditPointValueDesc) {
		this.salesCreditPointValueDesc = salesCreditPointValueDesc;
	}

	public Double getOpenValue() {
		return openValue;
	}

	public void setOpenValue(Double openValue) {
		this.openValue = openValue;
	}

	public void setOpenValueDesc(String openValueDesc) {
		this.openValueDesc = openValueDesc;
	}

	public Double getChangeValue() {
		return changeValue;
	}

	public void setChangeValue(Double changeValue) {
		this.changeValue = changeValue;
	}

	public void setChangeValueDesc(String changeValueDesc) {
		this.changeValueDesc = changeValueDesc;
	}

	public JSNotePayment getNewJsNotePayment() {
		return newJsNotePayment;
	}

	public void setNewJsNotePayment(JSNotePayment newJsNotePayment) {
		this.newJsNotePayment = newJsNotePayment;
	}

	public void setOpenCashVoucherDialog(Boolean openCashVoucherDialog) {
		this.openCashVoucherDialog = openCashVoucherDialog;
	}

	/**
	 * Appends in call order with no check for null or duplicates, so a payment added twice appears
	 * twice.
	 */
	public void addPayment(JSNotePayment payment) {
		this.payments.add(payment);
	}

	/**
	 * Fills the ...Desc texts from the amounts; a null amount gives "0,00".
	 */
	public void doubleValuesToString() {
		// The three texts are derived independently of each other, each from its own amount as it
		// stands now; an amount changed after this call leaves its text stale until the call is
		// repeated.
		setOpenValueDesc(DoubleUtils.defaultIfNull(getOpenValue(), "0,00"));
		setChangeValueDesc(DoubleUtils.defaultIfNull(getChangeValue(), "0,00"));
		setSalesCreditPointValueDesc(DoubleUtils.defaultIfNull(getSalesCreditPointValue(), "0,00"));
	}
}
