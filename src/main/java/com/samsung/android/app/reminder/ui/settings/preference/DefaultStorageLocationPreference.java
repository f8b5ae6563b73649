/*
 * Shows a one-time "new" badge on a preference row. The constructor reads a stored flag that
 * defaults to true when absent. Binding shows the badge while the flag is set and writes false
 * back. A click hides the badge for the current instance.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.R;

public class DefaultStorageLocationPreference extends Preference {
    public ImageView badge;
    public boolean showNewBadge;

    public DefaultStorageLocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        showNewBadge = PreferenceUtils.getPreferences(getContext()).getBoolean("settings_default_storage_location_new_badge", true);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        badge = (ImageView) holder.findViewById(R.id.badge);
        updateBadge();
    }

    public final void updateBadge() {
        // Before the row has been bound the badge view does not exist yet, so there is nothing to
        // update.
        if (badge == null) {
            return;
        }

        if (showNewBadge) {
            badge.setVisibility(View.VISIBLE);
            // Clearing the stored flag as soon as the badge is shown means later instances read
            // false and hide it, while this instance keeps showing it until clicked.
            PreferenceUtils.putBoolean2(
                    getContext(), "settings_default_storage_location_new_badge", false);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick() {
        super.onClick();
        if (showNewBadge) {
            showNewBadge = false;
            updateBadge();
        }
    }
}
