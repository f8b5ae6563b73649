// Stand-in for the SCSP SDK's DeleteDocumentsJobImpl: builds the delete documents request of a table (spec path + tableName + "/documents/delete") (server: Scsp.getServerUrl).
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;

public class DeleteDocumentsJobImpl extends ResponsiveJob {
    /** The E2EE headers (state, service key id, sync id, push id, invoker) of the context. */
    private static final String E2EE_HEADER_FUNCTION = "com.samsung.scsp.framework.storage.data.api.E2eeHeaderFunction";

    public DeleteDocumentsJobImpl(HttpRequest.Method method, String name, String path, Class<?> responseClass) {
        super(method, name, path, responseClass);
        attachHeaderFunction(functionByName(E2EE_HEADER_FUNCTION));
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        String url = getApiUrl(context) + context.parameters.getAsString("tableName") + "/documents/delete";
        HttpRequest request = getHttpRequestBuilder(context, url)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .payload("application/json;charset=UTF-8", context.payload).build();

        return request;
    }
}
