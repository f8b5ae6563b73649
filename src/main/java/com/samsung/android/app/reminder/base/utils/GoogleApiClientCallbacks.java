/*
 * Receives GoogleApiClient connection events. Connect and suspend events are only logged under the
 * GoogleApiClientHelper tag. A failed connection is logged and then reported to pendingCallback if
 * one has been set.
 */
package com.samsung.android.app.reminder.base.utils;

import android.os.Bundle;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.ConnectionResult;
import location.ConnectionFailureHandler;
import app.log2.AppLogger;
import logutil.LogHelper;

public final class GoogleApiClientCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public LocationRequest locationRequest;
    /**
     * The caller sets this before connecting. If it is left null, a connection failure is only
     * logged.
     */
    public ConnectionFailureHandler pendingCallback;

    @Override
    public final void onConnected(Bundle bundle) {
        AppLogger.debug("GoogleApiClientHelper", "onConnected: GoogleApiClient connected");
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // The suspension cause code is logged as it arrives, with no further handling.
        LogHelper.logValue(i, "onConnectionSuspended: i : ", "GoogleApiClientHelper");
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionStatus) {
        AppLogger.debug("GoogleApiClientHelper", "onConnectionFailed: " + connectionStatus);
        ConnectionFailureHandler connectionFailureHandler = this.pendingCallback;
        if (connectionFailureHandler != null) {
            connectionFailureHandler.handleConnectionFailed();
        }
    }
}
