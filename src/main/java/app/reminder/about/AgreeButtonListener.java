/*
 * Handles clicks on the about screen's action button and picks its path by the button's current
 * label. When the label equals the check-new-version string, it sets the button state from
 * UpdateUtils.isDowngraded, then registers the fragment's country listener if a network is
 * connected, or shows a toast if not. Any other label opens the product page and logs an analytics
 * event.
 */
package app.reminder.about;

import android.content.Context;
import android.view.View;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.ActivityUtils2;
import app.reminder.util.NetworkUtils;
import app.util2.UpdateUtils;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderFragment;

public final class AgreeButtonListener implements View.OnClickListener {
    public final AboutReminderFragment fragment;

    public AgreeButtonListener(AboutReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutReminderFragment fragment = this.fragment;
        // The button either checks for a new version or opens the product page.
        if (fragment.actionButton.getText().toString().equals(fragment.getString(R.string.str_check_new_version))) {
            // The button state is set before the network check, so it is updated even when
            // offline.
            fragment.updateActionState(UpdateUtils.isDowngraded(fragment.getHostActivity()));
            Context context = fragment.getHostActivity();
            // A null host activity counts as offline, so the toast branch runs.
            if (context == null ? false : NetworkUtils.isNetworkConnected(context.getApplicationContext())) {
                fragment.registerCountryListener();
                return;
            } else {
                ActivityUtils2.showToastMessage(fragment.getHostActivity(), fragment.getString(R.string.network_not_available));
                return;
            }
        }
        UpdateUtils.openProductPage(fragment.getHostActivity());
        // Logged only on the product-page path, after the page is opened.
        SamsungAnalyticsHelper.logEvent(fragment.getContext(), R.string.screen_about_reminder, R.string.event_related_apps_close);
    }
}
