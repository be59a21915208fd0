// Stand-in for the transaction framework; see README.md.
package net.taldatec.transaction;

import java.util.HashMap;

/**
 * Stand-in for the transaction framework's cache: one CacheTable per row class.
 */
public class Cache {

  private final HashMap<String, CacheTable> tables = new HashMap<String, CacheTable>();

  public synchronized CacheTable getCacheTable(String className) throws ClassNotFoundException {
    CacheTable table = tables.get(className);
    if (table == null) {
      table = new CacheTable(Class.forName(className));
      tables.put(className, table);
    }
    return table;
  }
}
