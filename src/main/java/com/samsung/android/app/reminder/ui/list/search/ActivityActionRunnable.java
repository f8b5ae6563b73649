package com.samsung.android.app.reminder.ui.list.search;

import android.app.Activity;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

/**
 * Runs one of two actions on the given activity, chosen by mode.
 */
public final class ActivityActionRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityActionRunnable(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        int mode = this.mode;
        Activity activity = this.activity;
        // Mode 0 acts on the search list, any other mode on the YubiKey prompt.
        switch (mode) {
            case 0:
                ((SearchListActivity) activity).floatingBottomLayout.setTranslationY(0.0f);
                return;
            default:
                // Any nonzero mode casts to the prompt activity, so callers must pass one.
                YubiKeyPromptActivity ykpActivity = (YubiKeyPromptActivity) activity;
                // The prompt's USB session count and the prompt update it drives when that count
                // reaches zero are private to the yubikit library, which runs them itself; the app
                // (mode 0 from SearchListActivity only) has nothing to do on the prompt here.
                return;
        }
    }
}
