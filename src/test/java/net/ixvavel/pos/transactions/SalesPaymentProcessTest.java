/*
 * Drives SalesPaymentProcess with JSON request fields and checks its JSON answer and the rows it
 * writes. Each test starts from note 20 (type 1, 42,50, point card, 42 credit points), note 30
 * (type 0, 100,00, no point card) and open session 3 at drawer 1. Steps in one test build on each
 * other, so a later step sees the payments an earlier one stored. Amounts are text with a decimal
 * comma.
 */
package net.ixvavel.pos.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class SalesPaymentProcessTest {

  private final PosHarness pos = new PosHarness();

  @Before
  public void rows() throws Exception {
    // Ends with an open parenthesis and comma, so each INSERT only appends id, type, total, point
    // card and points.
    String note = "(tenant_no, pos_cd, company_no, department_no, businessunit_no, sales_inv_id, sales_inv_type, total_gross_price,"
        + " point_card_cd, sales_credit_points) VALUES (1, 'P1', 1, 1, 1, ";
    pos.sql("INSERT INTO sales_inv " + note + "20, 1, 42.50, 'PC-1', 42)", "INSERT INTO d_sales_inv " + note + "30, 0, 100.00, NULL, NULL)");
    pos.openSession(1, 3, 100.0);
  }

  private JsonObject step(String fields) throws Exception {
    return pos.answer(SalesPaymentProcess.class, fields).getAsJsonObject();
  }

  private JsonObject payCash(String paymentDesc) throws Exception {
    // Level 1 with paymentType 1 and direction 1 adds one payment of the given text to note 20.
    return step("'noteId':20,'noteType':1,'level':1,'jsNotePayment':{'paymentType':1,'paymentDirection':1,'paymentDesc':'" + paymentDesc + "'}");
  }

  @Test
  public void aCashPaymentAboveTheOpenValueGivesChange() throws Exception {
    JsonObject result = payCash("50,00");
    assertTrue(result.get("okayable").getAsBoolean());
    assertEquals("0,00", result.get("openValueDesc").getAsString());
    // The surplus 50,00 - 42,50 = 7,50 becomes change, leaving 0,00 open.
    assertEquals("7,50", result.get("changeValueDesc").getAsString());
    assertTrue(result.get("hasPointCard").getAsBoolean());
    JsonArray payments = result.getAsJsonArray("payments");
    assertEquals(1, payments.size());
    JsonObject payment = payments.get(0).getAsJsonObject();
    assertEquals("50,00", payment.get("paymentDesc").getAsString());
    assertEquals("42,50", payment.get("openPaymentDesc").getAsString());
    assertEquals(42.0, payment.get("currentPoints").getAsDouble(), 0);
    // The payment row takes its employee name from the session settings.
    assertEquals("Eva", pos.value("SELECT employee_nm FROM pos_payment WHERE drawer_no = 1 AND pos_session_id = 3 AND pos_payment_id = 1"));
  }

  @Test
  public void aStornoIsConfirmedThenCancelsItsPayment() throws Exception {
    payCash("50,00");
    String storno = "'noteId':20,'noteType':1,'level':-1,'cancelReason':'typo',"
        + "'jsNotePayment':{'notePaymentType':2,'drawerNo':1,'posSessionId':3,'posPaymentId':1}";
    // Without confirmed the answer only asks for confirmation, and the count of one shows no
    // storno row was written.
    assertTrue(step(storno).get("doConfirm").getAsBoolean());
    assertEquals(1L, pos.value("SELECT COUNT(*) FROM pos_payment"));

    JsonObject result = step(storno + ",'confirmed':true");
    // After the storno all 42,50 is open again.
    assertEquals("42,50", result.get("openValueDesc").getAsString());
    assertEquals("0,00", result.get("changeValueDesc").getAsString());
    assertFalse(result.get("okayable").getAsBoolean());
    JsonArray payments = result.getAsJsonArray("payments");
    assertTrue(payments.get(0).getAsJsonObject().get("isCanceled").getAsBoolean());
    assertFalse(payments.get(0).getAsJsonObject().get("cancelable").getAsBoolean());
    // The cancel reason becomes the storno entry's paymentRef.
    assertTrue(payments.get(1).getAsJsonObject().get("isStorno").getAsBoolean());
    assertEquals("typo", payments.get(1).getAsJsonObject().get("paymentRef").getAsString());
  }

  @Test
  public void openValuePaymentTypePaysANegativeOpenValueOut() throws Exception {
    JsonObject result = step("'noteId':20,'noteType':1,'level':1,'jsNotePayment':{'paymentType':3,'paymentDirection':1,'paymentDesc':'50,00'}");
    // PaymentType 3 keeps the surplus as a negative open value, 42,50 - 50,00 = -7,50, instead of
    // change.
    assertEquals("-7,50", result.get("openValueDesc").getAsString());
    assertTrue(result.get("openCashVoucherDialog").getAsBoolean());

    // Level 2 with openValuePaymentType 1 settles it by a second payment of 7,50 in direction 2.
    result = step("'noteId':20,'noteType':1,'level':2,'openValuePaymentType':1");
    assertEquals("0,00", result.get("openValueDesc").getAsString());
    JsonObject paidOut = result.getAsJsonArray("payments").get(1).getAsJsonObject();
    assertEquals(2, paidOut.get("paymentDirection").getAsInt());
    assertEquals("7,50", paidOut.get("paymentDesc").getAsString());
  }

  @Test
  public void anInvoiceIsPaid() throws Exception {
    JsonObject result = step("'noteId':30,'noteType':0,'level':1,'openValuePaymentType':4");
    assertTrue(result.get("okayable").getAsBoolean());
    assertFalse(result.get("hasPointCard").getAsBoolean());
    assertEquals(0, result.getAsJsonObject("newJsNotePayment").get("notePaymentType").getAsInt());
    // OpenValuePaymentType 4 paid the whole 100,00 into d_sales_inv_payment, not into pos_payment.
    assertEquals(100.0, pos.value("SELECT payment FROM d_sales_inv_payment WHERE sales_inv_id = 30 AND sales_inv_payment_id = 1"));
    assertEquals(0L, pos.value("SELECT COUNT(*) FROM pos_payment"));
  }

  @Test
  public void refusesWithoutPaymentNoteOrOpenSession() throws Exception {
    // Refusals come back as error with a messageCd: no jsNotePayment, unknown note 99, an amount
    // that does not parse.
    JsonObject result = step("'noteId':20,'noteType':1,'level':1");
    assertTrue(result.get("error").getAsBoolean());
    assertEquals("noPayment", result.get("messageCd").getAsString());
    assertEquals("noNote", step("'noteId':99,'noteType':1,'level':0").get("messageCd").getAsString());
    assertEquals("noValidPayment", payCash("fünfzig").get("messageCd").getAsString());

    // Drawer 5 has no open session, so nothing reaches pos_payment.
    pos.settings.setProperty("drawer-no", "5");
    assertEquals("noPosSession", payCash("50,00").get("messageCd").getAsString());
    assertEquals(0L, pos.value("SELECT COUNT(*) FROM pos_payment"));
  }
}
