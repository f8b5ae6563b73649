/*
 * Dialog button handler that saves the settings held by the given activity's fragment when the
 * button is pressed.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final WidgetSettingBaseActivity activity;

    public ConfirmClickListener(WidgetSettingBaseActivity widgetSettingBaseActivity) {
        this.activity = widgetSettingBaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // The fragment is read at click time, not at construction, so it must already be set on
        // the activity by then.
        this.activity.fragment.saveSettings();
    }
}
