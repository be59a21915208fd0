/*
 * Reads the note through ReadVRStockDln, finds the drawer's open session through
 * TCheckForOpenPosSession.openPosSession, stores one cash payment, and then, for a draft with
 * close set, inserts the closed row and deletes the draft, all on the caller's connection. The
 * payment is stored before the closing steps, and a missing note or session returns before any
 * write.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.DStockDln;
import de.mibetix.pos.beans.PosSession;
import de.mibetix.pos.beans.StockDln;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;

import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * Pays a stock delivery note in cash out of the open session of the session's drawer and, with
 * close set, turns a draft note (stockNoteType 0) into a closed one (1). Returns the closed note's
 * stockDlnId, or null where the note or the open session is missing. departmentNo is carried: the
 * note keeps its own.
 */
public class TBulkStoreStockPosPayments extends Agent {

  private static final long serialVersionUID = 1L;
  private Integer tenantNo;
  private String posCd;
  private Integer companyNo;
  private Integer departmentNo;
  private Integer stockNoteId;
  /**
   * Supplies drawerNo and employeeNm, so it must be set before executeSQL.
   */
  private Session jsSession;
  private Integer stockNoteType;
  private Boolean close;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    // Only stockNoteType 0 picks the draft table; null or any other value reads stock_dln.
    boolean draft = Integer.valueOf(0).equals(this.stockNoteType);
    // The row's class picks the CacheTable and thus the table that SqlRows.first reads.
    StockDln note = draft ? new DStockDln() : new StockDln();
    note.setTenantNo(this.tenantNo);
    note.setPosCd(this.posCd);
    note.setCompanyNo(this.companyNo);
    note.setStockDlnId(this.stockNoteId);
    ReadVRStockDln read = new ReadVRStockDln();
    // Key and row are one object: the key values are bound first, then the read overwrites the row
    // with the stored columns, including the totalGrossPrice used below.
    read.setKey(note);
    read.setRow(note);
    if (read.executeSQL(c, cache) == null) {
      return null;
    }
    PosSession posSession = TCheckForOpenPosSession.openPosSession(c, cache, this.tenantNo, this.posCd, this.jsSession.getDrawerNo());
    if (posSession == null) {
      return null;
    }
    // Direction 2 records money out of the drawer; the reference reads e.g. "stockDln 12".
    SqlRows.storeCashPayment(c, cache, posSession, Integer.valueOf(2), note.getTotalGrossPrice(), "stockDln " + this.stockNoteId,
        this.jsSession.getEmployeeNm());
    // A closed note, or a draft without close, stops here with its own id; only Boolean.TRUE
    // closes, so null does not.
    if (!draft || !Boolean.TRUE.equals(this.close)) {
      return note.getStockDlnId();
    }
    StockDln closed = new StockDln();
    closed.setTenantNo(note.getTenantNo());
    closed.setPosCd(note.getPosCd());
    closed.setCompanyNo(note.getCompanyNo());
    closed.setDepartmentNo(note.getDepartmentNo());
    closed.setStockDlnType(note.getStockDlnType());
    closed.setTotalGrossPrice(note.getTotalGrossPrice());
    // One above the highest id in stock_dln for this tenant, posCd and company, so draft 5 may
    // become closed note 9.
    closed.setStockDlnId(SqlRows.nextId(c, "stock_dln_id", "stock_dln", "tenant_no = ? AND pos_cd = ? AND company_no = ?", this.tenantNo,
        this.posCd, this.companyNo));
    cache.getCacheTable(StockDln.class.getName()).insert(c, closed);
    // Runs only after the insert and uses the same four key values the read used.
    try (PreparedStatement ps = SqlRows.prepare(c, "DELETE FROM d_stock_dln WHERE tenant_no = ? AND pos_cd = ? AND company_no = ? AND stock_dln_id = ?",
        this.tenantNo, this.posCd, this.companyNo, this.stockNoteId)) {
      ps.executeUpdate();
    }
    return closed.getStockDlnId();
  }

  public void setTenantNo(Integer tenantNo) {
    this.tenantNo = tenantNo;
  }

  public void setPosCd(String posCd) {
    this.posCd = posCd;
  }

  public void setCompanyNo(Integer companyNo) {
    this.companyNo = companyNo;
  }

  public void setDepartmentNo(Integer departmentNo) {
    this.departmentNo = departmentNo;
  }

  public void setStockNoteId(Integer stockNoteId) {
    this.stockNoteId = stockNoteId;
  }

  public void setJsSession(Session jsSession) {
    this.jsSession = jsSession;
  }

  public void setStockNoteType(Integer stockNoteType) {
    this.stockNoteType = stockNoteType;
  }

  public void setClose(Boolean close) {
    this.close = close;
  }
}
