/*
 * Callback that receives the changed picker along with its old and new value.
 */
package androidx.picker.widget;

public interface ValueChangeListener {

  void onValueChanged(SeslNumberPicker picker, int oldVal, int newVal);
}
