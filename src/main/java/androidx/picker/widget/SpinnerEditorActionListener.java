/*
 * On the Done action (6) in a date field, commits all edit texts and then leaves edit mode.
 * Returning false leaves the event unconsumed.
 */
package androidx.picker.widget;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SpinnerEditorActionListener implements TextView.OnEditorActionListener
{
  public final SeslDatePickerSpinnerLayout layout;
  
  public SpinnerEditorActionListener(SeslDatePickerSpinnerLayout layout)
  {
    this.layout = layout;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    if (actionId == 6)
    {
      layout.commitEditTexts();
      layout.updateEditMode(false);
    }
    return false;
  }
}
