/*
 * Touch listener that hides the quick-add guide popup on the first press and logs which view was
 * touched.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.MotionEvent;
import android.view.View;

import app.log2.Logger2;

public final class GuideTipTouchListener implements View.OnTouchListener {

    public final QuickAddGuidePopup popup;

    public GuideTipTouchListener(QuickAddGuidePopup popup) {
        this.popup = popup;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {

        // Only ACTION_DOWN is consumed. Returning false for moves, releases and other actions lets
        // the view handle them normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            StringBuilder sb = new StringBuilder("close tip by ACTION_DOWN ");
            sb.append(view);
            Logger2.logInfo("QuickAddGuidePopup", sb.toString());
            this.popup.hide();
            return true;
        }
        return false;
    }
}
