// Stand-in for the SCSP SDK's HttpRequestImpl and its builder: headers, body parts and listeners of one request.
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.listeners.ProgressListener;
import com.samsung.scsp.framework.core.listeners.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestImpl implements HttpRequest {

    private static final class Part {
        final String contentType;
        final Object content;
        final Map<String, String> headers;

        Part(String contentType, Object content, Map<String, String> headers) {
            this.contentType = contentType;
            this.content = content;
            this.headers = headers;
        }
    }

    private final String name;
    private final Method method;
    private String url;
    private final int timeOut;
    private final List<String> headerKeys;
    private final List<String> headerValues;
    private final List<Part> parts;
    private final long range;
    private final long length;
    private final ResponseListener responseListener;
    private final NetworkStatusListener networkStatusListener;
    private final ProgressListener progressListener;
    private volatile int rcode;

    protected HttpRequestImpl(HttpRequestBuilder builder) {
        this.name = builder.name;
        this.method = builder.method;
        this.url = builder.url;
        this.timeOut = builder.timeOut;
        this.headerKeys = new ArrayList<>(builder.headers.keySet());
        this.headerValues = new ArrayList<>(builder.headers.values());
        this.parts = new ArrayList<>(builder.parts);
        this.range = builder.range;
        this.length = builder.length;
        this.responseListener = builder.responseListener;
        this.networkStatusListener = builder.networkStatusListener;
        this.progressListener = builder.progressListener;
    }

    @Override public String getName() { return name; }
    @Override public Method getMethod() { return method; }
    @Override public String getUrl() { return url; }
    @Override public void setUrl(String url) { this.url = url; }
    @Override public int getTimeOut() { return timeOut; }
    @Override public int getHeaderCount() { return headerKeys.size(); }
    @Override public String getHeaderKey(int index) { return headerKeys.get(index); }
    @Override public String getHeaderValue(int index) { return headerValues.get(index); }
    @Override public int getPartCount() { return parts.size(); }
    @Override public Object getContent(int index) { return index < parts.size() ? parts.get(index).content : null; }
    @Override public String getContentType(int index) { return index < parts.size() ? parts.get(index).contentType : null; }
    @Override public Map<String, String> getPartHeaders(int index) { return index < parts.size() ? parts.get(index).headers : null; }
    @Override public long getRange() { return range; }
    @Override public long getLength() { return length; }
    @Override public void begin() { rcode = 0; }
    @Override public void end() { }
    @Override public void error(int rcode) { this.rcode = rcode; }
    /** The rcode given to error(), 0 when none. */
    public int getErrorCode() { return rcode; }
    @Override public ResponseListener getResponseListener() { return responseListener; }
    @Override public NetworkStatusListener getNetworkStatusListener() { return networkStatusListener; }
    @Override public ProgressListener getProgressListener() { return progressListener; }

    @Override
    public String toString() {
        return "HttpRequest{" + name + ", " + method + " " + url + "}";
    }

    public static class HttpRequestBuilder {
        private final String name;
        private final Method method;
        private final String url;
        private final int timeOut;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final List<Part> parts = new ArrayList<>();
        private long range;
        private long length;
        private ResponseListener responseListener;
        private NetworkStatusListener networkStatusListener;
        private ProgressListener progressListener;

        public HttpRequestBuilder(String name, Method method, String url, int timeOut) {
            this.name = name;
            this.method = method;
            this.url = url;
            this.timeOut = timeOut;
        }

        public HttpRequestBuilder addHeader(String key, String value) {
            if (key != null && value != null) {
                headers.put(key, value);
            }
            return this;
        }

        public HttpRequestBuilder clearHeader() {
            headers.clear();
            return this;
        }

        public HttpRequestBuilder payload(String contentType, Object content) {
            if (content != null) {
                parts.add(new Part(contentType, content, null));
            }
            return this;
        }

        public HttpRequestBuilder addPart(Map<String, String> partHeaders, String contentType, Object content) {
            parts.add(new Part(contentType, content, partHeaders));
            return this;
        }

        public HttpRequestBuilder range(long range, long length) {
            this.range = range;
            this.length = length;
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
