/*
 * Turns an int into display text; TwoDigitFormatter zero-pads it.
 */
package androidx.picker.widget;

public interface NumberFormatter {
  String format(int value);
}
