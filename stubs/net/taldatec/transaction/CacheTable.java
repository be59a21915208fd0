// Stand-in for the transaction framework; see README.md.
package net.taldatec.transaction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the transaction framework's cache table: maps a row class to its table. The table
 * is the class name and the columns are its fields, those of its superclasses first, both in
 * snake_case: class DSalesInv is table d_sales_inv, field salesInvId column sales_inv_id.
 */
public class CacheTable {

  private final String tableName;
  private final List<Field> fields = new ArrayList<Field>();

  public CacheTable(Class<?> rowClass) {
    this.tableName = toSqlName(rowClass.getSimpleName());
    addFields(rowClass);
  }

  private void addFields(Class<?> type) {
    if (type == TRow.class || type == Object.class) {
      return;
    }
    addFields(type.getSuperclass());
    for (Field field : type.getDeclaredFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        field.setAccessible(true);
        fields.add(field);
      }
    }
  }

  private static String toSqlName(String javaName) {
    return javaName.replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase();
  }

  public String getTableName() {
    return tableName;
  }

  /**
   * The columns, comma separated, each led by "alias." where an alias is given.
   */
  public String getColumnList(String alias) {
    StringBuilder list = new StringBuilder();
    for (Field field : fields) {
      if (list.length() > 0) {
        list.append(", ");
      }
      list.append(alias == null ? "" : alias + ".").append(toSqlName(field.getName()));
    }
    return list.toString();
  }

  /**
   * Fills the row's fields from the result's columns, the first at index, in getColumnList's order.
   */
  public void getResult(TRow row, ResultSet r, int index) throws Exception {
    for (Field field : fields) {
      field.set(row, field.getType() == Date.class ? r.getTimestamp(index++) : r.getObject(index++, field.getType()));
    }
  }

  /**
   * Stores the row as a new row of the table.
   */
  public void insert(Connection c, TRow row) throws Exception {
    String values = String.join(", ", Collections.nCopies(fields.size(), "?"));
    try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + tableName + " (" + getColumnList(null) + ") VALUES (" + values + ")")) {
      for (int i = 0; i < fields.size(); i++) {
        Object value = fields.get(i).get(row);
        ps.setObject(i + 1, value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
      }
      ps.executeUpdate();
    }
  }
}
