/*
 * Opens the open-source license activity from the about fragment, then logs an analytics event. A
 * failed launch is logged and swallowed, and the event is logged whether or not the launch
 * succeeded.
 */
package app.reminder.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderFragment;
import com.samsung.android.app.reminder.ui.settings.about.OpenSourceLicenseActivity;

public final class OpenSourceLicenseClickListener implements View.OnClickListener {
    public final AboutReminderFragment fragment;

    public OpenSourceLicenseClickListener(AboutReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent();
        Fragment fragment = this.fragment;
        intent.setClass(fragment.getContext(), OpenSourceLicenseActivity.class);
        // REORDER_TO_FRONT brings a running instance of the license activity forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, so the click still finishes and reaches
            // the analytics call.
            Logger2.logError("AboutReminderFragment", "handleClickedOpenSourceLicenseButton : " + e);
        }
        // Runs after both the successful and the failed launch.
        SamsungAnalyticsHelper.logEvent(fragment.getContext(), R.string.screen_about_reminder, R.string.event_open_source_license);
    }
}
