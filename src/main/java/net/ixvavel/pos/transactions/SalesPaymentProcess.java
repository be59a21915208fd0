/*
 * Checks a payment request for a note, hands it to a TSalesPaymentProcess agent through the
 * responder, and turns the agent's BSalesPaymentResult into one JSSalesPaymentResult that is sent
 * back. Setters fill the request fields before execute runs. execute first checks level and
 * payment, then copies tenant, pos, company, department and business-unit properties from the
 * responder, and drawer and employee from the session, onto the agent. For noteType 0 the result
 * lists the VrDSalesInv payments. For noteType above 0 it lists the VrSalesInv pos payments and
 * then its sales-invoice payments, and each row carries the amount still open before that payment.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.DSalesInvPayment;
import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInvPayment;
import de.mibetix.pos.db.beans.BSalesPaymentResult;
import de.mibetix.pos.db.beans.SalesPaymentCalculation;
import de.mibetix.pos.db.transactions.TSalesPaymentProcess;

import java.text.ParseException;
import java.util.Hashtable;

import net.taldatec.util.Utils;
import net.rl.obj.json.transaction.IJsonTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.mibetix.pos.beans.JSNotePayment;
import net.mibetix.pos.beans.JSSalesPaymentResult;
import net.mibetix.tools.AuditLog;

public class SalesPaymentProcess implements IJsonTransaction {
  
  private static final long serialVersionUID = 1L;

  private String sessionHash;
  private Integer noteId;
  private Integer noteType;
  private Boolean confirmed;
  /**
   * A null level is treated as 0. Levels 1 and 2 need openValuePaymentType or jsNotePayment, -1
   * needs jsNotePayment with a note payment type, and any other value skips the payment checks.
   */
  private Integer level;
  private JSNotePayment jsNotePayment;
  private String cancelReason;
  /**
   * Passed to the agent unchanged; at level 1 or 2 it satisfies the payment check without a
   * jsNotePayment.
   */
  private Integer openValuePaymentType;
  



  public boolean requiresSession() {
    return true;
  }

  

  /**
   * Unless an exception other than ParseException escapes, this ends in exactly one respond call.
   * When a check fails, no agent runs and the response carries only the error flag and possibly a
   * message code.
   */
  public void execute(Session session, IResponder response) throws Exception {
    JSSalesPaymentResult jsResult = new JSSalesPaymentResult();
    jsResult.setError(false);
    if (this.level == null) {
      this.level = new Integer(0);
    }
    // A missing noteId sets the error flag without a message code; the level checks below still
    // run and may add one.
    if (this.noteId == null) {
      jsResult.setError(true);
    }
    if (this.level.intValue() == 1) {
      if (this.openValuePaymentType == null && this.jsNotePayment == null) {
        jsResult.setMessageCd("noPayment");
        jsResult.setError(true);
      }
    } else if (this.level.intValue() == 2) {
      if (this.openValuePaymentType == null && this.jsNotePayment == null) {
        jsResult.setMessageCd("noPayment");
        jsResult.setError(true);
      }
    } else if (this.level.intValue() == -1) {
      if (this.jsNotePayment == null) {
        jsResult.setMessageCd("noPayment");
        jsResult.setError(true);
      } else if (this.jsNotePayment.getNotePaymentType() == null) {
        jsResult.setMessageCd("noNotePaymentType");
        jsResult.setError(true);
      }
    }
    if (!jsResult.getError()) {
      TSalesPaymentProcess paymentP = new TSalesPaymentProcess();
      paymentP.setTenantNo(response.getIntProperty("tenant-no", 0));
      paymentP.setPosCd(response.getProperty("pos-cd"));
      paymentP.setCompanyNo(response.getIntProperty("company-no", 0));
      paymentP.setDepartmentNo(response.getIntProperty("department-no", 0));
      paymentP.setBusinessunitNo(response.getIntProperty("businessunit-no", 0));

      paymentP.setDrawerNo(session.getDrawerNo());
      paymentP.setCancelReason(this.cancelReason);
      paymentP.setConfirmed(this.confirmed);

      paymentP.setEmployeeNm(session.getEmployeeNm());
      paymentP.setEmployeeNo(session.getEmployeeId());

      // Okayable starts true so that the ParseException handler can clear it; the agent block
      // below runs only when converting the payment succeeded.
      jsResult.setOkayable(true);
      jsResult.setLevel(this.level);
      try {
        if (this.noteType.intValue() == 0) {
          // Rechnung
          if (this.jsNotePayment != null) {
            // Parsing the string amounts can throw ParseException, which the catch below reports
            // as noValidPayment instead of failing the request.
            this.jsNotePayment.stringValuesToDouble();
            // At level -1 only note payment type 0 is given to the agent; any other type leaves
            // the agent without a payment bean.
            if (this.level.intValue() == -1) {
              if (this.jsNotePayment.getNotePaymentType().intValue() == 0) {
                // Stornorechnung...
                paymentP.setdSalesInvPayment(this.jsNotePayment.getAsDSalesInvPayment());
              }
            } else {
              paymentP.setdSalesInvPayment(this.jsNotePayment.getAsDSalesInvPayment());
            }
          }
        } else {
          //Kasse
          if (this.jsNotePayment != null) {
            this.jsNotePayment.stringValuesToDouble();
            // At level -1, type 2 becomes a PosPayment and type 1 a SalesInvPayment; other types
            // pass no payment.
            if (this.level.intValue() == -1) {
              if (this.jsNotePayment.getNotePaymentType().intValue() == 2) {
                // Stornokasse
                paymentP.setPosPayment(this.jsNotePayment.getAsPosPayment());
              } else if (this.jsNotePayment.getNotePaymentType().intValue() == 1) {
                // Stornorechnung...
                paymentP.setSalesInvPayment(this.jsNotePayment.getAsSalesInvPayment());
              }
            } else {
              paymentP.setSalesInvPayment(this.jsNotePayment.getAsSalesInvPayment());
            }
          }
        }
      } catch (ParseException ex) {
        ex.printStackTrace();
        jsResult.setOkayable(false);
        jsResult.setMessageCd("noValidPayment");
      }
      if (jsResult.getOkayable()) {
        // Reset to false so that only the agent's answer decides; a null okayable from the agent
        // becomes false through coalesce below.
        jsResult.setOkayable(false);        
        paymentP.setJsSession(session);
        paymentP.setLevel(this.level);
        paymentP.setNoteId(this.noteId);
        paymentP.setNoteType(this.noteType);
        paymentP.setOpenValuePaymentType(this.openValuePaymentType);
        BSalesPaymentResult result = (BSalesPaymentResult)response.executeAgent(paymentP);
        jsResult.setSalesInvId(result.getSalesInvId());
        jsResult.setNoteType(this.noteType);
        jsResult.setNoteId(this.noteId);
        jsResult.setHasPointCard(result.getHasPointCard());
        jsResult.setOkayable(new Boolean(Utils.coalesce(result.getOkayable(), new Boolean(false)).booleanValue()));
        jsResult.setMessageCd(result.getMessageCd());
        jsResult.setSalesCreditPoints(result.getSalesCreditPoints());
        jsResult.setSalesCreditPointValue(result.getSalesCreditPointValue());
        jsResult.setDoConfirm(result.getDoConfirm());
        
        // One calculator serves all row loops and the change value; the running open amount itself
        // is kept in totalToPay.
        SalesPaymentCalculation spc = new SalesPaymentCalculation();
        if (this.noteType.intValue()  == 0) {
          
          if (result.getVrDSalesInv() != null) {
            // The open amount starts at the gross price, or 0 when that is null. Each row shows
            // the amount open before its payment, and getNextTotalPayment then derives the amount
            // for the next row, so rows appear in the map's key order.
            Double totalToPay = Utils.coalesce(result.getVrDSalesInv().getDSalesInv().getTotalGrossPrice(), new Double(0.0));  
            for (Integer key:result.getVrDSalesInv().getDSalesInvPayments().keySet()) {
              DSalesInvPayment dsip = result.getVrDSalesInv().getDSalesInvPayments().get(key);
              if (dsip.getPaymentDirection().intValue() == 2) {
                dsip.getPaymentType().intValue();
              }
              JSNotePayment jsNotePayment = JSNotePayment.dSalesInvPaymentToJSNotePayment(dsip);
              // Current points are added to each row only when the agent reported a point card; a
              // null flag counts as none.
              if (Utils.coalesce(jsResult.getHasPointCard(), new Boolean(false)).booleanValue()) {
                jsNotePayment.setCurrentPoints(result.getSalesCreditPoints());
              }
              jsNotePayment.setOpenPayment(totalToPay);
              jsNotePayment.doubleValuesToString();
              jsResult.addPayment(jsNotePayment);
              totalToPay = spc.getNextTotalPayment(totalToPay, dsip.getPaymentDirection(), dsip.getPaymentType(), dsip.getPayment(), dsip.getPaymentChange(), result.getVrDSalesInv().getDSalesInv().getSalesInvType());
            }
            // The open value shown comes from the agent's payment calculation, not from the
            // running totalToPay of the loop.
            jsResult.setOpenValue(result.getPaymentCalcResult().getOpenValue());
            jsResult.setChangeValue(spc.getPaymentChange(result.getVrDSalesInv()));
            jsResult.setLevel(result.getLevel());
            if (result.getdSalesInvPayment() != null) {
              jsResult.setNewJsNotePayment(JSNotePayment.dSalesInvPaymentToJSNotePayment(result.getdSalesInvPayment()));
              jsResult.getNewJsNotePayment().doubleValuesToString();
              // The new payment row is written to the audit log only on the noteType 0 path.
              AuditLog.dumpBean(jsResult.getNewJsNotePayment());
            }            
          }          
        } 
        
        
        
        if (this.noteType.intValue()  > 0) {
          if (result.getVrSalesInv() != null) {
            // keys of pos payments that have been cancelled by a storno payment
            Hashtable<String, Integer> canceledPosPayments = new Hashtable<String, Integer>();
            for (String key:result.getVrSalesInv().getPosPayments().keySet()) {
              PosPayment dsip = result.getVrSalesInv().getPosPayments().get(key);
              if (dsip.getCancelForPosPaymentId() != null) {
                // The key is drawer, session and payment id joined by semicolons, built the same
                // way as the key in the second loop. For example, a storno row with cancel-for
                // values 3, 17 and 42 stores "3;17;42", which marks the pos payment of drawer 3,
                // session 17, id 42 as canceled.
                String cancelKey = dsip.getCancelForDrawerNo() + ";" + dsip.getCancelForPosSessionId() + ";" + dsip.getCancelForPosPaymentId();
                canceledPosPayments.put(cancelKey, new Integer(1));
              }
            }            
            // The first pass must cover the whole map before rows are built, so a storno that
            // comes later in key order still marks an earlier payment.
            Double totalToPay = Utils.coalesce(result.getVrSalesInv().getSalesInv().getTotalGrossPrice(), new Double(0.0));  
            for (String key:result.getVrSalesInv().getPosPayments().keySet()) {
              PosPayment dsip = result.getVrSalesInv().getPosPayments().get(key);
              String cancelKey = dsip.getDrawerNo() + ";" + dsip.getPosSessionId() + ";" + dsip.getPosPaymentId();
              JSNotePayment jsNotePayment = JSNotePayment.posPaymentToJSNotePayment(dsip);
              if (Utils.coalesce(jsResult.getHasPointCard(), new Boolean(false)).booleanValue()) {
                jsNotePayment.setCurrentPoints(result.getSalesCreditPoints());
              }
              jsNotePayment.setOpenPayment(totalToPay);
              jsNotePayment.doubleValuesToString();
              // A payment that some storno points at is shown as canceled and can't be canceled
              // again.
              if (canceledPosPayments.containsKey(cancelKey)) {
                jsNotePayment.setCancelable(false);
                jsNotePayment.setIsCanceled(new Boolean(true));
              }
              if (dsip.getCancelForPosPaymentId() != null) {
                jsNotePayment.setCancelable(false);
                jsNotePayment.setIsStorno(new Boolean(true));
              }          
              // Rows with payment direction 2 and payment type 2 are also never offered for
              // cancelling.
              if ((dsip.getPaymentDirection().intValue() == 2) && (dsip.getPaymentType().intValue() == 2)) {
                jsNotePayment.setCancelable(false);
              }
              jsResult.addPayment(jsNotePayment);
              totalToPay = spc.getNextTotalPayment(totalToPay, dsip.getPaymentDirection(), dsip.getPaymentType(), dsip.getPayment(), dsip.getPaymentChange(), result.getVrSalesInv().getSalesInv().getSalesInvType());
            }
            
            // Sales-invoice payments continue the same running totalToPay after the pos payments,
            // so their open amounts follow on from the last pos payment row.
            for (Integer key:result.getVrSalesInv().getSalesInvPayments().keySet()) {
              SalesInvPayment dsip = result.getVrSalesInv().getSalesInvPayments().get(key);
              if (dsip.getPaymentDirection().intValue() == 2) {
                dsip.getPaymentType().intValue();
              }
              JSNotePayment jsNotePayment = JSNotePayment.salesInvPaymentToJSNotePayment(dsip);
              if (Utils.coalesce(jsResult.getHasPointCard(), new Boolean(false)).booleanValue()) {
                jsNotePayment.setCurrentPoints(result.getSalesCreditPoints());
              }
              jsNotePayment.setOpenPayment(totalToPay);
              jsNotePayment.doubleValuesToString();
              jsResult.addPayment(jsNotePayment);
              totalToPay = spc.getNextTotalPayment(totalToPay, dsip.getPaymentDirection(), dsip.getPaymentType(), dsip.getPayment(), dsip.getPaymentChange(), result.getVrSalesInv().getSalesInv().getSalesInvType());
            }
            
            
            jsResult.setOpenValue(result.getPaymentCalcResult().getOpenValue());
            jsResult.setChangeValue(spc.getPaymentChange(result.getVrSalesInv()));
            jsResult.setLevel(result.getLevel());
            if (result.getSalesInvPayment() != null) {
              jsResult.setNewJsNotePayment(JSNotePayment.salesInvPaymentToJSNotePayment(result.getSalesInvPayment()));
              jsResult.getNewJsNotePayment().doubleValuesToString();
            }
          }
        }
        
      }
    }
    
    // A missing open value counts as 0, which opens no dialog. A negative value such as -5.0 asks
    // the client to open the cash voucher dialog. This check also runs on the error path.
    if (Utils.coalesce(jsResult.getOpenValue(), new Double(0)).doubleValue() < 0) {
      jsResult.setOpenCashVoucherDialog(new Boolean(true));
    }
      
    
    // Numbers are turned into their string fields last, after every open and change value has been
    // set.
    jsResult.doubleValuesToString();
    response.respond(jsResult);
    
  }


  public String getSessionHash() {
    return this.sessionHash;
  }

  public void setSessionHash(String sessionHash) {
    this.sessionHash = sessionHash;
  }


  public Integer getNoteId() {
    return this.noteId;
  }


  public void setNoteId(Integer note_id) {
    this.noteId = note_id;
  }



  public Integer getNoteType() {
    return this.noteType;
  }


  public void setNoteType(Integer note_type) {
    this.noteType = note_type;
  }

  public Integer getLevel() {
    return this.level;
  }


  public void setLevel(Integer level) {
    this.level = level;
  }


  public Boolean getConfirmed() {
    return this.confirmed;
  }


  public void setConfirmed(Boolean confirmed) {
    this.confirmed = confirmed;
  }


  public JSNotePayment getJsNotePayment() {
    return this.jsNotePayment;
  }


  public void setJsNotePayment(JSNotePayment jsNotePayment) {
    this.jsNotePayment = jsNotePayment;
  }


  public String getCancelReason() {
    return this.cancelReason;
  }


  public void setCancelReason(String cancelReason) {
    this.cancelReason = cancelReason;
  }


  public Integer getOpenValuePaymentType() {
    return this.openValuePaymentType;
  }


  public void setOpenValuePaymentType(Integer openValuePaymentType) {
    this.openValuePaymentType = openValuePaymentType;
  }

}
