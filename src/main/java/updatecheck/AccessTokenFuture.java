/*
 * Bridges an asynchronous access-token request to a CompletableFuture. onResult logs the outcome
 * and completes the future with the returned string. When the request failed or returned an empty
 * or null value, it completes with "FAIL" instead, so a waiting thread never receives an empty
 * answer.
 */
package updatecheck;

import android.text.TextUtils;

import app.cloudsync.SignInCallback;

import app.log2.Logger2;

import java.util.concurrent.CompletableFuture;

public final class AccessTokenFuture implements SignInCallback {
    public final CompletableFuture future;

    public AccessTokenFuture(CompletableFuture completableFuture) {
        this.future = completableFuture;
    }

    @Override // app.cloudsync.SignInCallback
    public final void onResult(boolean z, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder("requestAccessToken onFinished ");
        sb.append(z);
        sb.append(" / ");
        sb.append(TextUtils.isEmpty(str) ? "null" : str);
        Logger2.logInfo("AppVersionCheckTask", sb.toString());
        if (!z || TextUtils.isEmpty(str)) {
            str = "FAIL";
        }
        this.future.complete(str);
    }
}
