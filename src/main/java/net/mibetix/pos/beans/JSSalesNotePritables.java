/*
 * Holds one entry of the printables list a client gets for a sales note: either the note itself,
 * with its id, code and printed flag, or a voucher paid out on it, with id, code, value and
 * currency. The fields are filled one by one through setters, and voucherValueDesc is only derived
 * in doubleValuesToString, so that call has to come after voucherValue is set.
 */
package net.mibetix.pos.beans;

import java.io.Serializable;

import net.ixvavel.tools.DoubleUtils;

/**
 * One printable part of a sales note: printType 1 is the note itself, 2 a voucher paid out on it.
 */
public class JSSalesNotePritables implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer printType;
	private Integer salesInvId;
	private String salesInvCd;
	private Boolean printed;
	private Integer voucherId;
	private String voucherCd;
	/**
	 * Numeric value of the voucher; its text form goes out as voucherValueDesc, e.g. 10.00 becomes
	 * "10,00" in the printable notes test.
	 */
	private Double voucherValue;
	private String voucherValueDesc;
	private String voucherCurrencyCd;

	public void setPrintType(Integer printType) {
		this.printType = printType;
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

	public Boolean getPrinted() {
		return printed;
	}

	public void setPrinted(Boolean printed) {
		this.printed = printed;
	}

	public void setVoucherId(Integer voucherId) {
		this.voucherId = voucherId;
	}

	public void setVoucherCd(String voucherCd) {
		this.voucherCd = voucherCd;
	}

	public Double getVoucherValue() {
		return voucherValue;
	}

	public void setVoucherValue(Double voucherValue) {
		this.voucherValue = voucherValue;
	}

	public void setVoucherValueDesc(String voucherValueDesc) {
		this.voucherValueDesc = voucherValueDesc;
	}

	public void setVoucherCurrencyCd(String voucherCurrencyCd) {
		this.voucherCurrencyCd = voucherCurrencyCd;
	}

	/**
	 * Fills voucherValueDesc from voucherValue; null gives "0,00".
	 */
	public void doubleValuesToString() {
		// The text reflects voucherValue at the time of this call only; setting voucherValue
		// afterwards leaves voucherValueDesc stale until this runs again.
		setVoucherValueDesc(DoubleUtils.defaultIfNull(getVoucherValue(), "0,00"));
	}
}
