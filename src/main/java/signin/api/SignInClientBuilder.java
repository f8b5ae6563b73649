/*
 * Client builder whose buildClient never returns a Client: every call ends in an exception created
 * from its obj argument, so nothing that calls it can get a connected client here.
 */
package signin.api;

import internal.BundleFactory;

import android.content.Context;
import android.os.Looper;

import androidx.compose.foundation.draganddrop.e_2;

import client.ApiClientBuilder;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

public final class SignInClientBuilder extends ApiClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, BundleFactory bundleFactory, Object obj, ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        throw e_2.a(obj);
    }
}
