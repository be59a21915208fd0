/*
 * Finds a drawer's open session by passing tenant, pos and drawer to SqlRows.first as the
 * where-clause parameters. executeSQL runs it from the three set fields, while TMoveDrawerPayment
 * and TSalesPaymentProcess call the static openPosSession directly inside their own work.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosSession;

import java.io.Serializable;
import java.sql.Connection;

import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * The open session of a drawer, its pos_session row with no session_end_ts; null where it has none.
 */
public class TCheckForOpenPosSession extends Agent {

  private static final long serialVersionUID = 1L;
  private Integer tenantNo;
  private String posCd;
  private Integer drawerNo;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    return openPosSession(c, cache, this.tenantNo, this.posCd, this.drawerNo);
  }

  /**
   * Where several rows of the drawer lack session_end_ts, the descending pos_session_id order puts
   * the highest id first, so that session is answered. The fresh PosSession is returned only when
   * SqlRows.first reports a row; otherwise the result is null.
   */
  static PosSession openPosSession(Connection c, Cache cache, Integer tenantNo, String posCd, Integer drawerNo) throws Exception {
    PosSession posSession = new PosSession();
    if (!SqlRows.first(c, cache, posSession,
        "tenant_no = ? AND pos_cd = ? AND drawer_no = ? AND session_end_ts IS NULL ORDER BY pos_session_id DESC", tenantNo, posCd, drawerNo)) {
      return null;
    }
    return posSession;
  }

  public void setTenantNo(Integer tenantNo) {
    this.tenantNo = tenantNo;
  }

  public void setPosCd(String posCd) {
    this.posCd = posCd;
  }

  public void setDrawerNo(Integer drawerNo) {
    this.drawerNo = drawerNo;
  }
}
