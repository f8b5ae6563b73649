/*
 * Android binding callback that stores the bound RPC interface in the shared RpcServiceState. It
 * then completes that state's pending bind result with true, which lets a thread waiting on the
 * bind continue.
 */
package com.samsung.android.scloud.lib.setting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.cloudsync.HelperHolder;

import app.remote.RpcBinderProxy;
import app.remote.RpcInterface;

public final class RpcServiceConnection implements ServiceConnection {
    public final RpcServiceState serviceState;

    public RpcServiceConnection(RpcServiceState serviceState) {
        this.serviceState = serviceState;
    }

    @Override
    public final void onServiceConnected(ComponentName comp, IBinder binder) {
        if (binder == null) {
            this.serviceState.rpcStub = null;
        } else {
            // A binder in the same process returns its local stub directly; otherwise the raw
            // binder is wrapped in a proxy for cross-process calls.
            IInterface localInterface = binder.queryLocalInterface("com.samsung.android.scloud.rpc.ISamsungCloudRPC");
            if (localInterface != null && localInterface instanceof RpcInterface) {
                this.serviceState.rpcStub = (RpcInterface) localInterface;
            } else {
                RpcBinderProxy proxy = new RpcBinderProxy();
                proxy.binder = binder;
                this.serviceState.rpcStub = proxy;
            }
        }

        RpcServiceState serviceState = this.serviceState;
        HelperHolder helper = serviceState.connectionFuture;
        // Completed even when the binder is null, so a waiter is released but finds rpcStub null.
        helper.helper.bindResult.complete(Boolean.TRUE);
    }

    @Override
    public final void onServiceDisconnected(ComponentName comp) {
        // Only clears the stub; the bind result is left as it is.
        this.serviceState.rpcStub = null;
    }
}
