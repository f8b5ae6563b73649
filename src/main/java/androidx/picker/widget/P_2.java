/*
 * Second and last attempt to show the soft keyboard for the picker's field e, posted by Q_2; it
 * rechecks the manager, h0 and focus, and ignores showSoftInput's result.
 */
package androidx.picker.widget;

import android.view.inputmethod.InputMethodManager;

public final class P_2 implements Runnable {
    public final Q_2 a;

    public P_2(Q_2 keyboardShowRequest) {
        this.a = keyboardShowRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Q_2 keyboardShowRequest = this.a;
        InputMethodManager inputMethodManager = (InputMethodManager) keyboardShowRequest.a.b.getSystemService("input_method");
        if (inputMethodManager != null && keyboardShowRequest.a.h0 && keyboardShowRequest.a.e.isFocused()) {
            inputMethodManager.showSoftInput(keyboardShowRequest.a.e, 0);
        }
    }
}
