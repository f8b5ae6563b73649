/*
 * Preference listener that runs the given callback only when the invitation badge key changes;
 * changes to every other key are ignored.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.KeyListenerRunnable;

public final class InvitationBadgeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final KeyListenerRunnable callback;

    public InvitationBadgeListener(KeyListenerRunnable keyListenerRunnable) {
        this.callback = keyListenerRunnable;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // TextUtils.equals is null-safe, so a null key, which can arrive when all preferences are
        // cleared, does not trigger the callback.
        if (TextUtils.equals("key_show_invitation_n_badge", key)) {
            this.callback.run();
        }
    }
}
