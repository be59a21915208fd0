/*
 * Checks PosSession's equality, cloning, copying and key, and the round trip between PosSession
 * and its client bean GJSPosSession, including how that bean turns its amounts into comma-decimal
 * text and back.
 */
package net.ixvavel.pos.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.mibetix.pos.beans.PosSession;

import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

public class GJSPosSessionTest {

  /**
   * Every key field is set and cashStart is 1234.5, so the key reads "1;A;2;7" and the text form
   * needs a thousands separator.
   */
  private static PosSession posSession() {
    PosSession posSession = new PosSession();
    posSession.setTenantNo(1);
    posSession.setPosCd("A");
    posSession.setDrawerNo(2);
    posSession.setPosSessionId(7);
    posSession.setSessionStartTs(new Date(0));
    posSession.setCashStart(1234.5);
    posSession.setEmployeeNm("Eva");
    return posSession;
  }

  @Test
  public void posSessionComparesCopiesAndKeysItsFields() throws Exception {
    PosSession posSession = posSession();
    PosSession clone = (PosSession) posSession.clone();
    assertNotSame(posSession, clone);
    assertTrue(posSession.isEqual(clone));
    // isEqual compares cashProtocolAmount, so setting it on the clone alone breaks equality.
    clone.setCashProtocolAmount(1.0);
    assertFalse(posSession.isEqual(clone));
    PosSession copy = new PosSession();
    // After copying from the changed clone, the empty bean equals it, cashProtocolAmount included.
    copy.copy(copy, clone);
    assertTrue(clone.isEqual(copy));
    assertEquals("1;A;2;7", posSession.getKey());
    posSession.setPosSessionId(null);
    assertEquals("1;A;2;null", posSession.getKey());
  }

  @Test
  public void jsPosSessionMirrorsThePosSessionWithItsAmountsAsText() throws Exception {
    GJSPosSession jsPosSession = GJSPosSession.toJsPosSession(posSession());
    assertEquals("1;A;2;7", jsPosSession.getKey());
    assertTrue(jsPosSession.toPosSession().isEqual(posSession()));

    jsPosSession.doubleToString();
    assertEquals("1.234,50", jsPosSession.getCashStartDesc());
    assertEquals("0,00", jsPosSession.getCashEndDesc());
    jsPosSession.setCashInDesc("-7,5");
    jsPosSession.setCashProtocolAmountDesc(null);
    // Parsing back: "-7,5" gives -7.5, a null text gives 0.0, and the "0,00" written for the null
    // cashEnd gives 0.0, so null amounts come back as zero.
    jsPosSession.stringToDouble();
    assertEquals(Double.valueOf(1234.5), jsPosSession.getCashStart());
    assertEquals(Double.valueOf(-7.5), jsPosSession.getCashIn());
    assertEquals(Double.valueOf(0.0), jsPosSession.getCashEnd());
    assertEquals(Double.valueOf(0.0), jsPosSession.getCashProtocolAmount());

    GJSPosSession other = new GJSPosSession();
    other.setPosSessionValues(jsPosSession.toPosSession());
    assertTrue(other.toPosSession().isEqual(jsPosSession.toPosSession()));

    // A text with letters makes stringToDouble throw ParseException, and cashIn still holds -7.5
    // afterwards.
    jsPosSession.setCashOutDesc("12 Euro");
    try {
      jsPosSession.stringToDouble();
      fail("no ParseException");
    }
    catch (ParseException expected) {
      assertEquals(Double.valueOf(-7.5), jsPosSession.getCashIn());
    }
  }
}
