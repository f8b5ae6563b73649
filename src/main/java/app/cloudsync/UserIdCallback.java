/*
 * Completes the future that SamsungAccountHelper.getUserId waits on, using the user id from a
 * sign-in result.
 */
package app.cloudsync;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import android.text.TextUtils;

import java.util.concurrent.CompletableFuture;

public final class UserIdCallback implements SignInCallback {
    public final CompletableFuture future;

    public UserIdCallback(CompletableFuture completableFuture) {
        this.future = completableFuture;
    }

    @Override
    public final void onResult(boolean z, String cc, String userId, String accessToken) {
        ListBuilderHelper.logFlag("getUserId, requestAccessToken onFinished ", "SamsungAccountHelper", z);
        // Failure or an empty user id yields null; the token and country code are ignored.
        this.future.complete((!z || TextUtils.isEmpty(userId)) ? null : userId);
    }
}
