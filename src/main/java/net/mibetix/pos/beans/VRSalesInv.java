package net.mibetix.pos.beans;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInv;
import de.mibetix.pos.beans.SalesInvPayment;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A till note as read: the note, its pos payments keyed "drawerNo;posSessionId;posPaymentId" and
 * its sales inv payments keyed by salesInvPaymentId, both in id order.
 */
public class VRSalesInv implements Serializable {

	private static final long serialVersionUID = 1L;
	private SalesInv salesInv;
	private LinkedHashMap<String, PosPayment> posPayments;
	private LinkedHashMap<Integer, SalesInvPayment> salesInvPayments;

	public VRSalesInv(SalesInv salesInv, LinkedHashMap<String, PosPayment> posPayments, LinkedHashMap<Integer, SalesInvPayment> salesInvPayments) {
		this.salesInv = salesInv;
		this.posPayments = posPayments;
		this.salesInvPayments = salesInvPayments;
	}

	public SalesInv getSalesInv() {
		return salesInv;
	}

	public LinkedHashMap<String, PosPayment> getPosPayments() {
		return posPayments;
	}

	public LinkedHashMap<Integer, SalesInvPayment> getSalesInvPayments() {
		return salesInvPayments;
	}
}
