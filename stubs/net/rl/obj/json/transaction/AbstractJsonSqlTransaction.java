// Stand-in for the JSON transaction server that loads these transactions; see README.md.
package net.rl.obj.json.transaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the JSON transaction server's SQL transaction: execute opens a connection to the
 * database of the responder's "jdbc-url" property and hands it to executeSql.
 */
public abstract class AbstractJsonSqlTransaction implements IJsonTransaction {

  private static final long serialVersionUID = 1L;

  public void execute(Session session, IResponder response) throws Exception {
    try (Connection c = DriverManager.getConnection(response.getProperty("jdbc-url"))) {
      executeSql(session, response, c);
    }
  }

  public abstract void executeSql(Session session, IResponder response, Connection c) throws Exception;

  /**
   * Closes quietly; null and an already closed statement are fine.
   */
  protected void close(PreparedStatement ps) {
    try {
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }

  protected void close(ResultSet r) {
    try {
      if (r != null) {
        r.close();
      }
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
