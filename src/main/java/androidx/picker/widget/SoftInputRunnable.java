/*
 * Shows the soft keyboard while the time picker is in edit text mode. It targets the minute field
 * if that field has focus, and the hour field otherwise.
 */
package androidx.picker.widget;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputRunnable implements Runnable 
{
  public final PickerSpinnerController owner;
  
  public SoftInputRunnable(PickerSpinnerController owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    PickerSpinnerController controller = owner;
    InputMethodManager inputMethodManager = (InputMethodManager)controller.pickerContext.getSystemService("input_method");
    View focusedText;
    // If the InputMethodManager service is missing, or edit mode is off, the run does nothing.
    if ((controller.isEditTextMode) && (inputMethodManager != null))
    {
      if (controller.minuteEditText.hasFocus()) {
        focusedText = controller.minuteEditText;
      } else {
        focusedText = controller.hourEditText;
      }
      inputMethodManager.showSoftInput(focusedText, 0);
    }
  }
}
