/*
 * Dialog button handler that dismisses the dialog and then finishes the activity it was built
 * with.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final WidgetSettingBaseActivity activity;

    public FinishClickListener(WidgetSettingBaseActivity widgetSettingBaseActivity) {
        this.activity = widgetSettingBaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        WidgetSettingBaseActivity widgetSettingBaseActivity = this.activity;
        // Dismissing before finish() closes the dialog window while its host activity is still
        // running.
        dialogInterface.dismiss();
        widgetSettingBaseActivity.finish();
    }
}
