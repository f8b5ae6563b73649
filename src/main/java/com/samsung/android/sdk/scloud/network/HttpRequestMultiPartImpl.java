// Stand-in for the Samsung Cloud SDK's HttpRequestMultiPartImpl: a request whose body is a list of parts.
package com.samsung.android.sdk.scloud.network;

import com.samsung.android.sdk.scloud.context.SContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpRequestMultiPartImpl extends HttpRequestImpl {

    /** One part: its headers and its body (a String or a File). */
    public static class Part {
        public final Map<String, String> headers;
        public final Object body;

        public Part(Map<String, String> headers, Object body) {
            this.headers = headers;
            this.body = body;
        }
    }

    private final List<Part> parts;

    private HttpRequestMultiPartImpl(HttpRequestMultiPartBuilder builder) {
        super(builder);
        this.parts = Collections.unmodifiableList(new ArrayList<>(builder.parts));
    }

    public int getPartCount() {
        return parts.size();
    }

    public Map<String, String> getPartHeaders(int index) {
        return parts.get(index).headers;
    }

    public Object getPartBody(int index) {
        return parts.get(index).body;
    }

    public static class HttpRequestMultiPartBuilder extends HttpRequestBuilder {
        private final List<Part> parts = new ArrayList<>();

        public HttpRequestMultiPartBuilder(SContext context, HttpRequest.Method method, String url, int timeOut) {
            super(context, method, url, timeOut);
        }

        @Override
        public HttpRequestMultiPartBuilder name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public HttpRequestMultiPartBuilder addHeader(String key, String value) {
            super.addHeader(key, value);
            return this;
        }

        public HttpRequestMultiPartBuilder addPart(Map<String, String> headers, Object body) {
            parts.add(new Part(headers, body));
            return this;
        }

        @Override
        public HttpRequest build() {
            return new HttpRequestMultiPartImpl(this);
        }
    }
}
