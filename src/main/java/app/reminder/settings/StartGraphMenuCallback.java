/*
 * Handles the silent token request made by SilentTokenTask. Failure falls back to
 * helper.relogin(); success clears the sign-in-again state and opens GarroVoSettingsActivity.
 */
package app.reminder.settings;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import androidx.fragment.app.Fragment;

import app.log2.Logger2;

import java.util.Optional;

import app.entry.EntryPointLocator;

import app.list.NoticeListItem;

// startGraphMenu
public final class StartGraphMenuCallback implements AuthHelper.AuthCallback {
    public final SyncSettingsHelper presenter;

    public StartGraphMenuCallback(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailed(Exception e) {
        Logger2.logError("SyncSettingsHelper", "show startGraphMenu! onFailed");
        // Every failure goes to relogin, whatever the exception.
        this.presenter.relogin();
    }

    @Override
    public final void onSuccess(final Object string) {
        SyncSettingsHelper presenter = this.presenter;
        Context context = presenter.getContext();
        if (context == null) {
            // A missing context skips both the resets and opening the settings screen.
            return;
        }
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("graph_sign_in_again_check", false).apply();
        EntryPointLocator.setSignInAgainRequired(context, false);
        EntryPointLocator.setNoticeVisible(context, NoticeListItem.keyForCode(10), false);
        Fragment fragment = presenter.getFragment();
        // The screen opens only while the fragment is attached to an activity; Optional skips a
        // null activity.
        if (fragment != null) {
            Optional.ofNullable(fragment.getActivity()).ifPresent(new SettingsOpenListener());
        }
    }
}
