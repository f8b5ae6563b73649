/*
 * Frame layout that reports back-key releases to a registered callback before the input method
 * handles them, and relays window focus changes through a task posted 50 ms later on the main
 * looper.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import preferences.PreferenceChangeRunnable;

import quickaddui.ImeBackKeyCallback;

import tasks.IndexedCallback;

public class SoftInputListenerView extends FrameLayout {
    public ImeBackKeyCallback backKeyCallback;

    public SoftInputListenerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // Back key released
        if (keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 4) {
            // With no callback registered the key is only passed on; the event is never consumed
            // here, since the superclass result is always returned.
            ImeBackKeyCallback callback = this.backKeyCallback;
            if (callback != null) {
                ((IndexedCallback) callback).onBackKey(true);
            }
        }
        return super.dispatchKeyEventPreIme(keyEvent);
    }

    @Override
    public final void dispatchWindowFocusChanged(boolean hasWindowFocus) {
        // The focus task is posted 50 ms later, so it runs after the superclass has dispatched the
        // change.
        new Handler(Looper.getMainLooper()).postDelayed(new PreferenceChangeRunnable(this, hasWindowFocus, 6), 50);
        super.dispatchWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Replaces any earlier callback; passing null stops back-key reporting.
     */
    public void setImeBackKeyCallBack(ImeBackKeyCallback callback) {
        this.backKeyCallback = callback;
    }
}
