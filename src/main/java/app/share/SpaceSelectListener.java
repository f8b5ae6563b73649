/*
 * Handles the positive button of the save-space dialog. It writes whether the preset-for-true
 * radio button is checked into the fragment's reminderSpace, logs the choice and dismisses the
 * dialog. The dismissal lets the fragment's onDismiss store the choice and act on it.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioGroup;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.AppLogger;

public final class SpaceSelectListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final ShareDialogFragment dialog;
    public final RadioGroup group;

    public SpaceSelectListener(ShareDialogFragment shareDialogFragment, RadioGroup radioGroup, Context context) {
        this.dialog = shareDialogFragment;
        this.group = radioGroup;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareDialogFragment shareDialogFragment = this.dialog;
        RadioGroup radioGroup = this.group;
        Context context = this.context;
        // Any other checked id, including -1 when nothing is checked, gives false.
        shareDialogFragment.reminderSpace = radioGroup.getCheckedRadioButtonId() == 2131363790;
        // The analytics value is 1 for the true choice and 2 for the false one.
        SamsungAnalyticsHelper.logEventWithValue(context, 2131953215, 2131952372, shareDialogFragment.reminderSpace ? 1L : 2L);
        AppLogger.logDebug("ShareDialogFragment", "ReminderSpace selected: " + shareDialogFragment.reminderSpace);
        dialogInterface.dismiss();
    }
}
