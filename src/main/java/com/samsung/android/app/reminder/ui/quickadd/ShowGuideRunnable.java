/*
 * Shows the quick add guide popup and logs a warning instead of crashing if showing fails.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import app.log2.Logger2;

public final class ShowGuideRunnable implements Runnable {
    public final QuickAddGuidePopup popup;

    public ShowGuideRunnable(QuickAddGuidePopup quickAddGuidePopup) {
        this.popup = quickAddGuidePopup;
    }

    @Override
    public final void run() {
        QuickAddGuidePopup quickAddGuidePopup = this.popup;
        // Every Exception from show is caught, so a failed tip never propagates into the posting
        // caller.
        try {
            quickAddGuidePopup.show();
        } catch (Exception e) {
            Logger2.logWarn("QuickAddGuidePopup", "Failed to show quick add guide tip");
        }
    }
}
