package net.ixvavel.pos.transactions;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.UUID;

import net.rl.obj.json.transaction.JsonTransactionHost;

/**
 * A fresh in-memory database with the schema, and the start's own host to run transactions on it.
 */
class PosHarness {

  final Properties settings = new Properties();

  PosHarness() {
    settings.setProperty("jdbc-url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
    settings.setProperty("tenant-no", "1");
    settings.setProperty("pos-cd", "P1");
    settings.setProperty("company-no", "1");
    settings.setProperty("department-no", "1");
    settings.setProperty("businessunit-no", "1");
    settings.setProperty("session-hash", "h");
    settings.setProperty("employee-id", "7");
    settings.setProperty("employee-nm", "Eva");
    settings.setProperty("drawer-no", "1");
  }

  void sql(String... statements) throws Exception {
    try (Connection c = DriverManager.getConnection(settings.getProperty("jdbc-url")); Statement s = c.createStatement()) {
      for (String statement : statements) {
        s.execute(statement);
      }
    }
  }

  /**
   * The first column of the query's first row.
   */
  Object value(String query) throws Exception {
    try (Connection c = DriverManager.getConnection(settings.getProperty("jdbc-url")); Statement s = c.createStatement();
        ResultSet r = s.executeQuery(query)) {
      r.next();
      return r.getObject(1);
    }
  }

  /**
   * An open session of tenant 1 on P1.
   */
  void openSession(int drawerNo, int posSessionId, double cashStart) throws Exception {
    sql("INSERT INTO pos_session (tenant_no, pos_cd, drawer_no, pos_session_id, cash_start) VALUES (1, 'P1', " + drawerNo + ", "
        + posSessionId + ", " + cashStart + ")");
  }

  /**
   * Runs the transaction as the start does, on the request (its fields in single quotes, the
   * session's hash added), and answers the one response it gives.
   */
  JsonElement answer(Class<?> transaction, String fields) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new JsonTransactionHost(settings, new PrintStream(out, true, StandardCharsets.UTF_8)).run(transaction.getName(),
        ("{'sessionHash':'h'," + fields + "}").replace('\'', '"'));
    String[] lines = out.toString(StandardCharsets.UTF_8).split("\n");
    if (lines.length != 1) {
      throw new AssertionError("not one answer: " + out);
    }
    return JsonParser.parseString(lines[0]);
  }
}
