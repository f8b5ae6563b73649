/*
 * Maps an MSAL public client configuration to its default authority as a
 * java.util.function.Function; its output fits as input to AuthorityUrlFunction.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.microsoft.identity.client.PublicClientApplicationConfiguration;

import java.util.function.Function;

public final class DefaultAuthorityFunction
        implements Function {
    @Override
    public final Object apply(Object p0) {
        return ((PublicClientApplicationConfiguration) p0).getDefaultAuthority();
    }
}
