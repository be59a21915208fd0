/*
 * Runs the LoadSalesPrintableNotes transaction through PosHarness on one sales note and its five
 * till payments, checking the printables it lists, the open value and change it computes, and the
 * answers it refuses with. JUnit makes a new instance per test, so each test gets its own
 * in-memory database, and the UPDATE in one test does not reach another.
 */
package net.ixvavel.pos.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class LoadSalesPrintableNotesTest {

  private final PosHarness pos = new PosHarness();

  @Before
  public void rows() throws Exception {
    // Column list plus the fixed part of each payment row, tenant 1, pos P1, drawer 1, session 1;
    // each use appends payment id, note id 10, type, direction, amount, change, ref, voucher id
    // and the three cancel-for columns.
    String payment = "INSERT INTO pos_payment (tenant_no, pos_cd, drawer_no, pos_session_id, pos_payment_id, sales_inv_id, payment_type,"
        + " payment_direction, payment, payment_change, payment_ref, sales_voucher_id, cancel_for_drawer_no, cancel_for_pos_session_id,"
        + " cancel_for_pos_payment_id) VALUES (1, 'P1', 1, 1, ";
    // Note K-10 of type 1, already printed, totals 42.50; payment 4 points at payment 3 through
    // its cancel-for columns, and voucher 78 yields no printable entry.
    pos.sql("INSERT INTO sales_inv (tenant_no, pos_cd, company_no, department_no, businessunit_no, sales_inv_id, sales_inv_cd, sales_inv_type,"
        + " printed, total_gross_price) VALUES (1, 'P1', 1, 1, 1, 10, 'K-10', 1, TRUE, 42.50)",
        payment + "1, 10, 1, 1, 50.00, 7.50, NULL, NULL, NULL, NULL, NULL)",
        payment + "2, 10, 2, 2, 10.00, 0, 'GS-77', 77, NULL, NULL, NULL)",
        payment + "3, 10, 11, 2, 5.00, 0, 'GS-78', 78, NULL, NULL, NULL)",
        payment + "4, 10, 11, 1, 5.00, 0, 'GS-78', 78, 1, 1, 3)",
        payment + "5, 10, 3, 2, 2.00, 0, 'EC', NULL, NULL, NULL, NULL)");
  }

  private JsonObject printables(String fields) throws Exception {
    return pos.answer(LoadSalesPrintableNotes.class, fields).getAsJsonObject();
  }

  @Test
  public void listsTheNoteAndItsVouchersPaidOut() throws Exception {
    JsonObject result = printables("'noteId':10");
    JsonArray printables = result.getAsJsonArray("printables");
    assertEquals(2, printables.size());
    JsonObject note = printables.get(0).getAsJsonObject();
    assertEquals(1, note.get("printType").getAsInt());
    assertEquals("K-10", note.get("salesInvCd").getAsString());
    assertEquals(true, note.get("printed").getAsBoolean());
    JsonObject voucher = printables.get(1).getAsJsonObject();
    assertEquals(2, voucher.get("printType").getAsInt());
    assertEquals(77, voucher.get("voucherId").getAsInt());
    assertEquals("GS-77", voucher.get("voucherCd").getAsString());
    assertEquals("10,00", voucher.get("voucherValueDesc").getAsString());
    // 42,50 - (50,00 - 7,50) + 10,00 + 2,00, the storno cancelling its 5,00
    assertEquals("12,00", result.get("openDesc").getAsString());
    assertEquals("7,50", result.get("changeDesc").getAsString());
  }

  @Test
  public void aNoteOfType2HasNoOpenValueOrChange() throws Exception {
    // With the note switched to type 2 both printables remain, but the answer carries neither open
    // nor change.
    pos.sql("UPDATE sales_inv SET sales_inv_type = 2");
    JsonObject result = printables("'noteId':10");
    assertEquals(2, result.getAsJsonArray("printables").size());
    assertFalse(result.has("open"));
    assertFalse(result.has("change"));
  }

  @Test
  public void anUnknownNoteAnswersErr() throws Exception {
    // An unknown noteId gives the bare string "-err" instead of an object.
    assertEquals("-err", pos.answer(LoadSalesPrintableNotes.class, "'noteId':99").getAsString());
  }

  @Test
  public void isPlanetTakesTheKeyFromTheRequest() throws Exception {
    // With is-planet on, company, department, business unit and pos code come from the request,
    // not the settings, and a missing company is reported before a missing pos code.
    pos.settings.setProperty("is-planet", "true");
    assertEquals("-noCompanyNo", pos.answer(LoadSalesPrintableNotes.class, "'noteId':10").getAsString());
    assertEquals("-noPosCd", pos.answer(LoadSalesPrintableNotes.class, "'noteId':10,'companyNo':1,'departmentNo':1,'businessunitNo':1").getAsString());
    JsonObject result = printables("'noteId':10,'companyNo':1,'departmentNo':1,'businessunitNo':1,'posCd':'P1'");
    assertEquals("12,00", result.get("openDesc").getAsString());
  }
}
