package de.mibetix.pos.beans;

/**
 * A payment on an invoice (table d_sales_inv_payment): the fields of a till note's payment.
 */
public class DSalesInvPayment extends SalesInvPayment {

	private static final long serialVersionUID = 1L;
}
