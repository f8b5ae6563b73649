/*
 * Dialog button listener that records an analytics value event of 0 for any button; the
 * constructor's context is not stored.
 */
package app.reminder.helper;

import android.content.Context;
import android.content.DialogInterface;

public final class AnalyticsDialogClickListener implements DialogInterface.OnClickListener {

    public AnalyticsDialogClickListener(Context context) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReminderUtils2.sendValueEvent(0L);
    }
}
