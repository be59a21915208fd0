package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.StockDln;

import java.io.Serializable;
import java.sql.Connection;

import net.mibetix.pos.beans.VRStockDln;
import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * Reads a stock delivery note by tenantNo, posCd, companyNo and stockDlnId into the row, from the
 * row's table; null where there is no such note.
 */
public class ReadVRStockDln extends Agent {

  private static final long serialVersionUID = 1L;
  private StockDln key;
  private StockDln row;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    if (!SqlRows.first(c, cache, this.row, "tenant_no = ? AND pos_cd = ? AND company_no = ? AND stock_dln_id = ?", this.key.getTenantNo(),
        this.key.getPosCd(), this.key.getCompanyNo(), this.key.getStockDlnId())) {
      return null;
    }
    return new VRStockDln(this.row);
  }

  public void setKey(StockDln key) {
    this.key = key;
  }

  public void setRow(StockDln row) {
    this.row = row;
  }
}
