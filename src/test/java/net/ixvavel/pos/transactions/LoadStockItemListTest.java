/*
 * Runs LoadStockItemList on four stock items, three of which belong to the harness's department,
 * and checks each entry's id, display text and prices, every filter field, and paging. Each entry
 * comes as id, displayValue and data, with the JSStockItem fields under data, and the answer's
 * paging object reports the count.
 */
package net.ixvavel.pos.transactions;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LoadStockItemListTest {

  private final PosHarness pos = new PosHarness();

  @Before
  public void rows() throws Exception {
    // Filter columns: fourth is the stock number, seventh the item group, eighth the purchase
    // group, ninth the supplier number, tenth the date the item enters the stock; D-4 has 2 in the
    // third column and is never listed.
    pos.sql("INSERT INTO stock_item VALUES (1, 1, 1, 1, 'A-1', 'Apfelsaft', 'DRINK', 'PG1', 5, TIMESTAMP '2026-01-01 00:00:00')",
        "INSERT INTO stock_item VALUES (1, 1, 1, 2, 'B-2', 'Birnensaft', 'DRINK', 'PG2', 6, TIMESTAMP '2026-02-01 00:00:00')",
        "INSERT INTO stock_item VALUES (1, 1, 1, 1, 'C-3', 'Chips', 'FOOD', 'PG1', 6, TIMESTAMP '2026-01-01 00:00:00')",
        "INSERT INTO stock_item VALUES (1, 1, 2, 1, 'D-4', 'Datteln', 'FOOD', 'PG1', 5, TIMESTAMP '2026-01-01 00:00:00')",
        "INSERT INTO purchase_item_price VALUES (1, 1, 1, 'A-1', 'EUR', 0.95, TIMESTAMP '2026-03-01 10:00:00')",
        "INSERT INTO purchase_item_price VALUES (1, 1, 1, 'A-1', 'CHF', 0.80, TIMESTAMP '2026-01-01 10:00:00')",
        "INSERT INTO purchase_item_price VALUES (1, 1, 2, 'D-4', 'EUR', 3.00, TIMESTAMP '2026-01-01 10:00:00')",
        "INSERT INTO sales_item_price VALUES (1, 1, 1, 'A-1', 1.49, 1, 1)");
  }

  private JsonObject list(String fields) throws Exception {
    return pos.answer(LoadStockItemList.class, fields).getAsJsonObject();
  }

  /**
   * Gathers the itemCd of each entry in answer order, so the assertions check both which items
   * come and their order.
   */
  private List<String> itemCds(String filter) throws Exception {
    List<String> itemCds = new ArrayList<String>();
    for (JsonElement entry : list("'filter':{" + filter + "}").getAsJsonArray("data")) {
      itemCds.add(entry.getAsJsonObject().getAsJsonObject("data").get("itemCd").getAsString());
    }
    return itemCds;
  }

  @Test
  public void listsTheDepartmentsItemsWithTheirLatestPrices() throws Exception {
    JsonObject result = list("'filter':{}");
    assertEquals(3, result.getAsJsonObject("paging").get("count").getAsInt());
    JsonObject first = result.getAsJsonArray("data").get(0).getAsJsonObject();
    // The id joins the stock number and the item code with ";".
    assertEquals("1;A-1", first.get("id").getAsString());
    assertEquals("A-1 Apfelsaft", first.get("displayValue").getAsString());
    JsonObject item = first.getAsJsonObject("data");
    // A-1 has a newer EUR and an older CHF purchase price; the newer EUR one is taken.
    assertEquals("EUR", item.get("currencyCd").getAsString());
    assertEquals("0,95", item.get("purchaseItemPriceDesc").getAsString());
    assertEquals("1,49", item.get("salesItemPriceDesc").getAsString());
    // B-2 has no purchase price row, so its text is the default.
    JsonObject unpriced = result.getAsJsonArray("data").get(1).getAsJsonObject().getAsJsonObject("data");
    assertEquals("0,00", unpriced.get("purchaseItemPriceDesc").getAsString());
  }

  @Test
  public void theFilterNarrowsTheItems() throws Exception {
    // filterValue matches name or code without regard to case: "SAFT" finds Apfelsaft and
    // Birnensaft, "c-" finds C-3.
    assertEquals(List.of("A-1", "B-2"), itemCds("'filterValue':'SAFT'"));
    assertEquals(List.of("C-3"), itemCds("'filterValue':'c-'"));
    assertEquals(List.of("A-1", "C-3"), itemCds("'stockNo':'1'"));
    assertEquals(List.of("B-2", "C-3"), itemCds("'supplierNo':'6'"));
    assertEquals(List.of("A-1", "C-3"), itemCds("'itemPurchaseGroupCd':'PG1'"));
    assertEquals(List.of("C-3"), itemCds("'itemGroupCd':'FOOD'"));
    // 2026-01-15 in epoch milliseconds: B-2 enters the stock later
    assertEquals(List.of("A-1", "C-3"), itemCds("'dateValue':'1768435200000'"));
    // A stockNo that is not a number and an empty supplierNo are ignored, leaving all three items.
    assertEquals(List.of("A-1", "B-2", "C-3"), itemCds("'stockNo':'none','supplierNo':''"));
  }

  @Test
  public void pagingAnswersTheWantedPageWithTheCount() throws Exception {
    // Offset 1 with one entry per page gives the second item, B-2, while count still reports all
    // three.
    JsonObject page = list("'filter':{},'paging':{'offset':1,'dataPerPage':1}");
    assertEquals(1, page.getAsJsonArray("data").size());
    assertEquals("2;B-2", page.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
    assertEquals(3, page.getAsJsonObject("paging").get("count").getAsInt());

    // An offset past the end is pulled back to 2, where only the last item is left.
    page = list("'filter':{},'paging':{'offset':9,'dataPerPage':2}");
    assertEquals(2, page.getAsJsonObject("paging").get("offset").getAsInt());
    assertEquals(1, page.getAsJsonArray("data").size());

    // noPaging overrides the paging values and all three items come back.
    page = list("'filter':{},'paging':{'offset':1,'dataPerPage':1},'noPaging':true");
    assertEquals(3, page.getAsJsonArray("data").size());
  }
}
