/*
 * Wraps a StockDln as read and offers it unchanged or, through getJSStockNote, as a client bean
 * that is built anew on every call.
 */
package net.mibetix.pos.beans;

import de.mibetix.pos.beans.StockDln;

import java.io.Serializable;

/**
 * A stock delivery note as read.
 */
public class VRStockDln implements Serializable {

	private static final long serialVersionUID = 1L;
	private StockDln stockDln;

	public VRStockDln(StockDln stockDln) {
		this.stockDln = stockDln;
	}

	public StockDln getStockDln() {
		return stockDln;
	}

	public JSStockNote getJSStockNote() {
		return JSStockNote.stockDlnToJSStockNote(stockDln);
	}
}
