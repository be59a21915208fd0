// Stand-in for the transaction framework; see README.md.
package net.taldatec.transaction;

import java.io.Serializable;

/**
 * Stand-in for the transaction framework's row: the base of a bean that CacheTable maps to a table.
 */
public class TRow implements Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  /**
   * A shallow copy: the fields of the clone refer to the same objects.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * One part of a row's key as text; null gives "null".
   */
  protected String getKeyMember(Object member) {
    return String.valueOf(member);
  }
}
