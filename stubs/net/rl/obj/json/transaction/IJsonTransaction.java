// Stand-in for the JSON transaction server that loads these transactions; see README.md.
package net.rl.obj.json.transaction;

import java.io.Serializable;

/**
 * Stand-in for the JSON transaction server's transaction type: one request that the server fills
 * from its JSON and runs for the logged-in session.
 */
public interface IJsonTransaction extends Serializable {

  /**
   * true when the request's sessionHash must be the logged-in session's.
   */
  boolean requiresSession();

  void execute(Session session, IResponder response) throws Exception;

  String getSessionHash();

  void setSessionHash(String sessionHash);
}
