/*
 * Maps an MSAL single-account client application to its configuration object as a
 * java.util.function.Function; any input that is not that interface throws ClassCastException.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.microsoft.identity.client.ISingleAccountPublicClientApplication;

import java.util.function.Function;

public final class ClientConfigurationFunction
        implements Function {
    @Override
    public final Object apply(Object p0) {
        return ((ISingleAccountPublicClientApplication) p0).getConfiguration();
    }
}
