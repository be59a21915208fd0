package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.PosSession;
import de.mibetix.pos.beans.SalesInv;
import de.mibetix.pos.beans.SalesInvPayment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TRow;

/**
 * Reading and storing the rows that the agents share, through their CacheTable.
 */
class SqlRows {

  /**
   * A note's key, on sales_inv and d_sales_inv and on their payments' tables; noteKey gives its
   * values.
   */
  static final String NOTE_KEY = "tenant_no = ? AND pos_cd = ? AND company_no = ? AND department_no = ? AND businessunit_no = ? AND sales_inv_id = ?";

  static Object[] noteKey(SalesInv note) {
    return new Object[] { note.getTenantNo(), note.getPosCd(), note.getCompanyNo(), note.getDepartmentNo(), note.getBusinessunitNo(),
        note.getSalesInvId() };
  }

  static PreparedStatement prepare(Connection c, String sql, Object... params) throws Exception {
    PreparedStatement ps = c.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) {
      ps.setObject(i + 1, params[i]);
    }
    return ps;
  }

  private static String selectSql(CacheTable ct, String where) {
    return "SELECT " + ct.getColumnList(null) + " FROM " + ct.getTableName() + " WHERE " + where;
  }

  /**
   * Fills row from the first row of its table that where finds; false where it finds none.
   */
  static boolean first(Connection c, Cache cache, TRow row, String where, Object... params) throws Exception {
    CacheTable ct = cache.getCacheTable(row.getClass().getName());
    try (PreparedStatement ps = prepare(c, selectSql(ct, where), params);
        ResultSet r = ps.executeQuery()) {
      if (!r.next()) {
        return false;
      }
      ct.getResult(row, r, 1);
      return true;
    }
  }

  /**
   * Every row of type that where finds, in its order.
   */
  static <T extends TRow> List<T> select(Connection c, Cache cache, Class<T> type, String where, Object... params) throws Exception {
    CacheTable ct = cache.getCacheTable(type.getName());
    List<T> rows = new ArrayList<T>();
    try (PreparedStatement ps = prepare(c, selectSql(ct, where), params);
        ResultSet r = ps.executeQuery()) {
      while (r.next()) {
        T row = type.getDeclaredConstructor().newInstance();
        ct.getResult(row, r, 1);
        rows.add(row);
      }
    }
    return rows;
  }

  /**
   * The note's payments from the table of type, keyed by salesInvPaymentId in id order.
   */
  static <T extends SalesInvPayment> LinkedHashMap<Integer, T> payments(Connection c, Cache cache, Class<T> type, SalesInv note) throws Exception {
    LinkedHashMap<Integer, T> payments = new LinkedHashMap<Integer, T>();
    for (T payment : select(c, cache, type, NOTE_KEY + " ORDER BY sales_inv_payment_id", noteKey(note))) {
      payments.put(payment.getSalesInvPaymentId(), payment);
    }
    return payments;
  }

  /**
   * The next free id of column in table among the rows that where finds: 1 where there is none.
   */
  static Integer nextId(Connection c, String column, String table, String where, Object... params) throws Exception {
    try (PreparedStatement ps = prepare(c, "SELECT COALESCE(MAX(" + column + "), 0) + 1 FROM " + table + " WHERE " + where, params);
        ResultSet r = ps.executeQuery()) {
      r.next();
      return Integer.valueOf(r.getInt(1));
    }
  }

  /**
   * Stores the payment in the session, as its next pos payment.
   */
  static void storePosPayment(Connection c, Cache cache, PosSession posSession, PosPayment payment) throws Exception {
    payment.setTenantNo(posSession.getTenantNo());
    payment.setPosCd(posSession.getPosCd());
    payment.setDrawerNo(posSession.getDrawerNo());
    payment.setPosSessionId(posSession.getPosSessionId());
    payment.setPosPaymentId(nextId(c, "pos_payment_id", "pos_payment", "tenant_no = ? AND pos_cd = ? AND drawer_no = ? AND pos_session_id = ?",
        posSession.getTenantNo(), posSession.getPosCd(), posSession.getDrawerNo(), posSession.getPosSessionId()));
    cache.getCacheTable(PosPayment.class.getName()).insert(c, payment);
  }

  /**
   * Stores a cash payment (type 1) in the session; direction 1 is in, 2 out.
   */
  static void storeCashPayment(Connection c, Cache cache, PosSession posSession, Integer direction, Double amount, String paymentRef,
      String employeeNm) throws Exception {
    PosPayment payment = new PosPayment();
    payment.setPaymentType(Integer.valueOf(1));
    payment.setPaymentDirection(direction);
    payment.setPayment(amount);
    payment.setPaymentRef(paymentRef);
    payment.setEmployeeNm(employeeNm);
    storePosPayment(c, cache, posSession, payment);
  }
}
