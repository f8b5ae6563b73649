/*
 * Sets up an OkHttp request builder as DELETE with RequestBody.EMPTY, a zero-length body, rather
 * than with no body.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class DeleteRequestSetter implements OkHttpNetworkImpl.RequestSetter {
    @Override // com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl.RequestSetter
    public final void setup(Request.Builder builder) {
        builder.method("DELETE", RequestBody.EMPTY);
    }
}
