/*
 * Handles key releases in the date spinner's edit fields. Tab, Enter and numpad Enter are
 * consumed. In edit mode, Enter moves focus forward within spinnerContainer, or commits the fields
 * and leaves edit mode, depending on the field's IME action. The center D-pad key and all other
 * keys return false.
 */
package androidx.picker.widget;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class SpinnerKeyListener implements View.OnKeyListener
{
  public final SeslDatePickerSpinnerLayout layout;
  
  public SpinnerKeyListener(SeslDatePickerSpinnerLayout layout)
  {
    this.layout = layout;
  }
  
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent)
  {
    keyEvent.toString();
    int fieldCount = SeslDatePickerSpinnerLayout.FIELD_COUNT;
    layout.getClass();
    if (keyEvent.getAction() != 1) {
      return false;
    }
    if (keyCode != 23)
    {
      if (keyCode != 61)
      {
        if ((keyCode != 66) && (keyCode != 160)) {
          return false;
        }
        if (layout.isEditMode)
        {
          EditText editText = (EditText)view;
          // IME action 5 means next and 6 means done. If no next focusable view exists, focus
          // stays where it is.
          if ((editText.getImeOptions() & 0x5) == 5)
          {
            view = FocusFinder.getInstance().findNextFocus(layout.spinnerContainer, view, 2);
            if (view != null) {
              view.requestFocus();
            }
          }
          else if ((editText.getImeOptions() & 0x6) == 6)
          {
            layout.commitEditTexts();
            layout.updateEditMode(false);
          }
        }
      }
      return true;
    }
    int keyboard = layout.getResources().getConfiguration().keyboard;
    return false;
  }
}
