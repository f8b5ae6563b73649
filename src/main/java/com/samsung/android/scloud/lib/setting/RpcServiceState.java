/*
 * State of one RPC binding: connection, bind-completion holder and current stub, null when
 * disconnected.
 */
package com.samsung.android.scloud.lib.setting;

import app.cloudsync.HelperHolder;

import app.remote.RpcInterface;

public final class RpcServiceState {
    public static String logTag;
    public RpcServiceConnection connection;
    public HelperHolder connectionFuture;
    public RpcInterface rpcStub;
}
