/*
 * Forwards every picker value change to the controller's notifyTimeChanged, ignoring which picker
 * changed and its old and new values.
 */
package androidx.picker.widget;

public final class NumberPickerValueListener implements ValueChangeListener
{
  public final PickerSpinnerController owner;
  
  public NumberPickerValueListener(PickerSpinnerController owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onValueChanged(SeslNumberPicker picker, int oldVal, int newVal)
  {
    owner.notifyTimeChanged();
  }
}
