/*
 * Dialog button listener that hands its stored context and afterUnlock flag, with the clicked
 * dialog, to PermissionUtil.showPermissionSettings for any button; afterUnlock true needs an
 * Activity context.
 */
package app.reminder.helper;

import android.content.Context;
import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final boolean afterUnlock;

    public SettingsDialogClickListener(Context context, boolean afterUnlock) {
        this.context = context;
        this.afterUnlock = afterUnlock;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionUtil.showPermissionSettings(this.context, this.afterUnlock, dialogInterface);
    }
}
