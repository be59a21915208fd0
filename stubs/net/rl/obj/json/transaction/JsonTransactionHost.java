// Stand-in for the JSON transaction server that loads these transactions; see README.md.
package net.rl.obj.json.transaction;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.util.Utils;

/**
 * Stand-in for the JSON transaction server that loads these transactions, and the start.
 * Arguments: a settings file, a transaction's class name, the request JSON. It fills the
 * transaction from the request, runs it for the session of the settings and prints each answer as
 * one line of JSON; its settings are the responder's properties.
 */
public class JsonTransactionHost implements IResponder {

  private final Properties settings;
  private final PrintStream out;
  private final Cache cache = new Cache();
  private final Gson gson = new Gson();

  public JsonTransactionHost(Properties settings, PrintStream out) {
    this.settings = settings;
    this.out = out;
  }

  public static void main(String[] args) {
    try {
      Properties settings = new Properties();
      try (Reader in = new FileReader(args[0])) {
        settings.load(in);
      }
      new JsonTransactionHost(settings, System.out).run(args[1], args[2]);
    }
    catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * Answers "-noSession" where the transaction requires the session and the request names another.
   */
  public void run(String className, String request) throws Exception {
    Session session = new Session(settings);
    IJsonTransaction transaction = (IJsonTransaction) gson.fromJson(request, Class.forName(className));
    if (transaction.requiresSession() && !Utils.equals(transaction.getSessionHash(), session.getSessionHash())) {
      respond("-noSession");
      return;
    }
    transaction.execute(session, this);
  }

  public String getProperty(String name) {
    return settings.getProperty(name);
  }

  public Boolean getProperty(String name, Boolean defaultValue) {
    String value = settings.getProperty(name);
    return value == null ? defaultValue : Boolean.valueOf(value.trim());
  }

  public int getIntProperty(String name, int defaultValue) {
    String value = settings.getProperty(name);
    return value == null ? defaultValue : Integer.parseInt(value.trim());
  }

  public void respond(Object answer) {
    out.println(gson.toJson(answer));
  }

  /**
   * Commits what the agent did, or rolls it back and throws TransactException.
   */
  public Serializable executeAgent(Agent agent) throws TransactException {
    try (Connection c = DriverManager.getConnection(getProperty("jdbc-url"))) {
      c.setAutoCommit(false);
      try {
        Serializable result = agent.executeSQL(c, cache);
        c.commit();
        return result;
      }
      catch (Exception e) {
        c.rollback();
        throw new TransactException(e);
      }
    }
    catch (SQLException e) {
      throw new TransactException(e);
    }
  }

  public Cache getCache() {
    return cache;
  }
}
