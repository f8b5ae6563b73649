/*
 * Sets up an OkHttp request builder as HEAD with a null body, because OkHttp rejects a body on
 * HEAD.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import okhttp3.Request;

public final class HeadRequestSetter implements OkHttpNetworkImpl.RequestSetter {
    @Override // com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl.RequestSetter
    public final void setup(Request.Builder builder) {
        builder.method("HEAD", null);
    }
}
