package net.mibetix.pos.beans;

import de.mibetix.pos.beans.DSalesInv;
import de.mibetix.pos.beans.DSalesInvPayment;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * An invoice as read: the invoice and its payments keyed by salesInvPaymentId, in id order.
 */
public class VRDSalesInv implements Serializable {

	private static final long serialVersionUID = 1L;
	private DSalesInv dSalesInv;
	private LinkedHashMap<Integer, DSalesInvPayment> dSalesInvPayments;

	public VRDSalesInv(DSalesInv dSalesInv, LinkedHashMap<Integer, DSalesInvPayment> dSalesInvPayments) {
		this.dSalesInv = dSalesInv;
		this.dSalesInvPayments = dSalesInvPayments;
	}

	public DSalesInv getDSalesInv() {
		return dSalesInv;
	}

	public LinkedHashMap<Integer, DSalesInvPayment> getDSalesInvPayments() {
		return dSalesInvPayments;
	}
}
