package app.remote;

import android.os.IInterface;

/**
 * The cloud app's sync RPC interface ("com.samsung.android.scloud.rpc.ISamsungCloudRPC"): the local
 * stub (RpcConstants) or the binder proxy (RpcBinderProxy).
 */
public interface RpcInterface extends IInterface {
}
