// Stand-in for the Samsung Cloud SDK's HttpRequestImpl and its builder (account headers come from the SContext).
package com.samsung.android.sdk.scloud.network;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ProgressListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpRequestImpl implements HttpRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final String name;
    private final Method method;
    private String url;
    private final int timeOut;
    private final Map<String, String> headers;
    private final ContentValues apiParams;
    private final Map<String, Object> params;
    private final String contentType;
    private final Object content;
    private final Long range;
    private final boolean errorHandleExcepted;
    private final ResponseListener responseListener;
    private final NetworkStatusListener networkStatusListener;
    private final ProgressListener progressListener;
    private String nextOffset;

    protected HttpRequestImpl(HttpRequestBuilder builder) {
        this.name = builder.name;
        this.method = builder.method;
        this.url = builder.url;
        this.timeOut = builder.timeOut;
        this.headers = new LinkedHashMap<>(builder.headers);
        this.apiParams = builder.apiParams;
        this.params = new HashMap<>(builder.params);
        this.contentType = builder.contentType;
        this.content = builder.content;
        this.range = builder.range;
        this.errorHandleExcepted = builder.exceptErrorHandle;
        this.responseListener = builder.responseListener;
        this.networkStatusListener = builder.networkStatusListener;
        this.progressListener = builder.progressListener;
    }

    @Override public int getId() { return id; }
    @Override public String getName() { return name; }
    @Override public Method getMethod() { return method; }
    @Override public String getUrl() { return url; }
    @Override public void setUrl(String url) { this.url = url; }
    @Override public int getTimeOut() { return timeOut; }
    @Override public Map<String, String> getHeaders() { return headers; }
    @Override public ContentValues getApiParams() { return apiParams; }
    @Override public Map<String, Object> getParams() { return params; }
    @Override public String getContentType() { return contentType; }
    @Override public Object getContent() { return content; }
    @Override public Long getRange() { return range; }
    @Override public String getNextOffset() { return nextOffset; }
    @Override public void setNextOffset(String nextOffset) { this.nextOffset = nextOffset; }
    @Override public boolean isErrorHandleExcepted() { return errorHandleExcepted; }
    @Override public ResponseListener getResponseListener() { return responseListener; }
    @Override public NetworkStatusListener getNetworkStatusListener() { return networkStatusListener; }
    @Override public ProgressListener getProgressListener() { return progressListener; }

    @Override
    public String toString() {
        return "HttpRequest{" + id + ", " + name + ", " + method + " " + url + "}";
    }

    public static class HttpRequestBuilder {
        private final Method method;
        private final String url;
        private final int timeOut;
        private String name;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, Object> params = new HashMap<>();
        private ContentValues apiParams = new ContentValues();
        private String contentType;
        private Object content;
        private Long range;
        private boolean exceptErrorHandle;
        private ResponseListener responseListener;
        private NetworkStatusListener networkStatusListener;
        private ProgressListener progressListener;
        private final SContext context;

        public HttpRequestBuilder(SContext context, Method method, String url, int timeOut) {
            this.context = context;
            this.method = method;
            this.url = url;
            this.timeOut = timeOut;
            includeUserInfo(true);
        }

        /** Adds (true) or removes (false) the account and device headers of the SContext. */
        public HttpRequestBuilder includeUserInfo(boolean include) {
            if (include && context != null) {
                putIfNotNull("Authorization", context.getAccountToken() == null ? null : "Bearer " + context.getAccountToken());
                putIfNotNull("x-sc-uid", context.getUserId());
                putIfNotNull("x-sc-app-id", context.getAppId());
                putIfNotNull("x-sc-dvc-id", context.getDeviceId());
                putIfNotNull("User-Agent", context.getUserAgent());
            } else {
                headers.remove("Authorization");
                headers.remove("x-sc-uid");
                headers.remove("x-sc-dvc-id");
            }
            return this;
        }

        private void putIfNotNull(String key, String value) {
            if (value != null) {
                headers.put(key, value);
            }
        }

        public HttpRequestBuilder name(String name) {
            this.name = name;
            return this;
        }

        public HttpRequestBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public HttpRequestBuilder addHeaderMap(Map<String, String> map) {
            if (map != null) {
                headers.putAll(map);
            }
            return this;
        }

        public HttpRequestBuilder removeHeader(String key) {
            headers.remove(key);
            return this;
        }

        public HttpRequestBuilder clearHeader() {
            headers.clear();
            return this;
        }

        public HttpRequestBuilder addParameterMap(Map<String, ?> map) {
            if (map != null) {
                params.putAll(map);
            }
            return this;
        }

        public HttpRequestBuilder apiParams(ContentValues apiParams) {
            this.apiParams = apiParams;
            return this;
        }

        /** Requests the body from this byte offset on (a Range header). */
        public HttpRequestBuilder addRange(Long rangeStart) {
            this.range = rangeStart;
            if (rangeStart != null) {
                headers.put("Range", "bytes=" + rangeStart + "-");
            }
            return this;
        }

        public HttpRequestBuilder payload(String contentType, String body) {
            this.contentType = contentType;
            this.content = body;
            return this;
        }

        public HttpRequestBuilder payload(String contentType, java.io.File file) {
            this.contentType = contentType;
            this.content = file;
            return this;
        }

        /** With true, error statuses go to the stream listener instead of the error listener. */
        public HttpRequestBuilder exceptErrorHandle(boolean except) {
            this.exceptErrorHandle = except;
            return this;
        }

        public HttpRequestBuilder responseListener(ResponseListener listener) {
            this.responseListener = listener;
            return this;
        }

        public HttpRequestBuilder networkStatusListener(NetworkStatusListener listener) {
            this.networkStatusListener = listener;
            return this;
        }

        public HttpRequestBuilder progressListener(ProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequestImpl(this);
        }
    }
}
