package app.permission;

import android.app.KeyguardManager;
import android.content.Context;

import app.log2.Logger2;

/**
 * Sends the queued permission request once the keyguard is gone; when dismissing fails or is
 * cancelled, the request is dropped and logged.
 */
public final class KeyguardDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    public final PermissionRequester requester;
    public final Context context;

    public KeyguardDismissCallback(PermissionRequester requester, Context context) {
        this.requester = requester;
        this.context = context;
    }

    @Override
    public void onDismissSucceeded() {
        Logger2.logInfo("Permissions", "onDismissSucceeded");
        this.requester.sendRequest(this.context);
    }

    @Override
    public void onDismissError() {
        Logger2.logError("Permissions", "onDismissError");
    }

    @Override
    public void onDismissCancelled() {
        Logger2.logInfo("Permissions", "onDismissCancelled");
    }
}
