/*
 * Preference that shows a progress bar in its row while the public syncing flag is true. The flag
 * is read only in onBindViewHolder, so a change becomes visible when the row is bound again.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class SyncNowPreference extends Preference {
    public boolean syncing = false;

    public SeslProgressBar progressBar;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        this.progressBar = (SeslProgressBar) holder.findViewById(2131364237);
        // The lookup gives null when the layout has no view with that id, and the flag is then
        // ignored.
        if (this.progressBar != null) {
            progressBar.setVisibility(syncing ? View.VISIBLE : View.GONE);
        }
        super.onBindViewHolder(holder);
    }

    public SyncNowPreference(Context context, AttributeSet attributeSet, int n, int n2) {
        super(context, attributeSet, n, n2);
    }

    public SyncNowPreference(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public SyncNowPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SyncNowPreference(Context context) {
        super(context);
    }
}
