package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosSession;

import java.io.Serializable;
import java.sql.Connection;

import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * Moves cash from one drawer into another: a cash payment out of the drawer's open session and one
 * into the open session of moveToDrawerNo. Returns null when done, or the number of the drawer
 * that has no open session, storing nothing.
 */
public class TMoveDrawerPayment extends Agent {

  private static final long serialVersionUID = 1L;
  private Integer tenantNo;
  private String posCd;
  private String employeeNm;
  private Integer drawerNo;
  private Integer moveToDrawerNo;
  private Double payment;
  private String paymentRef;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    PosSession from = TCheckForOpenPosSession.openPosSession(c, cache, this.tenantNo, this.posCd, this.drawerNo);
    if (from == null) {
      return this.drawerNo;
    }
    PosSession to = TCheckForOpenPosSession.openPosSession(c, cache, this.tenantNo, this.posCd, this.moveToDrawerNo);
    if (to == null) {
      return this.moveToDrawerNo;
    }
    SqlRows.storeCashPayment(c, cache, from, Integer.valueOf(2), this.payment, this.paymentRef, this.employeeNm);
    SqlRows.storeCashPayment(c, cache, to, Integer.valueOf(1), this.payment, this.paymentRef, this.employeeNm);
    return null;
  }

  public void setTenantNo(Integer tenantNo) {
    this.tenantNo = tenantNo;
  }

  public void setPosCd(String posCd) {
    this.posCd = posCd;
  }

  public void setEmployeeNm(String employeeNm) {
    this.employeeNm = employeeNm;
  }

  public void setDrawerNo(Integer drawerNo) {
    this.drawerNo = drawerNo;
  }

  public void setMoveToDrawerNo(Integer moveToDrawerNo) {
    this.moveToDrawerNo = moveToDrawerNo;
  }

  public void setPayment(Double payment) {
    this.payment = payment;
  }

  public void setPaymentRef(String paymentRef) {
    this.paymentRef = paymentRef;
  }
}
