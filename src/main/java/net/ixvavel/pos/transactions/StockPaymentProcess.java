/*
 * Reads a stock note by id and type and, at level 1, runs a TBulkStoreStockPosPayments agent with
 * close set. It then reads back the stock note whose id that agent returns. stockNoteType 0 is
 * read through ReadVRDStockDln and 1 through ReadVRStockDln. Any other type, a missing id, a note
 * that can't be read, a level other than 1 or a failed store ends in "-err". After a successful
 * store, the client gets the read-back note itself when its stockDlnType is 3, and "+ok"
 * otherwise.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.DStockDln;
import de.mibetix.pos.beans.StockDln;
import de.mibetix.pos.db.transactions.ReadVRDStockDln;
import de.mibetix.pos.db.transactions.ReadVRStockDln;
import de.mibetix.pos.db.transactions.TBulkStoreStockPosPayments;

import java.util.Date;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.IJsonTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.mibetix.pos.beans.JSStockNote;
import net.mibetix.pos.beans.VRDStockDln;
import net.mibetix.pos.beans.VRStockDln;

public class StockPaymentProcess implements IJsonTransaction {
  
  private static final long serialVersionUID = 1L;

  private String sessionHash;
  private Integer stockNoteId;
  private Integer stockNoteType;
  private Integer level;


  public boolean requiresSession() {
    return true;
  }

  

  /**
   * Each successful path returns right after its respond call, so "-err" at the end is sent only
   * when no earlier response was given and no other exception escaped.
   */
  public void execute(Session session, IResponder response) throws Exception {
    
    if (this.stockNoteId != null) {
      JSStockNote jsStockNote = null;
      // Comparing from a constant lets a null stockNoteType match neither branch, so it ends in
      // "-err" without a NullPointerException.
      if (new Integer(0).equals(this.stockNoteType)) {
        VRDStockDln vr = this.readDStockDln(response, this.stockNoteId);
        if (vr != null) {
          jsStockNote = vr.getJSStockNote();
        }
      } else if (new Integer(1).equals(this.stockNoteType)) {
        VRStockDln vr = this.readStockDln(response, this.stockNoteId);
        if (vr != null) {
          jsStockNote = vr.getJSStockNote();
        }
      }      
      if (jsStockNote != null) {
        // A null level, or any level other than 1, answers "-err" even when the note was read.
        if (new Integer(1).equals(this.level)) {
          try {
            TBulkStoreStockPosPayments tStore = new TBulkStoreStockPosPayments(); 
            tStore.setTenantNo(response.getIntProperty("tenant-no", 0));
            tStore.setPosCd(response.getProperty("pos-cd"));
            tStore.setCompanyNo(response.getIntProperty("company-no", 0));
            tStore.setDepartmentNo(response.getIntProperty("department-no", 0));
            tStore.setStockNoteId(this.stockNoteId);
            tStore.setJsSession(session);
            tStore.setStockNoteType(this.stockNoteType);
            tStore.setClose(true);
            // The read-back always goes through readStockDln with the returned id, even when the
            // note was first read as type 0.
            Integer stockDlnId = (Integer)response.executeAgent(tStore);
            if (stockDlnId != null) {
              VRStockDln vr = this.readStockDln(response, stockDlnId);
              // The payments are stored even where the note can't be read back.
              if (vr == null) {
                response.respond("+ok");
                return;
              }
              JSStockNote jsNote = JSStockNote.stockDlnToJSStockNote(vr.getStockDln());
              if (jsNote.getStockDlnType().intValue() == 3) {
                response.respond(jsNote);
                return;
              } else {
                response.respond("+ok");
                return;
              }          
            } else {
              // A null id is only logged, and the method falls through to "-err".
              System.err.println(new Date() + " stockDlnId is null"); 
            }
            
          } catch (TransactException e) {
            e.printStackTrace();           
          }
        }
      }      
    }
    response.respond("-err");
    

  }
  
  /**
   * Null counts as 0, so divide(5.0, null) gives Infinity and divide(null, null) gives NaN under
   * Java double arithmetic.
   */
  private double nonull(Double d) {
    return d == null ? 0 : d.doubleValue(); 
  }

  private Double multiply(Double t, Double d) {
    return new Double(nonull(t) * nonull(d));
  }
  
  private Double divide(Double t, Double d) {
    return new Double(nonull(t) / nonull(d));
  }  

  /**
   * Builds the lookup key from tenant, pos code, company and id, and passes an empty DStockDln as
   * the row. A null agent result or a TransactException gives null, which execute treats as note
   * not found.
   */
  private VRDStockDln readDStockDln(IResponder response, Integer stockDlnId) {
    ReadVRDStockDln tr = new ReadVRDStockDln();
    DStockDln si = new DStockDln();
    si.setTenantNo(response.getIntProperty("tenant-no", 0));
    si.setPosCd(response.getProperty("pos-cd"));
    si.setCompanyNo(response.getIntProperty("company-no", 0));
    si.setStockDlnId(stockDlnId);
    tr.setKey(si);
    tr.setRow(new DStockDln());
    try {
      Object r = response.executeAgent(tr);
      if (r == null)
        return null;
      return (VRDStockDln)r;
    } catch (TransactException e1) {
      e1.printStackTrace();
      return null;
    }
  }
  /**
   * Same lookup as readDStockDln but for StockDln. It also serves the read-back after storing,
   * where null makes execute answer "+ok".
   */
  private VRStockDln readStockDln(IResponder response, Integer stockDlnId) {
    ReadVRStockDln tr = new ReadVRStockDln();
    StockDln si = new StockDln();
    si.setTenantNo(response.getIntProperty("tenant-no", 0));
    si.setPosCd(response.getProperty("pos-cd"));
    si.setCompanyNo(response.getIntProperty("company-no", 0));
    si.setStockDlnId(stockDlnId);
    tr.setKey(si);
    tr.setRow(new StockDln());
    try {
      Object r = response.executeAgent(tr);
      if (r == null)
        return null;
      return (VRStockDln)r;
    } catch (TransactException e1) {
      e1.printStackTrace();
      return null;
    }
  }
  


  public String getSessionHash() {
    return this.sessionHash;
  }

  public void setSessionHash(String sessionHash) {
    this.sessionHash = sessionHash;
  }




  public Integer getLevel() {
    return this.level;
  }


  public void setLevel(Integer level) {
    this.level = level;
  }



  public Integer getStockNoteId() {
    return this.stockNoteId;
  }


  public void setStockNoteId(Integer stockNoteId) {
    this.stockNoteId = stockNoteId;
  }



  public Integer getStockNoteType() {
    return this.stockNoteType;
  }


  public void setStockNoteType(Integer stockNoteType) {
    this.stockNoteType = stockNoteType;
  }

}
