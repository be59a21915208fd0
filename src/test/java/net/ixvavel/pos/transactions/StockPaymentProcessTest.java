/*
 * Runs StockPaymentProcess for a draft stock note 5 of 80,00 in d_stock_dln and a posted note 1 in
 * stock_dln, with session 2 open at drawer 1, and checks the answer and the rows. Answers other
 * than the closed note are the JSON strings "+ok" or "-err".
 */
package net.ixvavel.pos.transactions;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class StockPaymentProcessTest {

  private final PosHarness pos = new PosHarness();

  @Before
  public void rows() throws Exception {
    pos.sql("INSERT INTO d_stock_dln VALUES (1, 'P1', 1, 1, 5, 3, 80.00)", "INSERT INTO stock_dln VALUES (1, 'P1', 1, 1, 1, 1, 20.00)");
    pos.openSession(1, 2, 100.0);
  }

  private String pay(int stockNoteId, int stockNoteType) throws Exception {
    // Returns the answer as JSON text, so string answers keep their quotes.
    return pos.answer(StockPaymentProcess.class, "'stockNoteId':" + stockNoteId + ",'stockNoteType':" + stockNoteType + ",'level':1").toString();
  }

  @Test
  public void aDraftNoteIsPaidOutOfTheDrawerAndClosed() throws Exception {
    JsonObject note = pos.answer(StockPaymentProcess.class, "'stockNoteId':5,'stockNoteType':0,'level':1").getAsJsonObject();
    assertEquals(3, note.get("stockDlnType").getAsInt());
    assertEquals(2, note.get("stockDlnId").getAsInt());
    assertEquals(80.0, note.get("totalGrossPrice").getAsDouble(), 0);
    // The 80,00 left the drawer as a payment of type 1 in direction 2, and the draft row is
    // removed.
    assertEquals(80.0, pos.value("SELECT payment FROM pos_payment WHERE drawer_no = 1 AND pos_session_id = 2 AND payment_type = 1 AND payment_direction = 2"));
    assertEquals(0L, pos.value("SELECT COUNT(*) FROM d_stock_dln"));
  }

  @Test
  public void otherNotesAnswerOkOrErr() throws Exception {
    assertEquals("\"+ok\"", pay(1, 1));
    assertEquals("\"-err\"", pay(7, 0));
    assertEquals("\"-err\"", pos.answer(StockPaymentProcess.class, "'stockNoteId':5,'stockNoteType':0,'level':2").toString());
    assertEquals("\"-err\"", pos.answer(StockPaymentProcess.class, "'stockNoteId':5,'stockNoteType':0").toString());
    pos.settings.setProperty("drawer-no", "5");
    assertEquals("\"-err\"", pay(5, 0));
    assertEquals(1L, pos.value("SELECT COUNT(*) FROM pos_payment"));
    // The draft row is still there, so none of the refused requests closed it.
    assertEquals(1L, pos.value("SELECT COUNT(*) FROM d_stock_dln"));
  }
}
