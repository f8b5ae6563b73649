/*
 * On the accessibility click action (16), selects all of the picker's input text and requests the
 * soft keyboard. The default handling of the action still runs afterward.
 */
package androidx.picker.widget;

import android.os.Bundle;
import android.view.View;

public final class SpinnerAccessibilityDelegate extends View.AccessibilityDelegate
{
  public final PickerDelegate owner;
  
  public SpinnerAccessibilityDelegate(PickerDelegate owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle bundle)
  {
    if (action == 16)
    {
      PickerDelegate pickerDelegate = owner;
      pickerDelegate.inputText.selectAll();
      pickerDelegate.requestSoftInput();
    }
    return super.performAccessibilityAction(view, action, bundle);
  }
}
