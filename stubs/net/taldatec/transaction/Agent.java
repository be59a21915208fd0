// Stand-in for the transaction framework; see README.md.
package net.taldatec.transaction;

import java.io.Serializable;
import java.sql.Connection;

/**
 * Stand-in for the transaction framework's agent: one unit of database work that
 * IResponder.executeAgent runs in one transaction.
 */
public abstract class Agent implements Serializable {

  private static final long serialVersionUID = 1L;

  public abstract Serializable executeSQL(Connection c, Cache cache) throws Exception;
}
