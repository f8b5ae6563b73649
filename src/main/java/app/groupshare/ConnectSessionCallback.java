/*
 * Reacts to the outcome of a session connect for a GroupShareHandler. The handler's service is
 * read when the callback fires, not when it is built, and both outcomes do nothing if it is null
 * then. Success runs GroupServiceInvoker with the stored request type and extras; failure runs
 * SessionAction(0).
 */
package app.groupshare;

import android.os.Bundle;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.base.groupshare.SessionCallback;

import java.util.Optional;

public final class ConnectSessionCallback implements SessionCallback {
    public final Bundle extras;
    public final GroupShareHandler owner;
    public final int requestType;

    public ConnectSessionCallback(GroupShareHandler groupShareHandler, int requestType, Bundle bundle) {
        this.owner = groupShareHandler;
        this.requestType = requestType;
        this.extras = bundle;
    }

    @Override
    public final void onFailure() {
        Optional.ofNullable(this.owner.service).ifPresent((new SessionAction(0))::invoke);
    }

    @Override
    public final void onSuccess() {
        AppLogger.logDebug("Group-GroupShareServiceHandler", "MSG_CONNECT_SESSION onSuccess");
        Optional.ofNullable(this.owner.service).ifPresent((new GroupServiceInvoker(this.requestType, this.extras))::invoke);
    }
}
