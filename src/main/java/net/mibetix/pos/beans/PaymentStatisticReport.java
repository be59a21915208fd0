package net.mibetix.pos.beans;

import java.io.Serializable;

/**
 * A session's cash in and cash out: the net amounts of its cash pos payments by direction.
 */
public class PaymentStatisticReport implements Serializable {

	private static final long serialVersionUID = 1L;
	private Double cashIn;
	private Double cashOut;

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
}
