package androidx.picker.widget;

/**
 * Callback that receives a range as its two bounds, start then end.
 */
public interface RangeChangeListener {
  void onRangeChanged(int start, int end);
}
