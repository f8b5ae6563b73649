/*
 * Base for jobs that turn an ApiContext into an HTTP request and pass server replies to a
 * ResponseListener. Each job is fixed at construction to one HTTP method, a name and an API path.
 * The builder methods resolve the ServiceContext from the context's serviceName, set the method,
 * URL, request timeout and job name, and add the cid header when one exists. SimpleStreamListener
 * wraps a reply stream in a Response through consume and hands the parsed object to the listener.
 */
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.network.HttpRequestImpl;
import com.samsung.android.sdk.scloud.network.HttpRequestMultiPartImpl;
import com.samsung.android.sdk.scloud.network.Network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class AbstractJob implements Job {

    public class SimpleStreamListener implements Network.StreamListener {

        final Class classOfT;

        final String tag;
        final ResponseListener listener;

        public SimpleStreamListener(String tag, ResponseListener listener, Class classOfT) {
            this.classOfT = classOfT;
            this.tag = tag;
            this.listener = listener;
        }

        @Override
        public void onStream(HttpRequest request, Map<String, List<String>> headers,
                InputStream inputStream)
                throws SamsungCloudException {
            // When logging is on, toString reads the whole stream into the Response first. create
            // then parses that cached string instead of the drained stream.
            Response response = consume(inputStream);
            if (LOG.isLogEnabled()) {
                LOG.d(tag, "[onStream] : " + request.hashCode() + ":" + response.toString());
            }
            listener.onResponse(response.create(classOfT));
        }
    }

    protected final String name;
    private final String apiPath;
    private final HttpRequest.Method method;

    public AbstractJob(HttpRequest.Method method, String name, String apiPath) {
        this.name = name;
        this.apiPath = apiPath;
        this.method = method;
    }

    /**
     * Synchronized on the job, so concurrent replies for the same job build their Response objects
     * one at a time. The stream itself is not read here.
     */
    public final synchronized Response consume(InputStream inputStream)
            throws SamsungCloudException {
        return new Response(inputStream);
    }

    public String getApiUrl(SContext scontext) {
        // The two parts are joined as is with no separator, so a base URL B and a path /p give
        // B/p.
        return scontext.getBaseUrl() + apiPath;
    }

    public final HttpRequestImpl.HttpRequestBuilder getHttpRequestBuilder(ApiContext apiContext, String apiUrl) {
        SContext context = apiContext.scontext;
        // serviceName must already be set on the ApiContext. ApiControl's dispatch sets it from
        // its own service name before any request runs.
        ServiceContext serviceContext = context.getServiceContext(apiContext.serviceName);
        String cid = serviceContext.getCid();
        HttpRequestImpl.HttpRequestBuilder builder = new HttpRequestImpl.HttpRequestBuilder(context, method, apiUrl,
                serviceContext.getRequestTimeOut())
                .name(name);

        // The cid header is sent only when the service has a cid; a null cid leaves it out.
        if (cid != null) {
            builder.addHeader(X_SC_CID, cid);
        }

        return builder;
    }

    public final HttpRequestMultiPartImpl.HttpRequestMultiPartBuilder getHttpRequestMultiPartBuilder(ApiContext apiContext,
            String apiUrl) {
        SContext context = apiContext.scontext;
        ServiceContext serviceContext = context.getServiceContext(apiContext.serviceName);
        String cid = serviceContext.getCid();
        HttpRequestMultiPartImpl.HttpRequestMultiPartBuilder builder = new HttpRequestMultiPartImpl.HttpRequestMultiPartBuilder(context, method, apiUrl, serviceContext.getRequestTimeOut())
                .name(name);

        if (cid != null) {
            builder.addHeader(X_SC_CID, cid);
        }

        return builder;
    }

    private static final String X_SC_CID = "x-sc-cid";

}
