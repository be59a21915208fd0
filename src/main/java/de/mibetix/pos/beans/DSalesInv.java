package de.mibetix.pos.beans;

/**
 * An invoice (table d_sales_inv): the fields of a till note.
 */
public class DSalesInv extends SalesInv {

	private static final long serialVersionUID = 1L;
}
