// Stand-in for the SCSP SDK's DataDeleteJobImpl: deletes the records named in the payload from "tablename"; the payload is the caller's JSON.
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

public class DataDeleteJobImpl extends ResponsiveJob {
    public DataDeleteJobImpl(HttpRequest.Method method, String name, String path, Class<?> responseClass) {
        super(method, name, path, responseClass);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        String url = getApiUrl(context) + apiParams.getAsString("tablename") + "/delete?table_ver=" + apiParams.getAsString("table_ver");
        return getHttpRequestBuilder(context, url)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json;charset=UTF-8", context.payload)
                .build();
    }
}
