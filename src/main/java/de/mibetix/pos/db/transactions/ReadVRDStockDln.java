package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.DStockDln;

import java.io.Serializable;
import java.sql.Connection;

import net.mibetix.pos.beans.VRDStockDln;
import net.mibetix.pos.beans.VRStockDln;
import net.taldatec.transaction.Cache;

/**
 * Reads a draft stock delivery note (table d_stock_dln, its key and row a DStockDln) as
 * ReadVRStockDln reads a closed one.
 */
public class ReadVRDStockDln extends ReadVRStockDln {

  private static final long serialVersionUID = 1L;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    VRStockDln vr = (VRStockDln) super.executeSQL(c, cache);
    return vr == null ? null : new VRDStockDln((DStockDln) vr.getStockDln());
  }
}
