/*
 * Builds the stock item query step by step: a fixed base clause with its four parameters, then one
 * AND clause for each given filter. Each clause appends its parameters in the same order, so
 * placeholders and values stay aligned. The rows go into a LinkedHashMap, which keeps the item_cd
 * order of the query. Only item_cd and item_nm are filled on each JSStockItem; stock_no serves
 * only in the key.
 */
package de.mibetix.pos.db.transactions;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import net.mibetix.pos.beans.JSStockItem;
import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;

/**
 * The stock items of a tenant's company and department whose stock_ts is not after dateTs, in
 * item_cd order, keyed "stockNo;itemCd". stockNo -1 takes every stock; filterValue matches item_cd
 * or item_nm containing it, ignoring case; the group codes and supplierNo narrow where given.
 * posCd is carried: the stock belongs to the department.
 */
public class TViewStockItems extends Agent {

  private static final long serialVersionUID = 1L;
  private Integer tenantNo;
  private String posCd;
  private Integer companyNo;
  private Integer departmentNo;
  private Integer stockNo;
  private Date dateTs;
  private String filterValue;
  private String itemPurchaseGroupCd;
  private String itemGroupCd;
  private Integer supplierNo;

  @Override
  public Serializable executeSQL(Connection c, Cache cache) throws Exception {
    StringBuilder sql = new StringBuilder(
        "SELECT stock_no, item_cd, item_nm FROM stock_item WHERE tenant_no = ? AND company_no = ? AND department_no = ? AND stock_ts <= ?");
    // dateTs must be set. It becomes a Timestamp, so the comparison with stock_ts keeps the time
    // of day.
    List<Object> params = new ArrayList<Object>(Arrays.asList(this.tenantNo, this.companyNo, this.departmentNo, new Timestamp(this.dateTs.getTime())));
    // stockNo must be set, since it is unboxed; -1 adds no clause.
    if (this.stockNo.intValue() != -1) {
      sql.append(" AND stock_no = ?");
      params.add(this.stockNo);
    }
    // The filter text is lowercased and wrapped in % on both sides, so "Bolt" matches item_cd
    // "BOLT-10" and item_nm "Hex bolt". It is added twice, once for each placeholder. An empty
    // filterValue gives "%%", which matches every non-null value.
    if (this.filterValue != null) {
      sql.append(" AND (LOWER(item_cd) LIKE ? OR LOWER(item_nm) LIKE ?)");
      params.add("%" + this.filterValue.toLowerCase() + "%");
      params.add("%" + this.filterValue.toLowerCase() + "%");
    }
    if (this.itemPurchaseGroupCd != null) {
      sql.append(" AND item_purchase_group_cd = ?");
      params.add(this.itemPurchaseGroupCd);
    }
    if (this.itemGroupCd != null) {
      sql.append(" AND item_group_cd = ?");
      params.add(this.itemGroupCd);
    }
    if (this.supplierNo != null) {
      sql.append(" AND supplier_no = ?");
      params.add(this.supplierNo);
    }
    LinkedHashMap<String, JSStockItem> items = new LinkedHashMap<String, JSStockItem>();
    try (PreparedStatement ps = SqlRows.prepare(c, sql.append(" ORDER BY item_cd").toString(), params.toArray());
        ResultSet r = ps.executeQuery()) {
      while (r.next()) {
        JSStockItem item = new JSStockItem();
        item.setItemCd(r.getString(2));
        item.setItemNm(r.getString(3));
        // Keys look like "2;A100". Where two rows share stock_no and item_cd, put keeps the later
        // row under that key, at the key's first position.
        items.put(r.getInt(1) + ";" + item.getItemCd(), item);
      }
    }
    return items;
  }

  public void setTenantNo(Integer tenantNo) {
    this.tenantNo = tenantNo;
  }

  public void setPosCd(String posCd) {
    this.posCd = posCd;
  }

  public void setCompanyNo(Integer companyNo) {
    this.companyNo = companyNo;
  }

  public void setDepartmentNo(Integer departmentNo) {
    this.departmentNo = departmentNo;
  }

  public void setStockNo(Integer stockNo) {
    this.stockNo = stockNo;
  }

  public void setDateTs(Date dateTs) {
    this.dateTs = dateTs;
  }

  public void setFilterValue(String filterValue) {
    this.filterValue = filterValue;
  }

  public void setItemPurchaseGroupCd(String itemPurchaseGroupCd) {
    this.itemPurchaseGroupCd = itemPurchaseGroupCd;
  }

  public void setItemGroupCd(String itemGroupCd) {
    this.itemGroupCd = itemGroupCd;
  }

  public void setSupplierNo(Integer supplierNo) {
    this.supplierNo = supplierNo;
  }
}
