/*
 * Shared constant naming the content URI of the sync RPC provider.
 */
package com.samsung.android.scloud.lib.setting;

import android.net.Uri;

public interface SyncRpcContract {
    Uri rpcUri = Uri.parse("content://com.samsung.android.scloud.sync.rpc");
}
