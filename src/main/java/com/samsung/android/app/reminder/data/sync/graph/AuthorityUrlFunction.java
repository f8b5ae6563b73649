/*
 * Exposes an MSAL Authority's getAuthorityURL() as a java.util.function.Function, so it can serve
 * as a map step over an Authority.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.microsoft.identity.common.java.authorities.Authority;

import java.util.function.Function;

public final class AuthorityUrlFunction
        implements Function {
    @Override
    public final Object apply(Object p0) {
        return ((Authority) p0).getAuthorityURL();
    }
}
