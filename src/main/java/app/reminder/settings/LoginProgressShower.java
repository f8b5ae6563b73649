/*
 * Builds the account sign-in intent for the host activity and launches it through
 * ActivityLauncher.startPopOverForResult with request code 5000, which the host's result handling
 * has to match.
 */
package app.reminder.settings;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AccountUtils;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import java.util.function.Consumer;

public final class LoginProgressShower implements Consumer<FragmentActivity> {
    public LoginProgressShower() {
    }

    @Override
    public final void accept(final FragmentActivity host) {
        Intent intent = AccountUtils.createSamsungSignInIntent(host);
        ActivityLauncher.startPopOverForResult(host, intent, 5000);
    }
}
