/*
 * Bridges an asynchronous sign-in result to a blocking caller: SamsungAccountHelper.getAccessToken
 * builds one around a future and waits on that future until onResult completes it.
 */
package app.cloudsync;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import android.text.TextUtils;

import java.util.concurrent.CompletableFuture;

public final class AccessTokenCallback implements SignInCallback {
    public final CompletableFuture future;

    public AccessTokenCallback(CompletableFuture completableFuture) {
        this.future = completableFuture;
    }

    @Override
    public final void onResult(boolean z, String cc, String userId, String accessToken) {
        ListBuilderHelper.logFlag("getAccessToken, requestAccessToken onFinished ", "SamsungAccountHelper", z);
        // A failed request or an empty token completes the future with null, so the waiting caller
        // never sees an exception from here.
        this.future.complete((!z || TextUtils.isEmpty(accessToken)) ? null : accessToken);
    }
}
