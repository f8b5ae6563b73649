// Stand-in for the maker's SCSP SDK SSLContextFactory (com.samsung.scsp.framework.core.network.base):
// builds the TLS context for the SDK's network calls from the platform's default key and trust managers.
package com.samsung.scsp.framework.core.network.base;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public final class SSLContextFactory {
    public static final class LazyHolder {
        public static SSLContext createSslContext() {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, null, null);
                return context;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
