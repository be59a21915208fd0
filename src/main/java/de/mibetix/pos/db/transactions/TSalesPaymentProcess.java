/*
 * Reads the note first and answers noNote at once when it is missing, so no payment step runs
 * against an absent note. It then takes the step the level names and reads again, so the result
 * holds the calculation after the step. read, pay and cancel share the BSalesPaymentResult: pay
 * takes its open value from the first read, and cancel finds the stored payment in the note view
 * that the first read put there. pay stores invoice payments through storeSalesInvPayment and
 * till-note payments through storeAtDrawer.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.DSalesInv;
import de.mibetix.pos.beans.DSalesInvPayment;
import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.PosSession;
import de.mibetix.pos.beans.SalesInv;
import de.mibetix.pos.beans.SalesInvPayment;
import de.mibetix.pos.db.beans.BSalesPaymentResult;
import de.mibetix.pos.db.beans.SalesPaymentCalculation;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Map;

import net.ixvavel.tools.DoubleUtils;
import net.mibetix.pos.beans.VRDSalesInv;
import net.mibetix.pos.beans.VRSalesInv;
import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.util.Utils;

/**
 * Takes one payment step on a note, then reads it again. noteType 0 is an invoice (d_sales_inv
 * with its d_sales_inv_payment rows), any other a till note (sales_inv), whose payments are taken
 * at the caller's drawer as pos payments. level 0 only reads; levels 1 and 2 pay; level -1 cancels
 * a stored payment once confirmed. employeeNo and jsSession are carried: the caller's drawerNo and
 * employeeNm are set apart.
 */
public class TSalesPaymentProcess extends Agent {

  private static final long serialVersionUID = 1L;
  private Integer tenantNo;
  private String posCd;
  private Integer companyNo;
  private Integer departmentNo;
  private Integer businessunitNo;
  private Integer drawerNo;
  private String cancelReason;
  private Boolean confirmed;
  private String employeeNm;
  private Integer employeeNo;
  private DSalesInvPayment dSalesInvPayment;
  private PosPayment posPayment;
  private SalesInvPayment salesInvPayment;
  private Session jsSession;
  private Integer level;
  private Integer noteId;
  private Integer noteType;
  private Integer openValuePaymentType;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    BSalesPaymentResult result = new BSalesPaymentResult();
    if (!read(c, cache, result)) {
      result.setMessageCd("noNote");
      return result;
    }
    // level must be set, since it is unboxed here. Any level other than -1, 1 or 2, such as 0,
    // only reads.
    if (this.level.intValue() == -1) {
      // Boolean.TRUE.equals treats a null confirmed as unconfirmed. The first call with -1 only
      // asks for confirmation through doConfirm, and nothing is cancelled until a call with
      // confirmed true.
      if (Boolean.TRUE.equals(this.confirmed)) {
        cancel(c, cache, result);
      }
      else {
        result.setDoConfirm(Boolean.TRUE);
      }
    }
    else if (this.level.intValue() == 1 || this.level.intValue() == 2) {
      pay(c, cache, result);
    }
    // The second read overwrites the views and paymentCalcResult set by the first, so okayable and
    // the open value reflect the new payment or storno. Its return value is not checked, because
    // the note was already found.
    read(c, cache, result);
    result.setSalesInvId(this.noteId);
    result.setLevel(this.level);
    return result;
  }

  /**
   * noteType must be set; 0 selects the invoice path and every other value the till-note path.
   */
  private boolean isInvoice() {
    return this.noteType.intValue() == 0;
  }

  /**
   * Reads the note with its payments and open value into the result; false where there is none.
   */
  private boolean read(Connection c, Cache cache, BSalesPaymentResult result) throws Exception {
    SalesPaymentCalculation spc = new SalesPaymentCalculation();
    // A DSalesInv stands where a SalesInv is expected, so both kinds of note share the key setters
    // below; the cast at the VRDSalesInv call relies on this choice.
    SalesInv note = isInvoice() ? new DSalesInv() : new SalesInv();
    note.setTenantNo(this.tenantNo);
    note.setPosCd(this.posCd);
    note.setCompanyNo(this.companyNo);
    note.setDepartmentNo(this.departmentNo);
    note.setBusinessunitNo(this.businessunitNo);
    note.setSalesInvId(this.noteId);
    if (isInvoice()) {
      // The invoice row is looked up by its note key; its payments are loaded separately and
      // wrapped with it in a VRDSalesInv.
      if (!SqlRows.first(c, cache, note, SqlRows.NOTE_KEY, SqlRows.noteKey(note))) {
        return false;
      }
      VRDSalesInv vr = new VRDSalesInv((DSalesInv) note, SqlRows.payments(c, cache, DSalesInvPayment.class, note));
      result.setVrDSalesInv(vr);
      result.setPaymentCalcResult(spc.calculateSalesInvPayments(vr));
    }
    else {
      // A till note is read by the ReadVRSalesInv agent, run inline on the same connection and
      // cache, with the same note passed as both key and row.
      ReadVRSalesInv readNote = new ReadVRSalesInv();
      readNote.setKey(note);
      readNote.setRow(note);
      VRSalesInv vr = (VRSalesInv) readNote.executeSQL(c, cache);
      if (vr == null) {
        return false;
      }
      result.setVrSalesInv(vr);
      result.setPaymentCalcResult(spc.calculateSalesInvPayments(vr));
    }
    // okayable is true once the open value is 0 or below, for example 0 after full payment or -5
    // after an overpayment of 5.
    result.setOkayable(Boolean.valueOf(result.getPaymentCalcResult().getOpenValue().doubleValue() <= 0));
    result.setHasPointCard(Boolean.valueOf(note.getPointCardCd() != null));
    result.setSalesCreditPoints(note.getSalesCreditPoints());
    result.setSalesCreditPointValue(note.getSalesCreditPointValue());
    return true;
  }

  /**
   * Stores the given payment or, with none given, one of openValuePaymentType over the open value:
   * in where it is above 0, out where it is below. A cash payment in above the open value gets the
   * surplus as its change.
   */
  private void pay(Connection c, Cache cache, BSalesPaymentResult result) throws Exception {
    // The open value comes from the first read in executeSQL, before any new payment.
    double open = result.getPaymentCalcResult().getOpenValue().doubleValue();
    SalesInvPayment payment = isInvoice() ? this.dSalesInvPayment : this.salesInvPayment;
    // With no payment given and an open value of exactly 0, nothing is stored and the result keeps
    // no payment.
    if (payment == null) {
      if (open == 0) {
        return;
      }
      payment = isInvoice() ? new DSalesInvPayment() : new SalesInvPayment();
      payment.setPaymentType(this.openValuePaymentType);
      // The direction follows the sign of the open value and the amount its magnitude: open 12.5
      // gives an incoming payment of 12.5, and open -3 an outgoing one of 3.
      payment.setPaymentDirection(Integer.valueOf(open > 0 ? 1 : 2));
      payment.setPayment(Double.valueOf(Math.abs(open)));
    }
    double amount = Utils.coalesce(payment.getPayment(), Double.valueOf(0)).doubleValue();
    // Only a cash payment (type 1) going in gets change. With open 17.30 and 20 handed over, the
    // change is round(2.70, 100) = 2.7; a payment of another type keeps no change. A null amount
    // counts as 0, so it never exceeds a positive open value.
    if (Utils.equals(payment.getPaymentType(), Integer.valueOf(1)) && Utils.equals(payment.getPaymentDirection(), Integer.valueOf(1)) && amount > open) {
      payment.setPaymentChange(Double.valueOf(DoubleUtils.round(amount - open, 100L)));
    }
    if (isInvoice()) {
      // The invoice from the first read receives the payment, and the result returns the same
      // object with the ids set during storing.
      storeSalesInvPayment(c, cache, result.getVrDSalesInv().getDSalesInv(), payment);
      result.setdSalesInvPayment((DSalesInvPayment) payment);
      return;
    }
    // For a till note, the payment is copied into a PosPayment that carries the note id. It
    // therefore lands in the drawer's session rather than in the note's payment table.
    PosPayment posPayment = new PosPayment();
    posPayment.setSalesInvId(this.noteId);
    posPayment.setPaymentType(payment.getPaymentType());
    posPayment.setPaymentDirection(payment.getPaymentDirection());
    posPayment.setPayment(payment.getPayment());
    posPayment.setPaymentChange(payment.getPaymentChange());
    posPayment.setCurrencyCd(payment.getCurrencyCd());
    posPayment.setPaymentRef(payment.getPaymentRef());
    // The payment is returned in the result only when a drawer session took it; otherwise
    // messageCd noPosSession tells why.
    if (storeAtDrawer(c, cache, posPayment, result)) {
      result.setSalesInvPayment(payment);
    }
  }

  /**
   * Stores the reverse of the stored payment that the given one names by its ids: the same type,
   * payment and change in the other direction, the cancelReason as its paymentRef.
   */
  private void cancel(Connection c, Cache cache, BSalesPaymentResult result) throws Exception {
    // A till-note pos payment is found by its drawerNo;posSessionId;posPaymentId key in the view's
    // pos payments, for example "3;41;7". An unknown key stores nothing and sets no message.
    if (!isInvoice() && this.posPayment != null) {
      PosPayment stored = result.getVrSalesInv().getPosPayments()
          .get(this.posPayment.getDrawerNo() + ";" + this.posPayment.getPosSessionId() + ";" + this.posPayment.getPosPaymentId());
      if (stored != null) {
        // The storno is a clone, so the stored payment object is left as it is. The cancelFor ids
        // link the storno to the original, and storeAtDrawer books it in the caller's drawer
        // session, which may differ from the original's.
        PosPayment storno = (PosPayment) stored.clone();
        storno.setCancelForDrawerNo(stored.getDrawerNo());
        storno.setCancelForPosSessionId(stored.getPosSessionId());
        storno.setCancelForPosPaymentId(stored.getPosPaymentId());
        storno.setPaymentDirection(otherDirection(stored.getPaymentDirection()));
        storno.setPaymentRef(this.cancelReason);
        storeAtDrawer(c, cache, storno, result);
      }
      return;
    }
    // Without a posPayment, a till-note cancel falls through to here and reverses a
    // SalesInvPayment instead. A null given payment, or an id missing from the loaded payments,
    // stores nothing.
    SalesInvPayment given = isInvoice() ? this.dSalesInvPayment : this.salesInvPayment;
    Map<Integer, ? extends SalesInvPayment> payments = isInvoice() ? result.getVrDSalesInv().getDSalesInvPayments()
        : result.getVrSalesInv().getSalesInvPayments();
    SalesInvPayment stored = given == null ? null : payments.get(given.getSalesInvPaymentId());
    if (stored != null) {
      // Unlike pay, the storno gets no change recalculation: it keeps the stored amount and change
      // and only flips the direction.
      SalesInvPayment storno = (SalesInvPayment) stored.clone();
      storno.setPaymentDirection(otherDirection(stored.getPaymentDirection()));
      storno.setPaymentRef(this.cancelReason);
      storeSalesInvPayment(c, cache, isInvoice() ? result.getVrDSalesInv().getDSalesInv() : result.getVrSalesInv().getSalesInv(), storno);
    }
  }

  private Integer otherDirection(Integer paymentDirection) {
    // Any direction other than 1, including 2, maps to 1; a null direction throws when unboxed.
    return Integer.valueOf(paymentDirection.intValue() == 1 ? 2 : 1);
  }

  /**
   * Stores the payment as the note's next one, in its class's table.
   */
  private void storeSalesInvPayment(Connection c, Cache cache, SalesInv note, SalesInvPayment payment) throws Exception {
    // The key fields are copied from the note and overwrite whatever the payment carried, so a
    // clone or a client payment is stored under this note.
    payment.setTenantNo(note.getTenantNo());
    payment.setPosCd(note.getPosCd());
    payment.setCompanyNo(note.getCompanyNo());
    payment.setDepartmentNo(note.getDepartmentNo());
    payment.setBusinessunitNo(note.getBusinessunitNo());
    payment.setSalesInvId(note.getSalesInvId());
    // The table name comes from the cache table registered for the payment's class, so
    // DSalesInvPayment and SalesInvPayment each reach their own table through this one method.
    CacheTable ct = cache.getCacheTable(payment.getClass().getName());
    // The next sales_inv_payment_id is taken within the note's key and set before the insert, so
    // ids are counted per note.
    payment.setSalesInvPaymentId(SqlRows.nextId(c, "sales_inv_payment_id", ct.getTableName(), SqlRows.NOTE_KEY, SqlRows.noteKey(note)));
    ct.insert(c, payment);
  }

  /**
   * Stores the pos payment in the open session of the caller's drawer, by the employee; without an
   * open session it stores nothing and sets messageCd noPosSession.
   */
  private boolean storeAtDrawer(Connection c, Cache cache, PosPayment payment, BSalesPaymentResult result) throws Exception {
    // The drawer is always the caller's drawerNo, never the drawer that a cancelled payment came
    // from.
    PosSession posSession = TCheckForOpenPosSession.openPosSession(c, cache, this.tenantNo, this.posCd, this.drawerNo);
    if (posSession == null) {
      result.setMessageCd("noPosSession");
      return false;
    }
    // The employee name is set only once a session is found.
    payment.setEmployeeNm(this.employeeNm);
    SqlRows.storePosPayment(c, cache, posSession, payment);
    return true;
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

  public void setBusinessunitNo(Integer businessunitNo) {
    this.businessunitNo = businessunitNo;
  }

  public void setDrawerNo(Integer drawerNo) {
    this.drawerNo = drawerNo;
  }

  public void setCancelReason(String cancelReason) {
    this.cancelReason = cancelReason;
  }

  public void setConfirmed(Boolean confirmed) {
    this.confirmed = confirmed;
  }

  public void setEmployeeNm(String employeeNm) {
    this.employeeNm = employeeNm;
  }

  public void setEmployeeNo(Integer employeeNo) {
    this.employeeNo = employeeNo;
  }

  public void setdSalesInvPayment(DSalesInvPayment dSalesInvPayment) {
    this.dSalesInvPayment = dSalesInvPayment;
  }

  public void setPosPayment(PosPayment posPayment) {
    this.posPayment = posPayment;
  }

  public void setSalesInvPayment(SalesInvPayment salesInvPayment) {
    this.salesInvPayment = salesInvPayment;
  }

  public void setJsSession(Session jsSession) {
    this.jsSession = jsSession;
  }

  public void setLevel(Integer level) {
    this.level = level;
  }

  public void setNoteId(Integer noteId) {
    this.noteId = noteId;
  }

  public void setNoteType(Integer noteType) {
    this.noteType = noteType;
  }

  public void setOpenValuePaymentType(Integer openValuePaymentType) {
    this.openValuePaymentType = openValuePaymentType;
  }
}
