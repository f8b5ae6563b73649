package com.samsung.scsp.framework.core.network.base;

import io.reactivex.functions.Consumer;

import com.samsung.scsp.error.FaultBarrier;

import java.net.HttpURLConnection;

import kotlin.jvm.functions.Function1;

// The target is a connection when used as a runnable and a callback when used as a consumer.
public final class ConnectionRunnable implements FaultBarrier.ThrowableRunnable, Consumer {
    /**
     * The role decides the type: run needs an HttpURLConnection and accept needs an Invocable, and
     * a mismatch throws ClassCastException.
     */
    public final Object target;

    public ConnectionRunnable(Object target) {
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ((Function1) this.target).invoke(obj);
    }

    /**
     * Closes the connection under FaultBarrier, whose runnable type lets the close throw.
     */
    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableRunnable
    public final void run() {
        NetworkImpl.closeConnection((HttpURLConnection) this.target);
    }
}
