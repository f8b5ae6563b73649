/*
 * Preference that keeps a reference to its bound row's image view in a public field for other code
 * to use.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class AboutPreference extends Preference {
    public ImageView icon;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Stays null until the first bind and is replaced on every rebind.
        this.icon = (ImageView) holder.findViewById(2131362097);
    }

    public AboutPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
