package com.samsung.android.sdk.smp.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * {@code BinaryRequest} supports to send with zipped data.
 */
public final class BinaryRequest extends StringRequest {
    /** HTTP header content type */
    public final String contentType = "application/json; charset=utf-8";

    /** send data. */
    public final byte[] body;

    /**
     * Creates an instance.
     *
     * @param method A Method to use
     * @param url URL of the request to make
     * @param body Post body data
     * @param listener Event listener when a response is received
     * @param errorListener Event listener when error response is received
     */
    public BinaryRequest(int method, String url, byte[] body, RequestFuture listener,
            RequestFuture errorListener) {
        // The body is sent exactly as given and nothing here compresses it, so it must already be
        // gzip data to match the Content-Encoding header.
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public String getBodyContentType() {
        // This is the type of the content before gzip encoding.
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a new map on each call that holds only the Content-Encoding header.
        Map<String, String> params = new HashMap<>();
        params.put("Content-Encoding", "gzip");
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The reply is JSON, so UTF-8 is the default charset, as in JsonRequest.
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

}
