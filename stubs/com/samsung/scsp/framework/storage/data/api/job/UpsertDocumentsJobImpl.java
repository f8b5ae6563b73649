// Stand-in for the SCSP SDK's UpsertDocumentsJobImpl: builds the upsert documents request of a table (spec path + tableName + "/documents/upsert"); the body is the DocumentItems file at upload_file_path.
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;

public class UpsertDocumentsJobImpl extends ResponsiveJob {
    /** The E2EE headers (state, service key id, sync id, push id, invoker) of the context. */
    private static final String E2EE_HEADER_FUNCTION = "com.samsung.scsp.framework.storage.data.api.E2eeHeaderFunction";

    public UpsertDocumentsJobImpl(HttpRequest.Method method, String name, String path, Class<?> responseClass) {
        super(method, name, path, responseClass);
        attachHeaderFunction(functionByName(E2EE_HEADER_FUNCTION));
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        String url = getApiUrl(context) + context.parameters.getAsString("tableName") + "/documents/upsert";
        HttpRequest request = getHttpRequestBuilder(context, url)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .payload("application/json;charset=UTF-8", new java.io.File(context.parameters.getAsString("upload_file_path"))).build();

        return request;
    }
}
