/*
 * Client builder used by GoogleSignInApi. buildClient casts the options to GoogleSignInOptions and
 * wraps them, together with the context, looper, config and connection listeners, in a
 * GoogleSignInConnection. getDefaults reports no default entries.
 */
package app.signin;

import builder.ClientBuilder;

import common.ClientConfig;

import googlesignin.GoogleSignInConnection;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

import java.util.Collections;
import java.util.List;

public final class GoogleSignInClientFactory extends ClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // Passing options of any other type throws ClassCastException at this cast.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new GoogleSignInConnection(context, looper, clientConfig, googleSignInOptions, callbacks, listener);
    }

    @Override
    public final List getDefaults() {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }
}
