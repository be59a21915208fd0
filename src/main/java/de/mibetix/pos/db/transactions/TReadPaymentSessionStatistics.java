/*
 * Sums a session's cash payments in one grouped query and folds the rows into a
 * PaymentStatisticReport. The query yields at most one row per payment_direction. Direction 1 goes
 * to cashIn, 2 goes to cashOut, and any other direction is skipped. A direction without payments
 * leaves its report setter uncalled rather than setting 0.
 */
package de.mibetix.pos.db.transactions;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.mibetix.pos.beans.PaymentStatisticReport;
import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * A session's cash in and cash out: the sums of the net amounts of its cash pos payments (type 1),
 * by direction. The session's key alone picks its payments; companyNo and departmentNo are
 * carried.
 */
public class TReadPaymentSessionStatistics extends Agent {

  private static final long serialVersionUID = 1L;
  private Integer tenantNo;
  private String posCd;
  private Integer drawerNo;
  private Integer posSessionId;
  private Integer companyNo;
  private Integer departmentNo;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    PaymentStatisticReport report = new PaymentStatisticReport();
    // COALESCE counts a null payment_change as 0, so a payment of 50 with change 10 adds 40 and
    // one of 30 without change adds 30. try-with-resources closes the result set and the statement
    // even when reading throws.
    try (PreparedStatement ps = SqlRows.prepare(c, "SELECT payment_direction, SUM(payment - COALESCE(payment_change, 0)) FROM pos_payment"
        + " WHERE tenant_no = ? AND pos_cd = ? AND drawer_no = ? AND pos_session_id = ? AND payment_type = 1 GROUP BY payment_direction",
        this.tenantNo, this.posCd, this.drawerNo, this.posSessionId);
        ResultSet r = ps.executeQuery()) {
      while (r.next()) {
        // getInt gives 0 for a NULL direction, so such a group matches neither branch.
        if (r.getInt(1) == 1) {
          report.setCashIn(Double.valueOf(r.getDouble(2)));
        }
        else if (r.getInt(1) == 2) {
          report.setCashOut(Double.valueOf(r.getDouble(2)));
        }
      }
    }
    return report;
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

  public void setPosSessionId(Integer posSessionId) {
    this.posSessionId = posSessionId;
  }

  public void setCompanyNo(Integer companyNo) {
    this.companyNo = companyNo;
  }

  public void setDepartmentNo(Integer departmentNo) {
    this.departmentNo = departmentNo;
  }
}
