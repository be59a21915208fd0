package de.mibetix.pos.beans;

/**
 * A draft stock delivery note (table d_stock_dln): the fields of a closed one.
 */
public class DStockDln extends StockDln {

	private static final long serialVersionUID = 1L;
}
