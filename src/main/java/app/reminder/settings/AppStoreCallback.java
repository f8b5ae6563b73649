/*
 * Reacts to a cloud result code in one of two ways. It either opens a store product page through a
 * deep-link intent or binds the fragment's activity to the helper's CloudRPCSettingHelper. It
 * reads the fragment and the repository from the SyncSettingsHelper it wraps. When the fragment or
 * its context is gone, it does nothing.
 */
package app.reminder.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.cloudsync.ApiLevelUtil;
import app.cloudsync.CloudRPCSettingHelper;
import app.cloudsync.ResultCodeCallback;
import app.log2.Logger2;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

/**
 * Opens the cloud app's store page or the cloud sync settings, depending on the result code.
 */
public final class AppStoreCallback implements ResultCodeCallback {
    public final SyncSettingsHelper presenter;

    public AppStoreCallback(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResultCode(final int resultCode) {
        SyncSettingsHelper helper = this.presenter;
        Fragment fragment = helper.getFragment();
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // The store page opens only when all three conditions hold: code 1, API level 31
                // or higher, and FeatureUtils2.isChina(). Code 1 on API level 30, for example,
                // takes the binding branch instead.
                if (resultCode == 1 && ApiLevelUtil.isApiLevel31OrAbove() && FeatureUtils2.isChina()) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("samsungapps://ProductDetail/com.samsung.android.scloud/?source=Reminder"));
                    intent.putExtra("type", "cover");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    // The resolution check skips the start when no installed app handles the link.
                    // The catch still covers a handler that disappears between the check and the
                    // start.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger2.logError("UpdateUtils", "goToAppPage: " + e);
                        }
                    }
                } else {
                    CloudRPCSettingHelper repository = helper.syncRepository;
                    // Without a repository this branch does nothing.
                    if (repository != null) {
                        FragmentActivity activity = fragment.getActivity();
                        repository.bindFragment(activity);
                    }
                }
            }
        }
    }
}
