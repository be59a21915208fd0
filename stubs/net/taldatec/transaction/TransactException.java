// Stand-in for the transaction framework; see README.md.
package net.taldatec.transaction;

/**
 * Stand-in for the transaction framework's exception: an agent's database transaction failed and
 * was rolled back.
 */
public class TransactException extends Exception {

  private static final long serialVersionUID = 1L;

  public TransactException(Throwable cause) {
    super(cause);
  }
}
