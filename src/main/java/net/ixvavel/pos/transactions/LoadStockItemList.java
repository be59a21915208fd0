/*
 * Lists stock items page by page, adding the latest purchase price and the latest sales price to
 * each item. executeSql reads optional filter entries, falls back to defaults for missing or
 * unparsable ones, and queries a TViewStockItems agent. It then loads two price maps over the same
 * connection. All three lookups are scoped by the tenant, company and department properties, each
 * defaulting to 1. The price maps are keyed "tenant;company;department;itemCd", and each page
 * entry is matched against them by building the same key. SQL and transaction errors answer
 * "-err"; any other exception is logged and the SearchResult built so far is still sent.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.PurchaseItemPrice;
import de.mibetix.pos.beans.SalesItemPrice;
import de.mibetix.pos.db.transactions.TViewStockItems;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.Paging;
import net.ixvavel.common.beans.SearchResult;
import net.ixvavel.common.beans.SearchResultEntry;
import net.ixvavel.common.beans.SearchResultEntryDetail;
import net.ixvavel.common.beans.Sorting;
import net.mibetix.pos.beans.JSStockItem;

public class LoadStockItemList extends AbstractJsonSqlTransaction {

  private static final long serialVersionUID = 1L;
  /**
   * Optional filter entries: filterValue, stockNo, dateValue (epoch milliseconds as text),
   * supplierNo, itemPurchaseGroupCd and itemGroupCd.
   */
  private HashMap<String, String> filter;
  private Paging paging;
  /**
   * When true, Paging.getResultPaging is asked for an unpaged result. A null value is treated as
   * false.
   */
  private Boolean noPaging;
  private Sorting sorting;
  private String sessionHash;

  /**
   * benötigt eine Session vor der Ausführung.
   * 
   * @see net.rl.obj.json.transaction.AbstractJsonTransaction#requiresSession()
   */
  @Override
  public boolean requiresSession() {
    return true;
  }

  /**
   * 
   * @see de.mibetix.pos.beans.ISession#getSessionHash()
   */
  @Override
  public String getSessionHash() {
    return sessionHash;
  }

  /**
   * @see de.mibetix.pos.beans.ISession#setSessionHash(java.lang.String)
   */
  @Override
  public void setSessionHash(String sessionHash) {
    this.sessionHash = sessionHash;
  }

  @Override
  public void executeSql(Session session, IResponder response, Connection c) throws Exception {
    SearchResult sr = new SearchResult();
    String filterValue = null;
    if (this.noPaging == null) {
      this.noPaging = new Boolean(false);
    }
    // Passed to the view agent unchanged when the filter has no parsable stockNo.
    Integer stockNo = -1; // -1 means "no stockNo"

    String dateValueTxt = null;
    String itemPurchaseGroupCd = null;
    String itemGroupCd = null;
    Integer supplierNo = null;

    try {
      // The filter values are only read when the map has entries. With an empty map all of them
      // stay at their defaults.
      if (filter.size() > 0) {
        filterValue = filter.get("filterValue");
        String stockNoS = filter.get("stockNo");

        dateValueTxt = filter.get("dateValue");

        try {
          // Integer.parseInt throws NumberFormatException for null or non-numeric text, so an
          // absent or bad stockNo keeps -1. An absent or bad supplierNo likewise keeps null.
          stockNo = Integer.parseInt(stockNoS);
        }
        catch (NumberFormatException e) {
          e.printStackTrace();
        }
        String sSupplierNo = filter.get("supplierNo");
        try {
          supplierNo = Integer.parseInt(sSupplierNo);
        }
        catch (NumberFormatException e) {
          e.printStackTrace();
        }

        itemPurchaseGroupCd = filter.get("itemPurchaseGroupCd");
        itemGroupCd = filter.get("itemGroupCd");
      }
      Date dateValue = null;
      try {
        // A null or non-numeric dateValue throws here and is only logged. The date then falls back
        // to the current time, so "1700000000000" gives that instant but "abc" gives now.
        dateValue = new Date(new Long(dateValueTxt).longValue());
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      if (dateValue == null) {
        dateValue = new Date();
      }
      TViewStockItems viewStockItems = new TViewStockItems();
      // Tenant, company and department default to 1 here. The price loaders and the price key
      // built below use the same defaults, so the keys line up.
      viewStockItems.setTenantNo(response.getIntProperty("tenant-no", 1));
      viewStockItems.setPosCd(response.getProperty("pos-cd"));
      viewStockItems.setCompanyNo(response.getIntProperty("company-no", 1));
      viewStockItems.setDepartmentNo(response.getIntProperty("department-no", 1));
      viewStockItems.setStockNo(stockNo);

      viewStockItems.setDateTs(dateValue);
      viewStockItems.setFilterValue(filterValue);
      viewStockItems.setItemPurchaseGroupCd(itemPurchaseGroupCd);
      viewStockItems.setItemGroupCd(itemGroupCd);
      viewStockItems.setSupplierNo(supplierNo);

      // The agent is expected to return a LinkedHashMap, so its iteration order decides what each
      // page contains.
      LinkedHashMap<String, JSStockItem> itemList = (LinkedHashMap<String, JSStockItem>) response.executeAgent(viewStockItems);

      // Both price maps cover every item of the tenant, company and department, not just the
      // current page, and are loaded before paging.
      HashMap<String, PurchaseItemPrice> lastItemPurchasePrices = loadLastItemPurchasePrices(response, c);
      HashMap<String, SalesItemPrice> lastSalesItemPrices = loadLastSalesItemPrices(response, c);

      // Paging is derived from the full item count. For example, with 45 items, offset 20 and 10
      // per page, only entries 20 to 29 in iteration order are emitted.
      Paging resultPaging = Paging.getResultPaging(itemList.size(), this.paging, this.noPaging.booleanValue());
      int offset = resultPaging.getOffset();
      int pageSize = resultPaging.getDataPerPage();
      sr.setPaging(resultPaging);
      int cnt = 0;
      for (String key : itemList.keySet()) {

        // Entries before the offset are counted but skipped.
        if (cnt < offset) {
          cnt++;
          continue;
        }
        // Stops once offset + pageSize entries have been passed, so at most pageSize entries are
        // added.
        if (cnt >= offset + pageSize) {
          break;
        }
        cnt++;

        SearchResultEntry sre = new SearchResultEntry();
        sre.setComplete(new Boolean(true));
        SearchResultEntryDetail detail = new SearchResultEntryDetail();

        // setze per stockItem den letzten purchaseItemPrice
        JSStockItem jsStockItem = itemList.get(key);
        // The key must match the loaders' "tenant;company;department;itemCd" format, or no price
        // is found and the item keeps its own values.
        String purchaseItemPriceKey = response.getIntProperty("tenant-no", 1) + ";" + response.getIntProperty("company-no", 1) + ";"
            + response.getIntProperty("department-no", 1) + ";"
            + jsStockItem.getItemCd();
        PurchaseItemPrice lastPurchaseItemPrice = lastItemPurchasePrices.get(purchaseItemPriceKey);
        // The purchase price sets both the currency and the net price. The sales price below sets
        // only the gross price.
        if (lastPurchaseItemPrice != null) {
          jsStockItem.setCurrencyCd(lastPurchaseItemPrice.getCurrencyCd());
          jsStockItem.setPurchaseItemPrice(lastPurchaseItemPrice.getItemNetPrice());
        }

        // setze per stockItem den letzten salesItemPrice
        String salesItemPriceKey = response.getIntProperty("tenant-no", 1) + ";" + response.getIntProperty("company-no", 1) + ";"
            + response.getIntProperty("department-no", 1) + ";"
            + jsStockItem.getItemCd();
        SalesItemPrice lastSalesItemPrice = lastSalesItemPrices.get(salesItemPriceKey);
        if (lastSalesItemPrice != null) {
          jsStockItem.setSalesItemPrice(lastSalesItemPrice.getItemGrossPrice());
        }

        // Converts the item's numbers to their string form after both prices have been applied.
        jsStockItem.doubleValuesToString();
        // The item's map key serves as id and unique id. The display text is "itemCd itemNm".
        sre.setDisplayValue(jsStockItem.getItemCd() + " " + jsStockItem.getItemNm());
        sre.setId(key);
        sre.setData(jsStockItem);
        sre.setUniqueId(key);
        detail.setData(jsStockItem);
        sre.setDetail(detail);

        sr.getData().add(sre);

      }

      System.err.println(new Date() + ">> SQL: DONE.");

    }
    // A database error is no empty list.
    catch (SQLException | TransactException e) {
      // SQL and transaction failures, including those rethrown by the price loaders, end the call
      // with "-err" instead of an empty list.
      e.printStackTrace();
      response.respond("-err");
      return;
    }
    catch (Exception e) {
      // Any other exception is only logged. Execution then falls through and the SearchResult is
      // sent as far as it was filled.
      e.printStackTrace();

    }

    response.respond(sr);

  }

  /**
   * Holt per Artikel den letzten PurchaseItemPrice
   * 
   * @param response
   * @param c
   * @return last PurchaseItemPrice per item as HashMap
   * @throws Exception
   */
  public HashMap<String, PurchaseItemPrice> loadLastItemPurchasePrices(IResponder response, Connection c) throws Exception {
    // Returns the newest purchase price per item. Rows are sorted by item_cd and then price_ts
    // descending, so the first row seen for each key is the latest and later rows are ignored.
    HashMap<String, PurchaseItemPrice> lastItemPurchasePrices = new HashMap<String, PurchaseItemPrice>();
    PreparedStatement ps = null;
    ResultSet r = null;
    try {
      // alle Preislisten einsammeln
      CacheTable ct = response.getCache().getCacheTable(PurchaseItemPrice.class.getName());
      StringBuilder sql = new StringBuilder();
      sql.append("select ").append(ct.getColumnList(null)).append(" from ").append(ct.getTableName());
      // The three placeholders take tenant, company and department in that order, with the same
      // defaults of 1 as in executeSql.
      String where = " WHERE tenant_no = ? AND company_no = ? AND department_no = ? ORDER BY item_cd ASC, price_ts DESC ";
      System.err.println(new Date() + ">> SQL " + sql.toString() + where);
      ps = c.prepareStatement(sql.toString() + where);
      int qp = 1;

      ps.setInt(qp++, response.getIntProperty("tenant-no", 1));
      ps.setInt(qp++, response.getIntProperty("company-no", 1));
      ps.setInt(qp++, response.getIntProperty("department-no", 1));

      r = ps.executeQuery();
      while (r.next()) {
        PurchaseItemPrice purchaseItemPrice = new PurchaseItemPrice();
        // Fills the bean from the row, starting at column 1, in the order given by the cache
        // table's column list.
        ct.getResult(purchaseItemPrice, r, 1);

        // The key comes from the bean's own values, not from the request properties. It only
        // matches executeSql's key when those values are equal.
        String key = purchaseItemPrice.getTenantNo() + ";" + purchaseItemPrice.getCompanyNo() + ";" + purchaseItemPrice.getDepartmentNo()
            + ";" + purchaseItemPrice.getItemCd();
        // Keeps only the first row per key. For one item with rows dated March then January, the
        // March row stays.
        if (lastItemPurchasePrices.get(key) == null) {
          lastItemPurchasePrices.put(key, purchaseItemPrice);
        }
      }
      close(ps);
      close(r);
      return lastItemPurchasePrices;
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      // Logged and rethrown, so executeSql answers "-err".
      throw ex;
    }
    finally {
      close(r);
      close(ps);
    }

  }

  /**
   * Same pattern as the purchase price loader, but per item it keeps the row with the highest
   * sales_pricelist_id and, within that, the highest sales_pricelist_instance_id.
   */
  public HashMap<String, SalesItemPrice> loadLastSalesItemPrices(IResponder response, Connection c) throws Exception {
    HashMap<String, SalesItemPrice> lastSalesItemPrices = new HashMap<String, SalesItemPrice>();
    PreparedStatement ps = null;
    ResultSet r = null;
    try {
      // alle Preislisten einsammeln
      CacheTable ct = response.getCache().getCacheTable(SalesItemPrice.class.getName());
      StringBuilder sql = new StringBuilder();
      sql.append("select ").append(ct.getColumnList(null)).append(" from ").append(ct.getTableName());
      String where = " WHERE tenant_no = ? AND company_no = ? AND department_no = ? ORDER BY item_cd ASC, sales_pricelist_id DESC, sales_pricelist_instance_id DESC ";
      System.err.println(new Date() + ">> SQL " + sql.toString() + where);
      ps = c.prepareStatement(sql.toString() + where);
      int qp = 1;

      ps.setInt(qp++, response.getIntProperty("tenant-no", 1));
      ps.setInt(qp++, response.getIntProperty("company-no", 1));
      ps.setInt(qp++, response.getIntProperty("department-no", 1));

      r = ps.executeQuery();
      while (r.next()) {
        SalesItemPrice salesItemPrice = new SalesItemPrice();
        ct.getResult(salesItemPrice, r, 1);

        String key = salesItemPrice.getTenantNo() + ";" + salesItemPrice.getCompanyNo() + ";" + salesItemPrice.getDepartmentNo() + ";"
            + salesItemPrice.getItemCd();
        // For an item with pricelist rows (5,2), (5,1) and (3,9), the sort yields (5,2) first, and
        // that row is kept.
        if (lastSalesItemPrices.get(key) == null) {
          lastSalesItemPrices.put(key, salesItemPrice);
        }
      }
      close(ps);
      close(r);
      return lastSalesItemPrices;
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw ex;
    }
    finally {
      close(r);
      close(ps);
    }

  }

  /**
   * @return the filter
   */
  public HashMap<String, String> getFilter() {
    return filter;
  }

  /**
   * @param filter the filter to set
   */
  public void setFilter(HashMap<String, String> filter) {
    this.filter = filter;
  }

  /**
   * @return the paging
   */
  public Paging getPaging() {
    return paging;
  }

  /**
   * @param paging the paging to set
   */
  public void setPaging(Paging paging) {
    this.paging = paging;
  }

  /**
   * @return the sorting
   */
  public Sorting getSorting() {
    return sorting;
  }

  /**
   * @param sorting the sorting to set
   */
  public void setSorting(Sorting sorting) {
    this.sorting = sorting;
  }

}
