/*
 * Either moves an amount from the session's drawer to another drawer, or computes how much cash
 * would remain after taking out a given amount. All three inputs moveToDrawerNo, paymentDesc and
 * paymentRef are checked first, even in calculation mode. A move is delegated to a
 * TMoveDrawerPayment agent, and its return value is mapped to a reply. The calculation finds the
 * open POS session for the drawer, attaches its payment statistics, and compares the requested
 * amount with the session's cash end.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.PosSession;
import de.mibetix.pos.db.transactions.TCheckForOpenPosSession;
import de.mibetix.pos.db.transactions.TMoveDrawerPayment;
import de.mibetix.pos.db.transactions.TReadPaymentSessionStatistics;

import java.io.Serializable;
import java.sql.Connection;

import net.taldatec.util.Utils;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSResult;
import net.ixvavel.tools.DoubleUtils;
import net.ixvavel.pos.beans.GJSPosSession;
import net.mibetix.pos.beans.PaymentStatisticReport;

/**
 * Zahlung in eine andere Kasse verschieben bzw. das verbleibende Wechselgeld berechnen
 */
public class MoveDrawerPayment extends AbstractJsonSqlTransaction {

  private static final long serialVersionUID = 1L;
  /**
   * Target drawer for a move, required in both modes.
   */
  private Integer moveToDrawerNo;
  /**
   * Amount to move as text, parsed with 0.0 as the fallback.
   */
  private String paymentDesc;
  private String paymentRef;
  /**
   * Selects the mode: true computes the remaining change, false or null performs the move.
   */
  private Boolean calcPaymentValue;
  /**
   * Amount to take out as text, used only in calculation mode.
   */
  private String remainingChangeValueDesc;

  private String sessionHash;

  /* (non-Javadoc)
   * @see net.rl.obj.json.transaction.AbstractJsonTransaction#requiresSession()
   */
  @Override
  public boolean requiresSession() {
    return true;
  }

  /* (non-Javadoc)
   * @see de.mibetix.pos.beans.ISession#getSessionHash()
   */
  @Override
  public String getSessionHash() {
    return sessionHash;
  }

  /* (non-Javadoc)
   * @see de.mibetix.pos.beans.ISession#setSessionHash(java.lang.String)
   */
  @Override
  public void setSessionHash(String sessionHash) {
    this.sessionHash = sessionHash;
  }

  /* (non-Javadoc)
   * @see net.rl.obj.json.transaction.AbstractJsonTransaction#executeSql(net.rl.obj.json.transaction.Session, net.rl.obj.json.transaction.IResponder, java.sql.Connection)
   */
  @Override
  public void executeSql(Session session, IResponder response, Connection c) throws Exception {
    // These checks run before the try block, so their exceptions go to the caller instead of
    // becoming "-err".
    if (this.moveToDrawerNo == null) {
      throw new Exception("no moveToDrawerNo");
    }
    if (this.paymentDesc == null) {
      throw new Exception("no paymentDesc");
    }
    if (this.paymentRef == null) {
      throw new Exception("no paymentRef");
    }

    try {

      if (this.calcPaymentValue == null) {
        this.calcPaymentValue = new Boolean(false);
      }

      // A null mode flag was set to false just above, so unboxing here cannot fail.
      if (!this.calcPaymentValue) {

        TMoveDrawerPayment tMoveDrawerPayment = new TMoveDrawerPayment();
        tMoveDrawerPayment.setPosCd(response.getProperty("pos-cd"));
        tMoveDrawerPayment.setTenantNo(response.getIntProperty("tenant-no", 0));
        tMoveDrawerPayment.setEmployeeNm(session.getEmployeeNm());
        tMoveDrawerPayment.setMoveToDrawerNo(this.moveToDrawerNo);
        // Text that DoubleUtils.parse cannot read becomes 0.0.
        tMoveDrawerPayment.setPayment(DoubleUtils.parse(this.paymentDesc, 0.0));
        tMoveDrawerPayment.setPaymentRef(this.paymentRef);
        tMoveDrawerPayment.setDrawerNo(session.getDrawerNo());

        Serializable returnValue = response.executeAgent(tMoveDrawerPayment);

        // A null agent result means the move succeeded.
        if (returnValue == null) {
          response.respond("+ok");
          return;
        }
        else
        // willkürlicher String
        if (returnValue instanceof String)
        {
          // A String from the agent is sent back unchanged as the reply code.
          response.respond(returnValue);
          return;
        }
        else {
          // Any other non-null result is reported as a missing POS session.
          response.respond("-noPosSession");
          return;
        }
      }
      else
      // Werte berechnen
      {

        // Looks up the open session for the drawer bound to the current session, using the POS
        // code and tenant from the response.
        TCheckForOpenPosSession tOpenSession = new TCheckForOpenPosSession();
        tOpenSession.setDrawerNo(session.getDrawerNo());
        tOpenSession.setPosCd(response.getProperty("pos-cd"));
        tOpenSession.setTenantNo(response.getIntProperty("tenant-no", 0));
        JSResult result = new JSResult();

        PosSession posSession = (PosSession) response.executeAgent(tOpenSession);

        // Statistics are read with the same company and department defaults of 1 used elsewhere.
        if (posSession != null) {

          // Daten lesen
          TReadPaymentSessionStatistics trSessionData = new TReadPaymentSessionStatistics();
          trSessionData.setPosCd(posSession.getPosCd());
          trSessionData.setDrawerNo(posSession.getDrawerNo());
          trSessionData.setCompanyNo(response.getIntProperty("company-no", 1));
          trSessionData.setDepartmentNo(response.getIntProperty("department-no", 1));
          trSessionData.setPosSessionId(posSession.getPosSessionId());
          trSessionData.setTenantNo(posSession.getTenantNo());

          GJSPosSession jsPosSession = GJSPosSession.toJsPosSession(posSession);
          // Runs directly on this connection instead of through executeAgent. The report is
          // attached before cash end is read.
          PaymentStatisticReport psr = (PaymentStatisticReport) trSessionData.executeSQL(c, response.getCache());
          jsPosSession.setCalcSessionData(psr);

          // REMAINING_CHANGE muss jetzt berechnet werden
          double value = DoubleUtils.defaultIfNull(this.remainingChangeValueDesc, Double.valueOf(0.0));

          // A missing cash end counts as 0.0.
          double cashEnd = Utils.coalesce(jsPosSession.getCashEnd(), new Double(0.0));

          // When the amount fits, data holds the remaining cash. For example, cash end 150.00 and
          // an amount of 120.00 give 30.00, rounded by DoubleUtils.round with 100L and converted
          // to text with "0,00" as the default.
          if (value <= cashEnd) {
            result.setData(DoubleUtils.defaultIfNull(new Double(DoubleUtils.round(cashEnd - value, 100L)), "0,00"));
          }
          else {
            // An amount above cash end gives no data, only this message code.
            result.setMessageCd("cashOutToHigh");
          }
        }
        else {
          // Without an open session no statistics are read, and only the message code is returned.
          result.setMessageCd("noPosSession");
        }

        // Daten zurückgeben
        response.respond(result);

        return;
      }

    }
    catch (Exception tex) {
      // Every failure inside the try, in either mode, is logged and answered with "-err".
      tex.printStackTrace();
      response.respond("-err");
      return;
    }
  }

  /**
   * @return the calcPaymentValue
   */
  public Boolean getCalcPaymentValue() {
    return this.calcPaymentValue;
  }

  /**
   * @param calcPaymentValue the calcPaymentValue to set
   */
  public void setCalcPaymentValue(Boolean calcPaymentValue) {
    this.calcPaymentValue = calcPaymentValue;
  }

  /**
   * @return the remainingChangeValueDesc
   */
  public String getRemainingChangeValueDesc() {
    return this.remainingChangeValueDesc;
  }

  /**
   * @param remainingChangeValueDesc the remainingChangeValueDesc to set
   */
  public void setRemainingChangeValueDesc(String remainingChangeValueDesc) {
    this.remainingChangeValueDesc = remainingChangeValueDesc;
  }

}
