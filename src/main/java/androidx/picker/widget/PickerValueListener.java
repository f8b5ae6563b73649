/*
 * Reacts to hour changes on a 12-hour clock outside edit mode. When the hour crosses between 11
 * and the wrap value, it records whether the AM/PM picker was nonzero, disables that picker, and
 * posts a DelayedSwitchTask after 500 ms. Every change then notifies the controller.
 */
package androidx.picker.widget;

import android.os.Handler;

import state.StateHolder;
import tasks.DelayedSwitchTask;
import validation.Checks;

public final class PickerValueListener implements ValueChangeListener 
{
  public Object owner;

  public PickerValueListener(StateHolder owner)
  {
    Checks.checkNotNull(owner);
    this.owner = owner;
  }
  
  @Override
  public void onValueChanged(SeslNumberPicker picker, int oldVal, int newVal) {
    PickerSpinnerController controller = (PickerSpinnerController) this.owner;
    SeslNumberPicker hourPicker = controller.amPmPicker;
    int minBoundary;    
    
      if (!controller.is24Hour && !controller.isEditTextMode) {
          // Hour format 'K' counts 0 to 11, so the wrap value is 0; otherwise it is 12. For
          // example, 11 to 12 triggers the switch in 'h' format.
          minBoundary = controller.hourFormatChar == 'K' ? 0 : 12;
          // Crossing between 11 and 12 (or 0) switches AM/PM
          if (oldVal == 11 && newVal == minBoundary || oldVal == minBoundary && newVal == 11) {
              controller.wasPm = hourPicker.getValue() != 0;
              hourPicker.setEnabled(false);
              hourPicker.delegate.setWrapEnabled(hourPicker.delegate.wrapPreferred && hourPicker.delegate.maxValue != hourPicker.delegate.minValue);
              controller.isAmPmChanging = true;

              Handler handler = new Handler();
              handler.postDelayed(new DelayedSwitchTask(this, 1), 500L);
          }
      }
      controller.notifyTimeChanged();
  }

  public PickerValueListener() {}
}
