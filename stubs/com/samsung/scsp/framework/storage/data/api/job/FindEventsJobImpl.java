// Stand-in for the SCSP SDK's FindEventsJobImpl: builds the event lookup (body saved to download_file_path) request of a table (spec path + tableName + "/events/find") (server: Scsp.getServerUrl).
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.FileTransferableJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;

public class FindEventsJobImpl extends FileTransferableJob {
    /** The E2EE headers (state, service key id, sync id, push id, invoker) of the context. */
    private static final String E2EE_HEADER_FUNCTION = "com.samsung.scsp.framework.storage.data.api.E2eeHeaderFunction";

    public FindEventsJobImpl(HttpRequest.Method method, String name, String path) {
        super(method, name, path);
        attachHeaderFunction(functionByName(E2EE_HEADER_FUNCTION));
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        String url = getApiUrl(context) + context.parameters.getAsString("tableName") + "/events/find";
        HttpRequest request = getHttpRequestBuilder(context, url)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .payload("application/json;charset=UTF-8", context.payload).build();
        setFile(request, context.parameters.getAsString("download_file_path"));
        return request;
    }
}
