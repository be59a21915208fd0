/*
 * Runs as an Agent on the caller's connection: executeSQL reads the note, then its pos payments,
 * then its sales inv payments, and wraps all three in a VRSalesInv. Both key and row must be set
 * before the call; they may be one object, since the key's values are bound before the row is
 * filled.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInv;
import de.mibetix.pos.beans.SalesInvPayment;

import java.io.Serializable;
import java.sql.Connection;
import java.util.LinkedHashMap;

import net.mibetix.pos.beans.VRSalesInv;
import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * Reads a till note by its key into the row, with its pos payments and sales inv payments; null
 * where there is no such note.
 */
public class ReadVRSalesInv extends Agent {

  private static final long serialVersionUID = 1L;
  private SalesInv key;
  private SalesInv row;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    // Must come first: the pos payment query below takes tenantNo, posCd and salesInvId from the
    // filled row, not from key.
    if (!SqlRows.first(c, cache, this.row, SqlRows.NOTE_KEY, SqlRows.noteKey(this.key))) {
      return null;
    }
    LinkedHashMap<String, PosPayment> posPayments = new LinkedHashMap<String, PosPayment>();
    for (PosPayment p : SqlRows.select(c, cache, PosPayment.class,
        "tenant_no = ? AND pos_cd = ? AND sales_inv_id = ? ORDER BY drawer_no, pos_session_id, pos_payment_id", this.row.getTenantNo(),
        this.row.getPosCd(), this.row.getSalesInvId())) {
      // Keyed by drawer, session and id joined with ';', e.g. "3;17;2", since posPaymentId repeats
      // across sessions; the map keeps the query's order.
      posPayments.put(p.getDrawerNo() + ";" + p.getPosSessionId() + ";" + p.getPosPaymentId(), p);
    }
    // SalesInvPayment.class makes this read sales_inv_payment rows only.
    return new VRSalesInv(this.row, posPayments, SqlRows.payments(c, cache, SalesInvPayment.class, this.row));
  }

  public void setKey(SalesInv key) {
    this.key = key;
  }

  public void setRow(SalesInv row) {
    this.row = row;
  }
}
