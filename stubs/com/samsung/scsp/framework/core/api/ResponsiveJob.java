// Stand-in for the SCSP SDK's ResponsiveJob: one request spec (method, path, response type) that builds its
// HttpRequest from an ApiContext, sends it on the SDK's network and hands the parsed body to the listener.
package com.samsung.scsp.framework.core.api;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.HttpRequestImpl;
import com.samsung.scsp.framework.core.network.Network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResponsiveJob implements Network.StreamListener {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    protected final HttpRequest.Method method;
    protected final String name;
    protected final String path;
    protected final Class<?> responseClass;
    private BiFunction urlFunction;
    private volatile Function<ApiContext, Pair<String, String>[]> headerFunction;
    private Function jobHeaderFunction;

    public ResponsiveJob(HttpRequest.Method method, String name, String path, Class<?> responseClass) {
        this.method = method;
        this.name = name;
        this.path = path;
        this.responseClass = responseClass;
    }

    /**
     * A map (e.g. response headers or request parameters) as a JSON tree, for callers that hand it on as
     * one value; used by suppliers run under FaultBarrier.
     */
    public static Object b(Map map) {
        return new com.google.gson.Gson().toJsonTree(map);
    }

    /** A function (ApiContext, url) -> url that gives this job's final URL. */
    protected void attachUrlFunction(BiFunction function) {
        this.urlFunction = function;
    }

    /** A function ApiContext -> Pair<String, String>[] whose headers every request of this job carries. */
    protected void attachHeaderFunction(Function function) {
        this.jobHeaderFunction = function;
    }

    /**
     * A no-argument Function class by name (null when absent): lets a stand-in job use the app-side
     * SDK pieces (e.g. the E2EE header function) without a compile-time link to them.
     */
    protected static Function functionByName(String className) {
        try {
            return (Function) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** The server address plus the spec path, its {name} parts filled from the context parameters. */
    public String getApiUrl(ApiContext context) throws ScspException {
        Matcher matcher = PLACEHOLDER.matcher(path == null ? "" : path);
        StringBuffer url = new StringBuffer(Scsp.getServerUrl());
        while (matcher.find()) {
            String value = context.parameters.getAsString(matcher.group(1));
            matcher.appendReplacement(url, Matcher.quoteReplacement(value == null ? "" : value));
        }
        matcher.appendTail(url);
        return url.toString();
    }

    @SuppressWarnings("unchecked")
    protected HttpRequestImpl.HttpRequestBuilder getHttpRequestBuilder(ApiContext context, String url) {
        HttpRequestImpl.HttpRequestBuilder builder = new HttpRequestImpl.HttpRequestBuilder(context.name, method, url, 60000);
        if (context.scontext != null && context.scontext.getAccountInfoSupplier() != null) {
            builder.addHeader("x-sc-app-id", context.scontext.getAccountInfoSupplier().getAppId());
        }
        for (Function function : new Function[]{jobHeaderFunction, headerFunction}) {
            Pair<String, String>[] headers = function == null ? null : (Pair<String, String>[]) function.apply(context);
            if (headers != null) {
                for (Pair<String, String> header : headers) {
                    builder.addHeader(header.first, header.second);
                }
            }
        }
        return builder;
    }

    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        HttpRequestImpl.HttpRequestBuilder builder = getHttpRequestBuilder(context, getApiUrl(context))
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener);
        if (context.payload != null && !context.payload.isEmpty()) {
            builder.payload("application/json;charset=UTF-8", context.payload);
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    void run(ApiContext context, Listeners listeners, Function<ApiContext, Pair<String, String>[]> headers, BiFunction<ApiContext, String, String> url) throws ScspException {
        this.headerFunction = headers;
        if (url != null && urlFunction == null) {
            urlFunction = url;
        }
        HttpRequest request = createRequest(context, listeners);
        if (urlFunction != null) {
            request.setUrl((String) urlFunction.apply(context, request.getUrl()));
        }
        Network network = context.scontext != null ? context.scontext.getNetwork() : Scsp.getNetwork();
        switch (method) {
            case GET: network.get(request, this); break;
            case POST: network.post(request, this); break;
            case PUT: network.put(request, this); break;
            case DELETE: network.delete(request, this); break;
            case PATCH: network.patch(request, this); break;
            default: network.head(request, this); break;
        }
    }

    /** The body as the spec's response type: a JsonObject, a Gson-made object, or nothing for none. */
    @Override
    @SuppressWarnings("unchecked")
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        if (request.getResponseListener() == null) return;
        Object result = null;
        if (responseClass != null && responseClass != Void.class) {
            Response response = new Response(stream);
            result = responseClass == JsonObject.class ? response.toJson()
                    : responseClass == String.class ? response.toString() : response.create(responseClass);
        }
        request.getResponseListener().onResponse(result);
    }
}
