/*
 * Supplies an SSL context by calling SSLContextFactory.LazyHolder.createSslContext on every get,
 * through the FaultBarrier.ThrowableSupplier interface.
 */
package com.samsung.scsp.framework.core.network.base;

import com.samsung.scsp.error.FaultBarrier;

public final class SslContextSupplier implements FaultBarrier.ThrowableSupplier {
    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public final Object get() {
        return SSLContextFactory.LazyHolder.createSslContext();
    }
}
