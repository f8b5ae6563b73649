/*
 * Formats ints with %02d in the default locale, so 7 becomes "07" and 123 stays "123". One
 * StringBuilder-backed Formatter is reused across calls.
 */
package androidx.picker.widget;

import android.icu.text.DecimalFormatSymbols;

import java.util.Formatter;
import java.util.Locale;

public final class TwoDigitFormatter implements NumberFormatter {
  public final StringBuilder builder = new StringBuilder();
  public final Object[] formatArgs = new Object[1];
  public Formatter formatter;
  public char zeroDigit;

  public TwoDigitFormatter() {
    Locale locale = Locale.getDefault();
    formatter = new Formatter(builder, locale);
    zeroDigit = DecimalFormatSymbols.getInstance(locale).getZeroDigit();
  }

  @Override
  public final String format(int value) {
    Locale currentLocale = Locale.getDefault();
    // If the default locale's zero digit has changed, the Formatter is rebuilt so the output uses
    // that locale's digits.
    if (zeroDigit != DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit()) {
      formatter = new Formatter(builder, currentLocale);
      zeroDigit = DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit();
    }
    formatArgs[0] = value;
    synchronized (builder) {
      // The builder is cleared first because the Formatter appends to it and toString returns its
      // whole content.
      builder.delete(0, builder.length());
      formatter.format("%02d", formatArgs);
    }
    return formatter.toString();
  }
}
