// Stand-in for the SCSP SDK's DataUploadJobImpl: uploads the records in the payload to "tablename" (PUT); the payload is the caller's JSON.
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

public class DataUploadJobImpl extends ResponsiveJob {
    public DataUploadJobImpl(HttpRequest.Method method, String name, String path, Class<?> responseClass) {
        super(method, name, path, responseClass);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        String url = getApiUrl(context) + apiParams.getAsString("tablename") + "?table_ver=" + apiParams.getAsString("table_ver");
        return getHttpRequestBuilder(context, url)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json;charset=UTF-8", context.payload)
                .build();
    }
}
