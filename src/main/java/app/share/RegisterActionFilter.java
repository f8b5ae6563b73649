/*
 * Passes only intents whose action equals the app's REGISTER action string. A null action fails
 * because equals is called on the constant.
 */
package app.share;

import android.content.Intent;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.function.Predicate;

public final class RegisterActionFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        Intent intent = (Intent) obj;
        int stable = ShareActivity.STABLE;
        return "com.samsung.android.app.reminder.action.REGISTER".equals(intent.getAction());
    }
}
