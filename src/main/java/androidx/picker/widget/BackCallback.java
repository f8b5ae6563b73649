/*
 * Handles the platform back gesture for a PickerDelegate. While edit-text mode is both enabled and
 * active, back applies the typed input and leaves that mode. Otherwise it marks back as not
 * handled and unregisters itself.
 */
package androidx.picker.widget;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallback implements OnBackInvokedCallback 
{
  public final PickerDelegate owner;
  
  public BackCallback(PickerDelegate owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onBackInvoked()
  {
    PickerDelegate pickerDelegate = owner;
    if ((pickerDelegate.editTextModeEnabled) && (pickerDelegate.editTextModeActive)) {
      pickerDelegate.backHandled = true;
      pickerDelegate.applyInputText();
      pickerDelegate.switchEditTextMode(false);
    } else {
      pickerDelegate.backHandled = false;
      if (pickerDelegate.backInvokedCallback != null)
      {
        // Once unregistered, later back presses go to other callbacks on the dispatcher. If no
        // dispatcher is found, nothing is unregistered.
        OnBackInvokedDispatcher dispatcher = pickerDelegate.findBackDispatcher();
        if (dispatcher != null) {
          dispatcher.unregisterOnBackInvokedCallback(pickerDelegate.backInvokedCallback);
        }
      }
    }
  }
}
