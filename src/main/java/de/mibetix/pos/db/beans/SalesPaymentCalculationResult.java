package de.mibetix.pos.db.beans;

import java.io.Serializable;

/**
 * What SalesPaymentCalculation worked out for a note: its open value.
 */
public class SalesPaymentCalculationResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private Double openValue;

	public Double getOpenValue() {
		return openValue;
	}

	public void setOpenValue(Double openValue) {
		this.openValue = openValue;
	}
}
