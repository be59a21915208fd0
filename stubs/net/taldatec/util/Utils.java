// Stand-in for the transaction framework; see README.md.
package net.taldatec.util;

/**
 * Stand-in for the transaction framework's utilities.
 */
public class Utils {

  /**
   * true when both are null or a equals b.
   */
  public static boolean equals(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * a, or b where a is null.
   */
  public static <T> T coalesce(T a, T b) {
    return a != null ? a : b;
  }
}
