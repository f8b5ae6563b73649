/*
 * Handles key releases in the time picker's edit fields. Enter, numpad Enter and Tab are consumed,
 * and the center D-pad key is consumed except on 12-key keyboards. In edit mode, Enter follows the
 * field's IME action.
 */
package androidx.picker.widget;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class ControllerKeyListener implements View.OnKeyListener {
  public final PickerSpinnerController owner;
  
  public ControllerKeyListener(PickerSpinnerController owner) {
    this.owner = owner;
  }
  
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    // Only ACTION_UP (1) is handled; key presses pass through unconsumed.
    if (keyEvent.getAction() != 1)
      return false; 
    if (keyCode != 23) {
      if (keyCode != 61) {
        if (keyCode != 66 && keyCode != 160)
          return false; 
        if (owner.isEditTextMode) {
          EditText editText = (EditText)view;
          // IME action 5 (next) focuses the next view forward inside pickerView. Action 6 (done)
          // commits through updateInputState before edit mode ends.
          if ((editText.getImeOptions() & 0x5) == 5) {
            View nextView = FocusFinder.getInstance().findNextFocus(owner.pickerView, view, 2);
            if (nextView == null)
              return true; 
            nextView.requestFocus();
          } else if ((editText.getImeOptions() & 0x6) == 6) {
            PickerSpinnerController.updateInputState(owner);
            owner.applyEditTextMode(false);
          } 
        } 
        return true;
      } 
      return true;
    } 
    return owner.pickerView.getResources().getConfiguration().keyboard != 3;
  }
}
