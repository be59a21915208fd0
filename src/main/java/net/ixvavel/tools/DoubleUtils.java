package net.ixvavel.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Amounts as text, with a decimal comma, a dot between thousands and two places: 1234.5 is
 * "1.234,50".
 */
public class DoubleUtils {

  private static DecimalFormat format() {
    return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMANY));
  }

  /**
   * The amount as text, or defaultValue where it is null.
   */
  public static String defaultIfNull(Double value, String defaultValue) {
    return value == null ? defaultValue : format().format(value);
  }

  /**
   * The text as an amount, or defaultValue where it is null. A text that is no amount, or has more
   * after it, throws ParseException.
   */
  public static Double defaultIfNull(String text, Double defaultValue) throws ParseException {
    if (text == null) {
      return defaultValue;
    }
    ParsePosition position = new ParsePosition(0);
    Number number = format().parse(text.trim(), position);
    if (number == null || position.getIndex() < text.trim().length()) {
      throw new ParseException("no amount: " + text, position.getIndex());
    }
    return Double.valueOf(number.doubleValue());
  }

  /**
   * The text as an amount, or defaultValue where it is null or no amount.
   */
  public static double parse(String text, double defaultValue) {
    try {
      return defaultIfNull(text, Double.valueOf(defaultValue)).doubleValue();
    }
    catch (ParseException e) {
      return defaultValue;
    }
  }

  /**
   * The value rounded to 1/factor: round(7.456, 100L) is 7.46.
   */
  public static double round(double value, long factor) {
    return Math.round(value * factor) / (double) factor;
  }
}
