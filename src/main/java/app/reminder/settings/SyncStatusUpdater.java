/*
 * Maps a cloud result code to a disabled sync switch with an explanatory summary. Codes 8, 9 and
 * 10 always match, code 5 only from API level 31, and code 1 only when FeatureUtils2.isChina() is
 * true. Any other code, or an unavailable fragment or repository, leaves the switch unchanged.
 */
package app.reminder.settings;

import android.content.Context;

import app.cloudsync.ApiLevelUtil;
import app.cloudsync.ResultCodeCallback;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

public final class SyncStatusUpdater implements ResultCodeCallback {
    public final SyncSettingsHelper presenter;

    public SyncStatusUpdater(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResultCode(final int resultCode) {
        SyncSettingsHelper helper = this.presenter;
        if (helper.isFragmentAvailable() && helper.syncRepository != null) {
            if (resultCode == 8) {
                helper.switchPreference.setSummary(R.string.you_are_using_sync_bridge_summary);
                helper.switchPreference.setEnabled(false);
            } else if (ApiLevelUtil.isApiLevel31OrAbove() && resultCode == 5) {
                helper.switchPreference.setSummary(R.string.you_are_using_cloud_summary);
                helper.switchPreference.setEnabled(false);
            } else if (resultCode == 9) {
                helper.switchPreference.setSummary(R.string.not_available_in_current_country);
                helper.switchPreference.setEnabled(false);
            } else if (resultCode == 1 && FeatureUtils2.isChina()) {
                Context context = helper.getContext();
                // For codes 1 and 10, a missing context skips only the summary; the switch is
                // still disabled.
                if (context != null) {
                    String s = context.getString(R.string.connect_to_samsung_cloud, context.getString(R.string.APP_NAME_CLOUD));
                    String s2 = new androidx.appcompat.util.SeslKoreanGeneralizer().naturalizeText(s);
                    helper.switchPreference.setSummary(s2);
                }
                helper.switchPreference.setEnabled(false);
            } else if (resultCode == 10) {
                Context context = helper.getContext();
                if (context != null) {
                    // Tablet builds get the tablet wording and all other builds the normal one.
                    int summary = FeatureUtils2.isTabletBuild() ?
                            R.string.reminder_sync_unsupported_states_messages_tablet_long :
                            R.string.reminder_sync_unsupported_states_messages_normal_long;
                    helper.switchPreference.setSummary(context.getString(summary));
                }
                helper.switchPreference.setEnabled(false);
            }
        }
    }
}
