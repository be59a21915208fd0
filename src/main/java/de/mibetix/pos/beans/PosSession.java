/*
 * Holds one point-of-sale session as a TRow: its identity (tenant, POS code, drawer, session id
 * and code), start and end timestamps, and a set of money totals split by payment kind and
 * direction, plus an employee name and a protocol amount. getKey builds a semicolon-joined string
 * from the four identifying fields through the inherited getKeyMember. isEqual compares every
 * declared field and copy transfers every declared field through the setters. Any new field must
 * be added to both by hand, or comparisons and copies will silently ignore it.
 */
package de.mibetix.pos.beans;

import java.util.Date;

import net.taldatec.transaction.TRow;
import net.taldatec.util.Utils;

/**
 * Plain data row: apart from getKey, isEqual and copy, every member is a field with a getter and
 * setter that just reads or assigns it.
 */
public class PosSession extends TRow {

	/**
	 * Fixed serialization id; Java serialization checks it when reading a stored instance, so it
	 * ties old serialized rows to this class layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * tenantNo, posCd, drawerNo and posSessionId are the four fields getKey joins into the row
	 * key, in this order.
	 */
	private Integer tenantNo;
	private String posCd;
	private Integer drawerNo;
	private Integer posSessionId;
	/**
	 * posSessionCd is compared by isEqual and copied by copy, but is not part of getKey.
	 */
	private String posSessionCd;
	/**
	 * Both timestamps are mutable Date objects; the setters and copy store the given reference, so
	 * a copied row shares the same Date instances as its source.
	 */
	private Date sessionStartTs;
	private Date sessionEndTs;
	/**
	 * Amounts are boxed Doubles, so each can be null as well as zero, and isEqual compares them
	 * through Utils.equals rather than with ==.
	 */
	private Double cashStart;
	private Double cashEnd;
	private Double cashIn;
	private Double cashOut;
	private Double cashSalesIn;
	private Double cashSalesReturnOut;
	private Double cashPurchaseOut;
	private Double cashPurchaseReturnIn;
	private Double cashDebtOut;
	private Double cashDebtIn;
	private Double transferPurchaseOut;
	private Double ecSalesIn;
	private Double ccSalesIn;
	private Double transferSalesIn;
    
    /**
     * These five totals follow the same pattern as the cash and transfer fields above and are
     * likewise included in isEqual and copy.
     */
    private Double creditnoteSalesOut;
    private Double creditnoteSalesIn;
    private Double discountSalesOut;
    private Double voucherSalesIn;
    private Double voucherOut;

	private String employeeNm;
    /**
     * cashProtocolAmount is part of both isEqual and copy, so it counts toward equality like the
     * transaction totals.
     */
    private Double cashProtocolAmount;   


	/**
	 * Delegates entirely to the superclass clone; the return type stays Object, so callers must
	 * cast the result to PosSession.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Compares the 28 fields declared in this class pairwise, in declaration order, and returns
	 * false at the first mismatch; fields held by TRow are not compared. other must not be null,
	 * because the first getter call on it would throw a NullPointerException.
	 */
	public boolean isEqual(PosSession other) {
		if (!Utils.equals(this.getTenantNo(), other.getTenantNo())) {
			return false;
		}
		if (!Utils.equals(this.getPosCd(), other.getPosCd())) {
			return false;
		}
		if (!Utils.equals(this.getDrawerNo(), other.getDrawerNo())) {
			return false;
		}
		if (!Utils.equals(this.getPosSessionId(), other.getPosSessionId())) {
			return false;
		}
		if (!Utils.equals(this.getPosSessionCd(), other.getPosSessionCd())) {
			return false;
		}
		if (!Utils.equals(this.getSessionStartTs(), other.getSessionStartTs())) {
			return false;
		}
		if (!Utils.equals(this.getSessionEndTs(), other.getSessionEndTs())) {
			return false;
		}
		if (!Utils.equals(this.getCashStart(), other.getCashStart())) {
			return false;
		}
		if (!Utils.equals(this.getCashEnd(), other.getCashEnd())) {
			return false;
		}
		if (!Utils.equals(this.getCashIn(), other.getCashIn())) {
			return false;
		}
		if (!Utils.equals(this.getCashOut(), other.getCashOut())) {
			return false;
		}
		if (!Utils.equals(this.getCashSalesIn(), other.getCashSalesIn())) {
			return false;
		}
		// Keys first, then timestamps, then the totals: the order only affects which check fails
		// first, not the result.
		if (!Utils.equals(this.getCashSalesReturnOut(), other
				.getCashSalesReturnOut())) {
			return false;
		}
		if (!Utils.equals(this.getCashPurchaseOut(), other.getCashPurchaseOut())) {
			return false;
		}
		if (!Utils.equals(this.getCashPurchaseReturnIn(), other
				.getCashPurchaseReturnIn())) {
			return false;
		}
		if (!Utils.equals(this.getCashDebtOut(), other.getCashDebtOut())) {
			return false;
		}
		if (!Utils.equals(this.getCashDebtIn(), other.getCashDebtIn())) {
			return false;
		}
		if (!Utils.equals(this.getTransferPurchaseOut(), other
				.getTransferPurchaseOut())) {
			return false;
		}
		if (!Utils.equals(this.getEcSalesIn(), other.getEcSalesIn())) {
			return false;
		}
		if (!Utils.equals(this.getCcSalesIn(), other.getCcSalesIn())) {
			return false;
		}
		if (!Utils.equals(this.getTransferSalesIn(), other
				.getTransferSalesIn())) {
			return false;
		}
		if (!Utils.equals(this.getCreditnoteSalesOut(), other
				.getCreditnoteSalesOut())) {
			return false;
		}
		if (!Utils.equals(this.getCreditnoteSalesIn(), other
				.getCreditnoteSalesIn())) {
			return false;
		}
		if (!Utils.equals(this.getDiscountSalesOut(), other
				.getDiscountSalesOut())) {
			return false;
		}
		if (!Utils.equals(this.getVoucherSalesIn(), other
				.getVoucherSalesIn())) {
			return false;
		}
		if (!Utils.equals(this.getVoucherOut(), other
				.getVoucherOut())) {
			return false;
		}
		// The employee name is compared as well, so two sessions that differ only in employee are
		// not equal.
		if (!Utils.equals(this.getEmployeeNm(), other.getEmployeeNm())) {
			return false;
		}
		if (!Utils.equals(this.getCashProtocolAmount(), other.getCashProtocolAmount())) {
			return false;
		}

		// Reached only when all 28 checks passed.
		return true;
	}

	/**
	 * Ignores this entirely and works only on the two arguments, so it could be called on any
	 * instance; it writes all 28 declared fields of to from from. Both must be non-null, and
	 * passing the same object twice just reassigns each field to itself.
	 */
	public void copy(PosSession to, PosSession from) {
		to.setTenantNo(from.getTenantNo());
		to.setPosCd(from.getPosCd());
		to.setDrawerNo(from.getDrawerNo());
		to.setPosSessionId(from.getPosSessionId());
		to.setPosSessionCd(from.getPosSessionCd());
		// Timestamp references are shared, not duplicated, so later changes to a Date through one
		// row are visible through the other.
		to.setSessionStartTs(from.getSessionStartTs());
		to.setSessionEndTs(from.getSessionEndTs());
		to.setCashStart(from.getCashStart());
		to.setCashEnd(from.getCashEnd());
		to.setCashIn(from.getCashIn());
		to.setCashOut(from.getCashOut());
		to.setCashSalesIn(from.getCashSalesIn());
		to.setCashSalesReturnOut(from.getCashSalesReturnOut());
		to.setCashPurchaseOut(from.getCashPurchaseOut());
		to.setCashPurchaseReturnIn(from.getCashPurchaseReturnIn());
		to.setCashDebtOut(from.getCashDebtOut());
		to.setCashDebtIn(from.getCashDebtIn());
		to.setTransferPurchaseOut(from.getTransferPurchaseOut());
		to.setEcSalesIn(from.getEcSalesIn());
		to.setCcSalesIn(from.getCcSalesIn());
		to.setTransferSalesIn(from.getTransferSalesIn());
		to.setCreditnoteSalesOut(from.getCreditnoteSalesOut());
		to.setCreditnoteSalesIn(from.getCreditnoteSalesIn());
		to.setDiscountSalesOut(from.getDiscountSalesOut());
        to.setVoucherSalesIn(from.getVoucherSalesIn());
        to.setVoucherOut(from.getVoucherOut());
		// The employee name and protocol amount come last, matching their position in isEqual.
		to.setEmployeeNm(from.getEmployeeNm());
		to.setCashProtocolAmount(from.getCashProtocolAmount());
	}

	/**
	 * Leaves every field null until it is set, so isEqual and getKey see null members on a fresh
	 * row.
	 */
	public PosSession() {
		super();
	}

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

	public Double getCashEnd() {
		return cashEnd;
	}

	public void setCashEnd(Double cashEnd) {
		this.cashEnd = cashEnd;
	}

	public Double getCashIn() {
		return cashIn;
	}

	public void setCashIn(Double cashIn) {
		this.cashIn = cashIn;
	}

	public Double getCashOut() {
		return cashOut;
	}

	public void setCashOut(Double cashOut) {
		this.cashOut = cashOut;
	}

	public Double getCashSalesIn() {
		return cashSalesIn;
	}

	public void setCashSalesIn(Double cashSalesIn) {
		this.cashSalesIn = cashSalesIn;
	}

	public Double getCashSalesReturnOut() {
		return cashSalesReturnOut;
	}

	public void setCashSalesReturnOut(Double cashSalesReturnOut) {
		this.cashSalesReturnOut = cashSalesReturnOut;
	}

	public Double getCashPurchaseOut() {
		return cashPurchaseOut;
	}

	public void setCashPurchaseOut(Double cashPurchaseOut) {
		this.cashPurchaseOut = cashPurchaseOut;
	}

	public Double getCashPurchaseReturnIn() {
		return cashPurchaseReturnIn;
	}

	public void setCashPurchaseReturnIn(Double cashPurchaseReturnIn) {
		this.cashPurchaseReturnIn = cashPurchaseReturnIn;
	}

	public Double getCashDebtOut() {
		return cashDebtOut;
	}

	public void setCashDebtOut(Double cashDebtOut) {
		this.cashDebtOut = cashDebtOut;
	}

	public Double getCashDebtIn() {
		return cashDebtIn;
	}

	public void setCashDebtIn(Double cashDebtIn) {
		this.cashDebtIn = cashDebtIn;
	}

	public Double getTransferPurchaseOut() {
		return transferPurchaseOut;
	}

	public void setTransferPurchaseOut(Double transferPurchaseOut) {
		this.transferPurchaseOut = transferPurchaseOut;
	}

	public Double getEcSalesIn() {
		return ecSalesIn;
	}

	public void setEcSalesIn(Double ecSalesIn) {
		this.ecSalesIn = ecSalesIn;
	}

	public Double getCcSalesIn() {
		return ccSalesIn;
	}

	public void setCcSalesIn(Double ccSalesIn) {
		this.ccSalesIn = ccSalesIn;
	}

	public Double getTransferSalesIn() {
		return transferSalesIn;
	}

	public void setTransferSalesIn(Double transferSalesIn) {
		this.transferSalesIn = transferSalesIn;
	}

	public Double getCreditnoteSalesOut() {
        return creditnoteSalesOut;
    }

    public void setCreditnoteSalesOut(Double creditnoteSalesOut) {
        this.creditnoteSalesOut = creditnoteSalesOut;
    }

    public Double getCreditnoteSalesIn() {
        return creditnoteSalesIn;
    }

    public void setCreditnoteSalesIn(Double creditnoteSalesIn) {
        this.creditnoteSalesIn = creditnoteSalesIn;
    }

    public Double getDiscountSalesOut() {
        return discountSalesOut;
    }

    public void setDiscountSalesOut(Double discountSalesOut) {
        this.discountSalesOut = discountSalesOut;
    }

    public Double getVoucherSalesIn() {
        return voucherSalesIn;
    }

    public void setVoucherSalesIn(Double voucherSalesIn) {
        this.voucherSalesIn = voucherSalesIn;
    }

    public Double getVoucherOut() {
        return voucherOut;
    }

    public void setVoucherOut(Double voucherOut) {
        this.voucherOut = voucherOut;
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


	/**
	 * Joins the four identifying fields in the order tenant, POS code, drawer, session id; this
	 * method adds exactly three semicolons between the rendered members. How each member is
	 * rendered, null included, is decided by getKeyMember.
	 */
	public String getKey() {
		// Starting from an empty string lets the tenant member come first without a leading
		// separator; every later member is prefixed with one.
		String key = "";
		key += getKeyMember(this.getTenantNo());
		key += ";" + getKeyMember(this.getPosCd());
		key += ";" + getKeyMember(this.getDrawerNo());
		key += ";" + getKeyMember(this.getPosSessionId());
		return key;
	}

}
