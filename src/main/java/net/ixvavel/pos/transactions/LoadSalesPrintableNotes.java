/*
 * Builds the print data for one sales document, identified by noteId, and sends it back as a
 * JSSalesPrintableNotesResult. executeSql first settles the four location keys, then loads the
 * document through readSalesInv, which uses those keys. It turns the document's payments into a
 * list of printable entries. Every result starts with one entry for the document itself, and one
 * voucher entry follows for each qualifying payment that is not cancelled. Change and open amounts
 * are added unless the document has type 2.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInv;
import de.mibetix.pos.db.beans.SalesPaymentCalculation;
import de.mibetix.pos.db.beans.SalesPaymentCalculationResult;
import de.mibetix.pos.db.transactions.ReadVRSalesInv;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.mibetix.pos.beans.JSSalesNotePritables;
import net.mibetix.pos.beans.JSSalesPrintableNotesResult;
import net.mibetix.pos.beans.VRSalesInv;

/**
 * Für einen Verkaufsbeleg die druckbaren Daten holen
 */
public class LoadSalesPrintableNotes extends AbstractJsonSqlTransaction {

  /**
   * In planet mode the caller must set companyNo, departmentNo, businessunitNo and posCd before
   * execution. Otherwise executeSql overwrites all four from response properties, so values set by
   * the caller are ignored.
   */
  private Integer companyNo;
  private Integer departmentNo;
  private Integer businessunitNo;
  private String posCd;
  private Boolean isPlanet;
  private Integer noteType;
  /**
   * Id of the sales document to print. readSalesInv uses it as the salesInvId part of the key, and
   * it is copied into the type-1 printable.
   */
  private Integer noteId;
  private String sessionHash;

  private static final long serialVersionUID = 1L;

  /**
   * @return the noteType
   */
  public Integer getNoteType() {
    return noteType;
  }

  /**
   * @param noteType the noteType to set
   */
  public void setNoteType(Integer noteType) {
    this.noteType = noteType;
  }

  /**
   * benötigt eine Session vor der Ausführung.
   * 
   * @see net.rl.obj.json.transaction.AbstractJsonTransaction#requiresSession()
   */
  public boolean requiresSession() {
    return true;
  }

  /**
   * 
   * @see de.mibetix.pos.beans.ISession#getSessionHash()
   */
  public String getSessionHash() {
    return sessionHash;
  }

  /**
   * @see de.mibetix.pos.beans.ISession#setSessionHash(java.lang.String)
   */
  public void setSessionHash(String sessionHash) {
    this.sessionHash = sessionHash;
  }

  @Override
  public void executeSql(Session session, IResponder response, Connection c) throws Exception {

    // The "is-planet" response property decides where the location keys come from. It defaults to
    // false when the property is absent.
    this.isPlanet = response.getProperty("is-planet", new Boolean(false));
    JSSalesPrintableNotesResult result = new JSSalesPrintableNotesResult();

    // parameter einsammeln
    if (isPlanet) {
      // Each missing key ends the call with its own error code, checked in the order company,
      // department, business unit, POS code, so only the first gap is reported.
      if (this.companyNo == null) {
        response.respond("-noCompanyNo");
        return;
      }

      if (this.departmentNo == null) {
        response.respond("-noDepartmentNo");
        return;
      }

      if (this.businessunitNo == null) {
        response.respond("-noBusinessunitNo");
        return;
      }

      if (this.posCd == null) {
        response.respond("-noPosCd");
        return;
      }
    }
    else {
      // Missing numeric properties become 0, and a missing "pos-cd" is passed on as returned by
      // getProperty.
      this.companyNo = response.getIntProperty("company-no", 0);
      this.departmentNo = response.getIntProperty("department-no", 0);
      this.businessunitNo = response.getIntProperty("businessunit-no", 0);
      this.posCd = response.getProperty("pos-cd");
    }

    // Daten lesen
    VRSalesInv vr = this.readSalesInv(response, this.noteId);
    // no such note, or the read failed
    if (vr == null) {
      // Covers both a document that does not exist and a failed read, because readSalesInv returns
      // null in both cases.
      response.respond("-err");
      return;
    }

    // erst einmal alles rein:
    // Belegdaten
    Vector<JSSalesNotePritables> printables = new Vector<JSSalesNotePritables>();
    JSSalesNotePritables printable = new JSSalesNotePritables();
    // Print type 1 marks the document entry itself. It always comes first in the list, ahead of
    // any voucher entries of type 2.
    printable.setPrintType(1);
    printable.setSalesInvId(this.noteId);
    printable.setPrinted(vr.getSalesInv().getPrinted());
    printable.setSalesInvCd(vr.getSalesInv().getSalesInvCd());
    printables.add(printable);

    // erst ermal alle stornierten rauskicken
    Hashtable<String, Integer> canceledPosPayments = new Hashtable<String, Integer>();
    // First pass: every payment that cancels another one records the drawer;session;payment key of
    // the payment it cancels. For example, a payment with cancelFor values 3, 17 and 5 stores
    // "3;17;5".
    for (String key : vr.getPosPayments().keySet()) {
      PosPayment dsip = vr.getPosPayments().get(key);

      if (dsip.getCancelForPosPaymentId() != null) {
        String cancelKey = dsip.getCancelForDrawerNo() + ";" + dsip.getCancelForPosSessionId() + ";" + dsip.getCancelForPosPaymentId();
        canceledPosPayments.put(cancelKey, new Integer(1));
      }
    }

    // Alle Zahlungen durchsuchen und filtern nach vorgaben
    for (String pKey : vr.getPosPayments().keySet()) {
      PosPayment posPayment = vr.getPosPayments().get(pKey);

      // The key is built in the same drawer;session;payment order as in the first pass, so a
      // payment with drawer 3, session 17 and id 5 matches the stored "3;17;5" and is skipped.
      String cancelKey = posPayment.getDrawerNo() + ";" + posPayment.getPosSessionId() + ";" + posPayment.getPosPaymentId();

      if (canceledPosPayments.containsKey(cancelKey)) {
        continue;
      }

      // Cancelling payments are dropped as well. A cancelled pair therefore produces no printable
      // at all.
      if (posPayment.getCancelForPosPaymentId() != null) {
        continue;
      }

      // Only payments with direction 2 and payment type 2, 11 or 7 become voucher printables.
      // Every other surviving payment is ignored.
      if (posPayment.getPaymentDirection().intValue() == 2 &&

          // Nur geldwerte ausgeben (Zahlungsarten 2, 11 und 7)
          (posPayment.getPaymentType().intValue() == 2 ||
              posPayment.getPaymentType().intValue() == 11 ||
              posPayment.getPaymentType().intValue() == 7)) {

        printable = new JSSalesNotePritables();
        // Print type 2 marks a voucher entry, filled from the payment's voucher id, reference,
        // amount and currency.
        printable.setPrintType(2);
        printable.setVoucherId(posPayment.getSalesVoucherId());
        printable.setVoucherCd(posPayment.getPaymentRef());
        printable.setVoucherValue(posPayment.getPayment());
        printable.setVoucherCurrencyCd(posPayment.getCurrencyCd());
        // The numeric fields are also turned into their string form before the entry is sent.
        printable.doubleValuesToString();
        printables.add(printable);
      }
    }

    // The printable list is attached before the amount calculation, so it is present whether or
    // not change and open are computed.
    result.setPrintables(printables);

    // Cash Open und Change:
    // bei Belegtyp 2 gibt es keinen change und open-betrag
    if (vr.getSalesInv().getSalesInvType() == null || vr.getSalesInv().getSalesInvType().intValue() != 2) {
      // A null document type counts as "not 2", so change and open are also computed when the type
      // is missing.
      SalesPaymentCalculation spc = new SalesPaymentCalculation();
      SalesPaymentCalculationResult spcResult = spc.calculateSalesInvPayments(vr);

      // Change comes from getPaymentChange and open from the calculateSalesInvPayments result.
      // Both are computed on the same loaded document.
      result.setChange(spc.getPaymentChange(vr));
      result.setOpen(spcResult.getOpenValue());
      result.doubleValuesToString();
    }

    // send data
    response.respond(result);
  }

  /**
   *Daten eines Dokumentes lesen
   * @param response
   * @param salesInvId
   * @return the document data, or null on error
   */
  private VRSalesInv readSalesInv(IResponder response, Integer salesInvId) {
    // Runs a ReadVRSalesInv agent keyed by tenant, POS, company, business unit, department and
    // document id. It returns null when the agent yields nothing or throws a TransactException.
    ReadVRSalesInv tr = new ReadVRSalesInv();

    // Schlüssel setzen
    SalesInv si = new SalesInv();
    // The tenant comes from the response with a default of 0. The other key parts are the fields
    // settled in executeSql, so this must run after they are set.
    si.setTenantNo(response.getIntProperty("tenant-no", 0));
    si.setPosCd(this.posCd);
    si.setCompanyNo(this.companyNo);
    si.setBusinessunitNo(this.businessunitNo);
    si.setDepartmentNo(this.departmentNo);
    si.setSalesInvId(salesInvId);
    tr.setKey(si);
    // An empty SalesInv row is handed to the agent along with the key.
    tr.setRow(new SalesInv());

    try {
      Object r = response.executeAgent(tr);
      // A null agent result is reported to the caller as null instead of being cast.
      if (r == null) {
        return null; // Fehler
      }

      return (VRSalesInv) r;
    }
    catch (TransactException e1) {
      // A TransactException is only logged here. The caller sees null and answers "-err".
      e1.printStackTrace();
      return null;
    }
  }

  /**
   *
   * @return the noteId
   */
  public Integer getNoteId() {
    return noteId;
  }

  /**
   * @param noteId the noteId to set
   */
  public void setNoteId(Integer noteId) {
    this.noteId = noteId;
  }

  /**
   * @return the companyNo
   */
  public Integer getCompanyNo() {
    return companyNo;
  }

  /**
   * @param companyNo the companyNo to set
   */
  public void setCompanyNo(Integer companyNo) {
    this.companyNo = companyNo;
  }

  /**
   * @return the departmentNo
   */
  public Integer getDepartmentNo() {
    return departmentNo;
  }

  /**
   * @param departmentNo the departmentNo to set
   */
  public void setDepartmentNo(Integer departmentNo) {
    this.departmentNo = departmentNo;
  }

  /**
   * @return the businessunitNo
   */
  public Integer getBusinessunitNo() {
    return businessunitNo;
  }

  /**
   * @param businessunitNo the businessunitNo to set
   */
  public void setBusinessunitNo(Integer businessunitNo) {
    this.businessunitNo = businessunitNo;
  }

}
