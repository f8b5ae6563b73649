/*
 * Opens the add-reminder screen for shared content, using the share activity taken from a
 * ShareActivityHolder. On tablet UI it starts a launcher intent that carries the share intent as a
 * URI, together with its extras and clip data. Otherwise it retargets the share intent itself to
 * AddActivity. Both paths mark the launch as coming from share and pass the group type. A null
 * intent or any exception during launch ends in a toast on the fragment.
 */
package app.share;

import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.function.Consumer;

import app.log2.AppLogger;

public final class ShareLaunchConsumer implements Consumer {
    public final ShareFragment fragment;
    public final Intent intent;

    public ShareLaunchConsumer(ShareFragment shareFragment, Intent intent) {
        this.fragment = shareFragment;
        this.intent = intent;
    }

    @Override
    public final void accept(Object obj) {
        ShareActivity shareActivity = ((ShareActivityHolder) obj).activity;
        int stable = ShareActivity.STABLE;
        Intent intent = this.intent;
        if (intent != null) {
            AppLogger.logInfo("ShareActivity", "launchAddView");
            try {
                if (FeatureUtils2.isTabletUi(shareActivity)) {
                    // These flags are added to any existing flags.
                    Intent addIntent = LauncherIntentFactory.createLauncherIntent(shareActivity).putExtra("popover_intent", intent.toUri(Intent.URI_INTENT_SCHEME)).putExtra("add_reminder_from_share", true).putExtra("add_group_type", shareActivity.permissionHelper.getGroupType()).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Clip data is copied on its own because putExtras copies only extras. The
                    // read-URI grant also covers URIs held in the clip data.
                    addIntent.setClipData(intent.getClipData());
                    shareActivity.startActivity(addIntent);
                    return;
                }
                // The share intent is modified in place, so the caller's instance carries the new
                // class, flags and extras.
                intent.setClass(shareActivity.getApplicationContext(), AddActivity.class);
                // These flags are set with setFlags, which replaces every flag the intent
                // already had.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("add_reminder_from_share", true);
                intent.putExtra("add_group_type", shareActivity.permissionHelper.getGroupType());
                shareActivity.startActivity(intent);
                return;
            } catch (Exception unused) {
            }
        } else {
            AppLogger.logInfo("ShareActivity", "launchAddView failed : intent is null");
        }
        // Reached only when the intent is null or starting an activity threw; both cases show the
        // same toast.
        ShareFragment shareFragment = this.fragment;
        shareFragment.showToastMessage(shareFragment.getString(2131953960));
    }
}
