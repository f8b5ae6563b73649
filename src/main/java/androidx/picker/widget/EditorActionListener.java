/*
 * Handles the Done action in the time picker. If keepMinuteStep is unset and the minute is not a
 * multiple of five, the minute picker's step mode is dropped. The input is then committed and edit
 * mode ends.
 */
package androidx.picker.widget;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final PickerSpinnerController owner;
  
  public EditorActionListener(PickerSpinnerController owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    SeslNumberPicker monthPicker = owner.minutePicker;
    
    if (actionId == 6) {
      if (!owner.keepMinuteStep && 
        ((monthPicker.delegate.pickerMode == 1) || (monthPicker.delegate.isStepMode)) && 
        (monthPicker.getValue() % 5 != 0)) {
        monthPicker.delegate.applyStepMode(false);
      }

      PickerSpinnerController.updateInputState(owner);
      owner.applyEditTextMode(false);
    }
    return false;
  }
}
