/*
 * Handles the share error notice's button: it logs its analytics event and dismisses the dialog,
 * leaving any follow-up to the dialog's dismiss handling.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;

public final class ShareErrorDialogListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ShareErrorDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SamsungAnalyticsHelper.logEvent(this.context, 2131953215, 2131952370);
        dialogInterface.dismiss();
    }
}
