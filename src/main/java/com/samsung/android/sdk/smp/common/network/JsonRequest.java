package com.samsung.android.sdk.smp.common.network;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * {@code JsonRequest} supports to exchange json data.
 */
public final class JsonRequest extends com.android.volley.toolbox.JsonRequest {

    /**
     * Creates an instance.
     *
     * @param method A Method to use for the request
     * @param url URL of the request to make
     * @param requestBody User data
     * @param listener Event listener when a response is received
     * @param errorListener Event listener when error response is received
     */
    public JsonRequest(int method, String url, String requestBody,
            Response.Listener listener, Response.ErrorListener errorListener) {
        // The body string is handed to the superclass unchanged.
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a new map on each call, so headers from the superclass are not merged in.
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json");
        return params;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset is chosen using the response headers, with UTF-8 passed in as the default.
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is not supported, the bytes are decoded with the platform
            // default charset.
            parsed = new String(response.data);
        }
        Cache.Entry cacheHeaderEntry = HttpHeaderParser.parseCacheHeaders(response);
        return Response.success(parsed, cacheHeaderEntry);
    }
}
