/*
 * Sets up an OkHttp request builder as GET with a null body, because OkHttp rejects a body on GET.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import okhttp3.Request;

public final class GetRequestSetter implements OkHttpNetworkImpl.RequestSetter {
    @Override // com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl.RequestSetter
    public final void setup(Request.Builder builder) {
        builder.method("GET", null);
    }
}
