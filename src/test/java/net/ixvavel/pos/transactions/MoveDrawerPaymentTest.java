/*
 * Runs MoveDrawerPayment from the harness's drawer 1, whose open session starts with 150.00 cash,
 * to drawer 2, whose session 4 starts with none. It checks the move and the payment rows it
 * writes, the calcPaymentValue mode that answers how much to move so a given change stays, and the
 * refusals when a session is missing or closed.
 */
package net.ixvavel.pos.transactions;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;

public class MoveDrawerPaymentTest {

  private final PosHarness pos = new PosHarness();

  @Before
  public void sessions() throws Exception {
    pos.openSession(1, 1, 150.0);
    pos.openSession(2, 4, 0.0);
  }

  private JsonElement move(String paymentDesc, int moveToDrawerNo) throws Exception {
    return pos.answer(MoveDrawerPayment.class, "'moveToDrawerNo':" + moveToDrawerNo + ",'paymentDesc':'" + paymentDesc + "','paymentRef':'r'");
  }

  /**
   * In this mode the answer is an object holding the amount to move in data, or a messageCd when
   * refused.
   */
  private JsonElement remainingChange(String valueDesc) throws Exception {
    return pos.answer(MoveDrawerPayment.class,
        "'moveToDrawerNo':2,'paymentDesc':'0','paymentRef':'r','calcPaymentValue':true,'remainingChangeValueDesc':'" + valueDesc + "'");
  }

  @Test
  public void movesCashAndComputesTheChangeThatStays() throws Exception {
    assertEquals("+ok", move("40,00", 2).getAsString());
    // After moving 40,00, drawer 1 holds 110,00; keeping 30,00 leaves 80,00 to move.
    assertEquals("80,00", remainingChange("30,00").getAsJsonObject().get("data").getAsString());
    assertEquals(40.0, pos.value("SELECT payment FROM pos_payment WHERE drawer_no = 2 AND pos_session_id = 4 AND payment_direction = 1"));
    assertEquals("Eva", pos.value("SELECT employee_nm FROM pos_payment WHERE drawer_no = 1 AND payment_direction = 2"));

    // a card payment (type 3) is no cash; a cash payment counts without its change
    String payment = "INSERT INTO pos_payment (tenant_no, pos_cd, drawer_no, pos_session_id, pos_payment_id, payment_type, payment_direction,"
        + " payment, payment_change) VALUES (1, 'P1', 1, 1, ";
    pos.sql(payment + "8, 3, 1, 20.00, 0)", payment + "9, 1, 1, 50.00, 7.50)");
    // 110,00 plus 50,00 less its 7,50 change gives 152,50; keeping 30,00 leaves 122,50.
    assertEquals("122,50", remainingChange("30,00").getAsJsonObject().get("data").getAsString());
  }

  @Test
  public void aDrawerWithoutOpenSessionOrCashRefuses() throws Exception {
    assertEquals("-noPosSession", move("40,00", 3).getAsString());
    assertEquals(0L, pos.value("SELECT COUNT(*) FROM pos_payment"));
    // Keeping 150,01 is more than the 150,00 in drawer 1.
    assertEquals("cashOutToHigh", remainingChange("150,01").getAsJsonObject().get("messageCd").getAsString());

    // Closing the source session refuses both modes, so the drawer moved from needs an open
    // session as well.
    pos.sql("UPDATE pos_session SET session_end_ts = CURRENT_TIMESTAMP WHERE drawer_no = 1");
    assertEquals("-noPosSession", move("40,00", 2).getAsString());
    assertEquals("noPosSession", remainingChange("30,00").getAsJsonObject().get("messageCd").getAsString());
  }
}
