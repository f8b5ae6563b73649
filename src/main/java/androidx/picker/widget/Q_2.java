/*
 * Shows the soft keyboard for the picker's field e only when an input method manager is available,
 * h0 is set and e has focus.
 */
package androidx.picker.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class Q_2 implements Runnable {
    public final f0_2 a;

    public Q_2(f0_2 picker) {
        this.a = picker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        f0_2 pickerDelegate = this.a;
        Context context = pickerDelegate.b;
        View view = pickerDelegate.e;
        // The service lookup may yield null, hence the check below.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        // Only a false result from showSoftInput leads to the single P_2 attempt 20 ms later on
        // view a.
        if (inputMethodManager != null && pickerDelegate.h0 && view.isFocused() && !inputMethodManager.showSoftInput(view, 0)) {
            // Retry once the view is ready to receive the soft input
            pickerDelegate.a.postDelayed(new P_2(this), 20L);
        }
    }
}
