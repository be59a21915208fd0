package net.mibetix.pos.beans;

import de.mibetix.pos.beans.DStockDln;

/**
 * A draft stock delivery note as read.
 */
public class VRDStockDln extends VRStockDln {

	private static final long serialVersionUID = 1L;

	public VRDStockDln(DStockDln dStockDln) {
		super(dStockDln);
	}
}
