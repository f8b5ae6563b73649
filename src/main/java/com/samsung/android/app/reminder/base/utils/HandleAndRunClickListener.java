/*
 * On a dialog button click, opens the app permission settings through PermissionUtil for the
 * stored context, then runs the RunnableWrapperAlt callback; this listener does not dismiss the
 * dialog.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.DialogInterface;

public final class HandleAndRunClickListener
implements DialogInterface.OnClickListener {
    public final Context context;
    public final RunnableWrapperAlt callback;

    public HandleAndRunClickListener(Context context, RunnableWrapperAlt runnableWrapperAlt) {
        this.context = context;
        this.callback = runnableWrapperAlt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionUtil.showAppPermissionSettings(this.context);
        this.callback.run();
    }
}
