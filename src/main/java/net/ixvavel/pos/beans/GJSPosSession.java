/*
 * Holds one POS session's identity, start and end timestamps and amount totals as a serializable
 * bean, with a parallel text field for every amount. Data comes in from a PosSession, either into
 * a new instance through toJsPosSession or into an existing one through setPosSessionValues, and
 * goes back out through toPosSession. The Double amounts and their Desc texts are separate state,
 * kept in step only by doubleToString (amounts to texts) and stringToDouble (texts to amounts).
 * Edited texts therefore reach a PosSession only after stringToDouble has run. setCalcSessionData
 * replaces cashIn and cashOut with report totals and recomputes cashEnd from them.
 */
package net.ixvavel.pos.beans;

import de.mibetix.pos.beans.PosSession;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import net.ixvavel.tools.DoubleUtils;
import net.mibetix.pos.beans.PaymentStatisticReport;
import net.taldatec.util.Utils;

public class GJSPosSession implements Serializable {
	/**
	 * Fixed at 1L, so changing it makes instances serialized under the old value fail to
	 * deserialize; leaving it while changing fields incompatibly lets old data load with
	 * mismatched state.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * tenantNo, posCd, drawerNo and posSessionId are the four parts joined by getKey, so a change
	 * to any of them changes that key.
	 */
	private Integer           tenantNo;
	private String            posCd;
	private Integer           drawerNo;
	private Integer           posSessionId;
	private String            posSessionCd;
	/**
	 * The timestamps have no Desc twin and are not touched by doubleToString or stringToDouble;
	 * they pass only through the PosSession copy methods.
	 */
	private Date              sessionStartTs;
	private Date              sessionEndTs;
	/**
	 * Amounts are boxed and may be null: the copy methods pass nulls through, setCalcSessionData
	 * counts a null as 0 in its sum, and stringToDouble passes a Double zero as the default for
	 * each.
	 */
	private Double            cashStart;
	private Double            cashEnd;
	private Double            cashIn;
	private Double            cashOut;
	private Double            cashSalesIn;
	private Double            cashSalesReturnOut;
	private Double            cashPurchaseOut;
	private Double            cashPurchaseReturnIn;
	private Double            cashDebtOut;
	private Double            cashDebtIn;
	private Double            transferPurchaseOut;
	private Double            ecSalesIn;
	private Double            ccSalesIn;
	private Double            transferSalesIn;
	private Double            creditnoteSalesOut;
	private Double            creditnoteSalesIn;
	private Double            discountSalesOut;
	private Double            voucherSalesIn;
	private Double            voucherOut;
	/**
	 * employeeNm and posSessionCd are plain strings with no Desc twin and are copied to and from
	 * PosSession unchanged.
	 */
	private String            employeeNm;
	/**
	 * cashProtocolAmount is copied like the other amounts but is not used by setCalcSessionData,
	 * so cashEnd never depends on it.
	 */
	private Double            cashProtocolAmount;
	/**
	 * Each ...Desc field holds text for the Double with the same stem and is never copied to or
	 * from PosSession. Setting one side leaves the other as it was until doubleToString or
	 * stringToDouble runs.
	 */
	private String cashStartDesc;
	private String cashEndDesc;
	private String cashInDesc;
	private String cashOutDesc;
	private String cashSalesInDesc;
	private String cashSalesReturnOutDesc;
	private String cashPurchaseOutDesc;
	private String cashPurchaseReturnInDesc;
	private String cashDebtOutDesc;
	private String cashDebtInDesc;
	private String transferPurchaseOutDesc;
	private String ecSalesInDesc;
	private String ccSalesInDesc;
	private String transferSalesInDesc;
	private String creditnoteSalesOutDesc;
	private String creditnoteSalesInDesc;
	private String discountSalesOutDesc;
	private String voucherSalesInDesc;
	private String voucherOutDesc;
	private String cashProtocolAmountDesc;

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

	public String getPosSessionCd() {
		return posSessionCd;
	}

	public void setPosSessionCd(String posSessionCd) {
		this.posSessionCd = posSessionCd;
	}

	public Date getSessionStartTs() {
		return sessionStartTs;
	}

	public void setSessionStartTs(Date sessionStartTs) {
		this.sessionStartTs = sessionStartTs;
	}

	public Date getSessionEndTs() {
		return sessionEndTs;
	}

	public void setSessionEndTs(Date sessionEndTs) {
		this.sessionEndTs = sessionEndTs;
	}

	public Double getCashStart() {
		return cashStart;
	}

	public void setCashStart(Double cashStart) {
		this.cashStart = cashStart;
	}
	
	public String getCashStartDesc() {
		return cashStartDesc;
	}

	/**
	 * The parameter carries the amount's name, but only the text field is set; cashStart keeps its
	 * Double value, and the same holds for every ...Desc setter below.
	 */
	public void setCashStartDesc(String cashStart) {
		this.cashStartDesc = cashStart;
	}
	
	public Double getCashEnd() {
		return cashEnd;
	}

	public void setCashEnd(Double cashEnd) {
		this.cashEnd = cashEnd;
	}
	
	public String getCashEndDesc() {
		return cashEndDesc;
	}

	public void setCashEndDesc(String cashEnd) {
		this.cashEndDesc = cashEnd;
	}

	public Double getCashIn() {
		return cashIn;
	}

	public void setCashIn(Double cashIn) {
		this.cashIn = cashIn;
	}
	
	public String getCashInDesc() {
		return cashInDesc;
	}

	public void setCashInDesc(String cashIn) {
		this.cashInDesc = cashIn;
	}

	public Double getCashOut() {
		return cashOut;
	}

	public void setCashOut(Double cashOut) {
		this.cashOut = cashOut;
	}
	
	public String getCashOutDesc() {
		return cashOutDesc;
	}

	public void setCashOutDesc(String cashOut) {
		this.cashOutDesc = cashOut;
	}

	public Double getCashSalesIn() {
		return cashSalesIn;
	}

	public void setCashSalesIn(Double cashSalesIn) {
		this.cashSalesIn = cashSalesIn;
	}
	
	public String getCashSalesInDesc() {
		return cashSalesInDesc;
	}

	public void setCashSalesInDesc(String cashSalesIn) {
		this.cashSalesInDesc = cashSalesIn;
	}

	public Double getCashSalesReturnOut() {
		return cashSalesReturnOut;
	}

	public void setCashSalesReturnOut(Double cashSalesReturnOut) {
		this.cashSalesReturnOut = cashSalesReturnOut;
	}
	
	public String getCashSalesReturnOutDesc() {
		return cashSalesReturnOutDesc;
	}

	public void setCashSalesReturnOutDesc(String cashSalesReturnOut) {
		this.cashSalesReturnOutDesc = cashSalesReturnOut;
	}

	public Double getCashPurchaseOut() {
		return cashPurchaseOut;
	}

	public void setCashPurchaseOut(Double cashPurchaseOut) {
		this.cashPurchaseOut = cashPurchaseOut;
	}

	public String getCashPurchaseOutDesc() {
		return cashPurchaseOutDesc;
	}

	public void setCashPurchaseOutDesc(String cashPurchaseOut) {
		this.cashPurchaseOutDesc = cashPurchaseOut;
	}
	
	public Double getCashPurchaseReturnIn() {
		return cashPurchaseReturnIn;
	}

	public void setCashPurchaseReturnIn(Double cashPurchaseReturnIn) {
		this.cashPurchaseReturnIn = cashPurchaseReturnIn;
	}

	public String getCashPurchaseReturnInDesc() {
		return cashPurchaseReturnInDesc;
	}

	public void setCashPurchaseReturnInDesc(String cashPurchaseReturnIn) {
		this.cashPurchaseReturnInDesc = cashPurchaseReturnIn;
	}

	public Double getCashDebtOut() {
		return cashDebtOut;
	}

	public void setCashDebtOut(Double cashDebtOut) {
		this.cashDebtOut = cashDebtOut;
	}

	public String getCashDebtOutDesc() {
		return cashDebtOutDesc;
	}

	public void setCashDebtOutDesc(String cashDebtOut) {
		this.cashDebtOutDesc = cashDebtOut;
	}
	
	public Double getCashDebtIn() {
		return cashDebtIn;
	}

	public void setCashDebtIn(Double cashDebtIn) {
		this.cashDebtIn = cashDebtIn;
	}
	
	public String getCashDebtInDesc() {
		return cashDebtInDesc;
	}

	public void setCashDebtInDesc(String cashDebtIn) {
		this.cashDebtInDesc = cashDebtIn;
	}
	
	public Double getTransferPurchaseOut() {
		return transferPurchaseOut;
	}

	public void setTransferPurchaseOut(Double transferPurchaseOut) {
		this.transferPurchaseOut = transferPurchaseOut;
	}
	
	public String getTransferPurchaseOutDesc() {
		return transferPurchaseOutDesc;
	}

	public void setTransferPurchaseOutDesc(String transferPurchaseOut) {
		this.transferPurchaseOutDesc = transferPurchaseOut;
	}

	public Double getEcSalesIn() {
		return ecSalesIn;
	}

	public void setEcSalesIn(Double ecSalesIn) {
		this.ecSalesIn = ecSalesIn;
	}
	
	public String getEcSalesInDesc() {
		return ecSalesInDesc;
	}

	public void setEcSalesInDesc(String ecSalesIn) {
		this.ecSalesInDesc = ecSalesIn;
	}
	
	public Double getCcSalesIn() {
		return ccSalesIn;
	}

	public void setCcSalesIn(Double ccSalesIn) {
		this.ccSalesIn = ccSalesIn;
	}
	
	public String getCcSalesInDesc() {
		return ccSalesInDesc;
	}

	public void setCcSalesInDesc(String ccSalesIn) {
		this.ccSalesInDesc = ccSalesIn;
	}

	public Double getTransferSalesIn() {
		return transferSalesIn;
	}

	public void setTransferSalesIn(Double transferSalesIn) {
		this.transferSalesIn = transferSalesIn;
	}

	public String getTransferSalesInDesc() {
		return transferSalesInDesc;
	}

	public void setTransferSalesInDesc(String transferSalesIn) {
		this.transferSalesInDesc = transferSalesIn;
	}
	

	public Double getCreditnoteSalesOut() {
		return creditnoteSalesOut;
	}

	public void setCreditnoteSalesOut(Double creditnoteSalesOut) {
		this.creditnoteSalesOut = creditnoteSalesOut;
	}
	
	public String getCreditnoteSalesOutDesc() {
		return creditnoteSalesOutDesc;
	}

	public void setCreditnoteSalesOutDesc(String creditnoteSalesOut) {
		this.creditnoteSalesOutDesc = creditnoteSalesOut;
	}

	public Double getCreditnoteSalesIn() {
		return creditnoteSalesIn;
	}

	public void setCreditnoteSalesIn(Double creditnoteSalesIn) {
		this.creditnoteSalesIn = creditnoteSalesIn;
	}
	
	public String getCreditnoteSalesInDesc() {
		return creditnoteSalesInDesc;
	}

	public void setCreditnoteSalesInDesc(String creditnoteSalesIn) {
		this.creditnoteSalesInDesc = creditnoteSalesIn;
	}

	public Double getDiscountSalesOut() {
		return discountSalesOut;
	}

	public void setDiscountSalesOut(Double discountSalesOut) {
		this.discountSalesOut = discountSalesOut;
	}
	
	public String getDiscountSalesOutDesc() {
		return discountSalesOutDesc;
	}

	public void setDiscountSalesOutDesc(String discountSalesOut) {
		this.discountSalesOutDesc = discountSalesOut;
	}

	public Double getVoucherSalesIn() {
		return voucherSalesIn;
	}

	public void setVoucherSalesIn(Double voucherSalesIn) {
		this.voucherSalesIn = voucherSalesIn;
	}
	
	public String getVoucherSalesInDesc() {
		return voucherSalesInDesc;
	}

	public void setVoucherSalesInDesc(String voucherSalesIn) {
		this.voucherSalesInDesc = voucherSalesIn;
	}

	public Double getVoucherOut() {
		return voucherOut;
	}

	public void setVoucherOut(Double voucherOut) {
		this.voucherOut = voucherOut;
	}
	
	public String getVoucherOutDesc() {
		return voucherOutDesc;
	}

	public void setVoucherOutDesc(String voucherOut) {
		this.voucherOutDesc = voucherOut;
	}

	public String getEmployeeNm() {
		return employeeNm;
	}

	public void setEmployeeNm(String employeeNm) {
		this.employeeNm = employeeNm;
	}
	
	public Double getCashProtocolAmount() {
		return cashProtocolAmount;
	}

	public void setCashProtocolAmount(Double cashProtocolAmount) {
		this.cashProtocolAmount = cashProtocolAmount;
	}
	
	public String getCashProtocolAmountDesc() {
		return cashProtocolAmountDesc;
	}

	/**
	 * This is the last text field that doubleToString and stringToDouble convert, so it follows
	 * the same rules as the other Desc setters.
	 */
	public void setCashProtocolAmountDesc(String cashProtocolAmount) {
		this.cashProtocolAmountDesc = cashProtocolAmount;
	}

	/**
	 * Builds the key by string concatenation: a null part is written as the word null rather than
	 * failing. For example, tenant 1, POS "K1", drawer 2 and session 34 give "1;K1;2;34", and with
	 * no session id the result is "1;K1;2;null".
	 */
	public String getKey() {
		String retValue = "";
		retValue += getTenantNo();
		retValue += ";" + getPosCd();
		retValue += ";" + getDrawerNo();
		retValue += ";" + getPosSessionId();
		return retValue;
	}
	
	/**
	 * Creates a new instance filled from the given PosSession, covering the identity, timestamps,
	 * all amounts, employeeNm and cashProtocolAmount. The Desc texts are left null, so call
	 * doubleToString before showing them. A null argument throws NullPointerException at the first
	 * getter call.
	 */
	public static GJSPosSession toJsPosSession(PosSession posSession) {
		GJSPosSession jsPosSession = new GJSPosSession();
		jsPosSession.setTenantNo(posSession.getTenantNo());
		jsPosSession.setPosCd(posSession.getPosCd());
		jsPosSession.setDrawerNo(posSession.getDrawerNo());
		jsPosSession.setPosSessionId(posSession.getPosSessionId());
		jsPosSession.setPosSessionCd(posSession.getPosSessionCd());
		jsPosSession.setSessionStartTs(posSession.getSessionStartTs());
		jsPosSession.setSessionEndTs(posSession.getSessionEndTs());
		jsPosSession.setCashStart(posSession.getCashStart());
		jsPosSession.setCashEnd(posSession.getCashEnd());
		jsPosSession.setCashIn(posSession.getCashIn());
		jsPosSession.setCashOut(posSession.getCashOut());
		jsPosSession.setCashSalesIn(posSession.getCashSalesIn());
		jsPosSession.setCashSalesReturnOut(posSession.getCashSalesReturnOut());
		jsPosSession.setCashPurchaseOut(posSession.getCashPurchaseOut());
		jsPosSession.setCashPurchaseReturnIn(posSession.getCashPurchaseReturnIn());
		jsPosSession.setCashDebtOut(posSession.getCashDebtOut());
		jsPosSession.setCashDebtIn(posSession.getCashDebtIn());
		jsPosSession.setTransferPurchaseOut(posSession.getTransferPurchaseOut());
		jsPosSession.setEcSalesIn(posSession.getEcSalesIn());
		jsPosSession.setCcSalesIn(posSession.getCcSalesIn());
		jsPosSession.setTransferSalesIn(posSession.getTransferSalesIn());
		jsPosSession.setCreditnoteSalesOut(posSession.getCreditnoteSalesOut());
		jsPosSession.setCreditnoteSalesIn(posSession.getCreditnoteSalesIn());
		jsPosSession.setDiscountSalesOut(posSession.getDiscountSalesOut());
		jsPosSession.setVoucherSalesIn(posSession.getVoucherSalesIn());
		jsPosSession.setVoucherOut(posSession.getVoucherOut());
		jsPosSession.setEmployeeNm(posSession.getEmployeeNm());
		jsPosSession.setCashProtocolAmount(posSession.getCashProtocolAmount());
		return jsPosSession;
	}

	/**
	 * Overwrites the same fields as toJsPosSession on this existing instance instead of creating
	 * one. The Desc texts keep their earlier values and may no longer match the new amounts until
	 * doubleToString runs again.
	 */
	public void setPosSessionValues(PosSession posSession) {
		setTenantNo(posSession.getTenantNo());
		setPosCd(posSession.getPosCd());
		setDrawerNo(posSession.getDrawerNo());
		setPosSessionId(posSession.getPosSessionId());
		setPosSessionCd(posSession.getPosSessionCd());
		setSessionStartTs(posSession.getSessionStartTs());
		setSessionEndTs(posSession.getSessionEndTs());
		setCashStart(posSession.getCashStart());
		setCashEnd(posSession.getCashEnd());
		setCashIn(posSession.getCashIn());
		setCashOut(posSession.getCashOut());
		setCashSalesIn(posSession.getCashSalesIn());
		setCashSalesReturnOut(posSession.getCashSalesReturnOut());
		setCashPurchaseOut(posSession.getCashPurchaseOut());
		setCashPurchaseReturnIn(posSession.getCashPurchaseReturnIn());
		setCashDebtOut(posSession.getCashDebtOut());
		setCashDebtIn(posSession.getCashDebtIn());
		setTransferPurchaseOut(posSession.getTransferPurchaseOut());
		setEcSalesIn(posSession.getEcSalesIn());
		setCcSalesIn(posSession.getCcSalesIn());
		setTransferSalesIn(posSession.getTransferSalesIn());
		setCreditnoteSalesOut(posSession.getCreditnoteSalesOut());
		setCreditnoteSalesIn(posSession.getCreditnoteSalesIn());
		setDiscountSalesOut(posSession.getDiscountSalesOut());
		setVoucherSalesIn(posSession.getVoucherSalesIn());
		setVoucherOut(posSession.getVoucherOut());
		setEmployeeNm(posSession.getEmployeeNm());
		setCashProtocolAmount(posSession.getCashProtocolAmount());
	}

	/**
	 * Builds a fresh PosSession from the Double fields only, so text edits made through the Desc
	 * setters are lost unless stringToDouble has run first. The field set matches toJsPosSession
	 * and setPosSessionValues, which lets a session make a round trip through this bean.
	 */
	public PosSession toPosSession() {
		PosSession posSession = new PosSession();
		posSession.setTenantNo(this.getTenantNo());
		posSession.setPosCd(this.getPosCd());
		posSession.setDrawerNo(this.getDrawerNo());
		posSession.setPosSessionId(this.getPosSessionId());
		posSession.setPosSessionCd(this.getPosSessionCd());
		posSession.setSessionStartTs(this.getSessionStartTs());
		posSession.setSessionEndTs(this.getSessionEndTs());
		posSession.setCashStart(this.getCashStart());
		posSession.setCashEnd(this.getCashEnd());
		posSession.setCashIn(this.getCashIn());
		posSession.setCashOut(this.getCashOut());
		posSession.setCashSalesIn(this.getCashSalesIn());
		posSession.setCashSalesReturnOut(this.getCashSalesReturnOut());
		posSession.setCashPurchaseOut(this.getCashPurchaseOut());
		posSession.setCashPurchaseReturnIn(this.getCashPurchaseReturnIn());
		posSession.setCashDebtOut(this.getCashDebtOut());
		posSession.setCashDebtIn(this.getCashDebtIn());
		posSession.setTransferPurchaseOut(this.getTransferPurchaseOut());
		posSession.setEcSalesIn(this.getEcSalesIn());
		posSession.setCcSalesIn(this.getCcSalesIn());
		posSession.setTransferSalesIn(this.getTransferSalesIn());
		posSession.setCreditnoteSalesOut(this.getCreditnoteSalesOut());
		posSession.setCreditnoteSalesIn(this.getCreditnoteSalesIn());
		posSession.setDiscountSalesOut(this.getDiscountSalesOut());
		posSession.setVoucherSalesIn(this.getVoucherSalesIn());
		posSession.setVoucherOut(this.getVoucherOut());
		posSession.setEmployeeNm(this.getEmployeeNm());
		posSession.setCashProtocolAmount(this.getCashProtocolAmount());
		return posSession;
	}

	/**
	 * Takes cashIn and cashOut from the report and sets cashEnd = cashStart + cashIn - cashOut, a
	 * null counting as 0.
	 */
	public void setCalcSessionData(PaymentStatisticReport report) {
		// Replaces any earlier cashIn and cashOut, including values just parsed by stringToDouble.
		// A null from the report is stored as null here and counts as 0 only in the sum below.
		setCashIn(report.getCashIn());
		setCashOut(report.getCashOut());
		// A single boxed zero serves as the fallback for all three coalesce calls, so the sum
		// below never unboxes a null.
		Double zero = Double.valueOf(0.0);
		// Only cashStart, cashIn and cashOut take part. For example, cashStart null, cashIn 250.5
		// and cashOut 40.25 give 0 + 250.5 - 40.25 = 210.25, and a larger cashOut gives a negative
		// result that is kept as is.
		double cashEnd = Utils.coalesce(getCashStart(), zero) + Utils.coalesce(getCashIn(), zero) - Utils.coalesce(getCashOut(), zero);
		// The raw double goes through DoubleUtils.round with 100L before boxing, so cashEnd can
		// differ from the plain sum. After this call cashEnd is never null, because Double.valueOf
		// always returns an object.
		setCashEnd(Double.valueOf(DoubleUtils.round(cashEnd, 100L)));
	}

	/**
	 * Writes each of the twenty amounts into its Desc field through the DoubleUtils.defaultIfNull
	 * overload that takes a Double and a String, with "0,00" passed as the default text. Identity
	 * fields, timestamps and employeeNm are not touched. Call it after the amounts change, for
	 * example after toJsPosSession, setPosSessionValues or setCalcSessionData, so the texts match
	 * the amounts.
	 */
	public void doubleToString() {
		// cashStart comes first, but the order does not matter here because each line reads one
		// Double and writes only its own text field.
		setCashStartDesc(DoubleUtils.defaultIfNull(getCashStart(), "0,00"));
		setCashEndDesc(DoubleUtils.defaultIfNull(getCashEnd(), "0,00"));
		setCashInDesc(DoubleUtils.defaultIfNull(getCashIn(), "0,00"));
		setCashOutDesc(DoubleUtils.defaultIfNull(getCashOut(), "0,00"));
		setCashSalesInDesc(DoubleUtils.defaultIfNull(getCashSalesIn(), "0,00"));
		setCashSalesReturnOutDesc(DoubleUtils.defaultIfNull(getCashSalesReturnOut(), "0,00"));
		setCashPurchaseOutDesc(DoubleUtils.defaultIfNull(getCashPurchaseOut(), "0,00"));
		setCashPurchaseReturnInDesc(DoubleUtils.defaultIfNull(getCashPurchaseReturnIn(), "0,00"));
		setCashDebtOutDesc(DoubleUtils.defaultIfNull(getCashDebtOut(), "0,00"));
		setCashDebtInDesc(DoubleUtils.defaultIfNull(getCashDebtIn(), "0,00"));
		setTransferPurchaseOutDesc(DoubleUtils.defaultIfNull(getTransferPurchaseOut(), "0,00"));
		setEcSalesInDesc(DoubleUtils.defaultIfNull(getEcSalesIn(), "0,00"));
		setCcSalesInDesc(DoubleUtils.defaultIfNull(getCcSalesIn(), "0,00"));
		setTransferSalesInDesc(DoubleUtils.defaultIfNull(getTransferSalesIn(), "0,00"));
		setCreditnoteSalesOutDesc(DoubleUtils.defaultIfNull(getCreditnoteSalesOut(), "0,00"));
		setCreditnoteSalesInDesc(DoubleUtils.defaultIfNull(getCreditnoteSalesIn(), "0,00"));
		setDiscountSalesOutDesc(DoubleUtils.defaultIfNull(getDiscountSalesOut(), "0,00"));
		setVoucherSalesInDesc(DoubleUtils.defaultIfNull(getVoucherSalesIn(), "0,00"));
		setVoucherOutDesc(DoubleUtils.defaultIfNull(getVoucherOut(), "0,00"));
		// Like the lines above it, this uses the literal default; changing the default text means
		// editing all twenty lines, and stringToDouble must still be able to read whatever text is
		// produced.
		setCashProtocolAmountDesc(DoubleUtils.defaultIfNull(getCashProtocolAmount(), "0,00"));
	}
	
	/**
	 * Reverses doubleToString by running each Desc text through the DoubleUtils.defaultIfNull
	 * overload that takes a String and a Double, with 0.0 passed as the default. The fields are
	 * set one after another. If a conversion throws, the amounts before it hold their newly parsed
	 * values and the rest keep their old values, so the bean is left half converted.
	 */
	public void stringToDouble() throws ParseException {
		// Texts written by doubleToString use the "0,00" form, so the text-to-number conversion
		// must accept that form for a full round trip to work.
		setCashStart(DoubleUtils.defaultIfNull(getCashStartDesc(), Double.valueOf(0.0)));
		setCashEnd(DoubleUtils.defaultIfNull(getCashEndDesc(), Double.valueOf(0.0)));
		setCashIn(DoubleUtils.defaultIfNull(getCashInDesc(), Double.valueOf(0.0)));
		setCashOut(DoubleUtils.defaultIfNull(getCashOutDesc(), Double.valueOf(0.0)));
		setCashSalesIn(DoubleUtils.defaultIfNull(getCashSalesInDesc(), Double.valueOf(0.0)));
		setCashSalesReturnOut(DoubleUtils.defaultIfNull(getCashSalesReturnOutDesc(), Double.valueOf(0.0)));
		setCashPurchaseOut(DoubleUtils.defaultIfNull(getCashPurchaseOutDesc(), Double.valueOf(0.0)));
		setCashPurchaseReturnIn(DoubleUtils.defaultIfNull(getCashPurchaseReturnInDesc(), Double.valueOf(0.0)));
		setCashDebtOut(DoubleUtils.defaultIfNull(getCashDebtOutDesc(), Double.valueOf(0.0)));
		setCashDebtIn(DoubleUtils.defaultIfNull(getCashDebtInDesc(), Double.valueOf(0.0)));
		setTransferPurchaseOut(DoubleUtils.defaultIfNull(getTransferPurchaseOutDesc(), Double.valueOf(0.0)));
		setEcSalesIn(DoubleUtils.defaultIfNull(getEcSalesInDesc(), Double.valueOf(0.0)));
		setCcSalesIn(DoubleUtils.defaultIfNull(getCcSalesInDesc(), Double.valueOf(0.0)));
		setTransferSalesIn(DoubleUtils.defaultIfNull(getTransferSalesInDesc(), Double.valueOf(0.0)));
		setCreditnoteSalesOut(DoubleUtils.defaultIfNull(getCreditnoteSalesOutDesc(), Double.valueOf(0.0)));
		setCreditnoteSalesIn(DoubleUtils.defaultIfNull(getCreditnoteSalesInDesc(), Double.valueOf(0.0)));
		setDiscountSalesOut(DoubleUtils.defaultIfNull(getDiscountSalesOutDesc(), Double.valueOf(0.0)));
		setVoucherSalesIn(DoubleUtils.defaultIfNull(getVoucherSalesInDesc(), Double.valueOf(0.0)));
		setVoucherOut(DoubleUtils.defaultIfNull(getVoucherOutDesc(), Double.valueOf(0.0)));
		// After this last step all twenty Double amounts come from text, and toPosSession or
		// setCalcSessionData can use them. setCalcSessionData will still overwrite cashIn and
		// cashOut with report values.
		setCashProtocolAmount(DoubleUtils.defaultIfNull(getCashProtocolAmountDesc(), Double.valueOf(0.0)));
	}
}
