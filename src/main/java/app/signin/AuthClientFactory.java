/*
 * Builds the sign-in API client. It casts the options object to SignInOptions and hands it, with
 * the context, looper, config and both connection listeners, to a new AdapterObserver.
 */
package app.signin;

import builder.ClientBuilder;

import client.AdapterObserver;

import common.ClientConfig;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

public final class AuthClientFactory extends ClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The options must be SignInOptions; any other type throws ClassCastException here.
        SignInOptions signInOptions = (SignInOptions) obj;
        return new AdapterObserver(context, looper, clientConfig, signInOptions, callbacks, listener);
    }
}
