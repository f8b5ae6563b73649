/*
 * Handles the result of a re-login started from the settings screen. On failure it logs the error
 * and opens GarroVoSettingsActivity if the fragment still has an activity. On success it clears
 * the same sign-in-again state as ReLoginCallback and then reloads the account name through the
 * helper.
 */
package app.reminder.settings;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import androidx.fragment.app.Fragment;

import app.log2.Logger2;

import java.util.Optional;

import app.entry.EntryPointLocator;

import app.list.NoticeListItem;

// reLogin
public final class ReLoginCallbackImpl implements AuthHelper.AuthCallback {
    public final SyncSettingsHelper presenter;

    public ReLoginCallbackImpl(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailed(Exception e) {
        Logger2.logErrorWithThrowable("SyncSettingsHelper", "Failed to reLogin in from Settings", e);
        SyncSettingsHelper presenter = this.presenter;
        Fragment fragment = presenter.getFragment();
        if (fragment != null) {
            Optional.ofNullable(fragment.getActivity()).ifPresent(new GraphSettingsOpener());
        }
    }

    @Override
    public final void onSuccess(final Object string) {
        SyncSettingsHelper presenter = this.presenter;
        Context context = presenter.getContext();
        if (context == null) {
            return;
        }
        Logger2.logError("SyncSettingsHelper", "reLogin onSuccess");
        // These three writes bring the stored flag, EntryPointLocator's state and the notice keyed
        // by code 10 into agreement, so none of them still asks for sign-in.
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("graph_sign_in_again_check", false).apply();
        EntryPointLocator.setSignInAgainRequired(context, false);
        EntryPointLocator.setNoticeVisible(context, NoticeListItem.keyForCode(10), false);
        presenter.loadAccountName();
    }
}
