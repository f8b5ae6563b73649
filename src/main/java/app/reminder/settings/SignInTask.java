/*
 * Starts an interactive sign-in from the settings fragment's activity, then observes the sign-in
 * LiveData with a SignInObserver that completes the flow. It marks the helper initialized just
 * before observing, and the observer resets the flag once a status-1 result arrives. Nothing
 * happens when the fragment or its context is missing.
 */
package app.reminder.settings;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

public final class SignInTask implements Runnable {
    public final SyncSettingsHelper presenter;

    public SignInTask(final SyncSettingsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        SyncSettingsHelper helper = this.presenter;
        Fragment fragment = helper.getFragment();
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                AuthHelper.getInstance(context).signIn(fragment.getActivity(), null);
                SettingsFragment settingsFragment = helper.getFragment();
                if (settingsFragment != null) {
                    Context settingsContext = settingsFragment.getContext();
                    if (settingsContext != null) {
                        // initialized becomes true only when observation is actually registered.
                        helper.initialized = true;
                        AuthHelper.getInstance(settingsContext).getSignInLiveData().observe(settingsFragment, new SignInObserver(helper, settingsContext, settingsFragment));
                    }
                }
            }
        }
    }
}
