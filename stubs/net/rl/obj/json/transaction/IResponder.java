// Stand-in for the JSON transaction server that loads these transactions; see README.md.
package net.rl.obj.json.transaction;

import java.io.Serializable;

import net.taldatec.transaction.Agent;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;

/**
 * Stand-in for the JSON transaction server's responder: the server's settings, the answer to the
 * client and the database agents.
 */
public interface IResponder {

  String getProperty(String name);

  Boolean getProperty(String name, Boolean defaultValue);

  int getIntProperty(String name, int defaultValue);

  void respond(Object answer);

  /**
   * Runs the agent in one database transaction and answers what it returns.
   */
  Serializable executeAgent(Agent agent) throws TransactException;

  Cache getCache();
}
