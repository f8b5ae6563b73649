package com.samsung.android.sdk.smp.common.network;

import com.android.volley.toolbox.g_2;
import com.android.volley.toolbox.k_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import o2.a_2;
import o2.j_2;
import o2.o_2;
import o2.p_2;
import o2.q_2;

/**
 * {@code JsonRequest} supports to exchange json data.
 */
public final class JsonRequest extends k_2 {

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
            p_2 listener, o_2 errorListener) {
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
    public q_2 parseNetworkResponse(j_2 response) {
        String parsed;
        try {
            // The charset is chosen using the response headers, with ISO-8859-1 passed in as well.
            parsed = new String(response.b,
                    g_2.b("ISO-8859-1", response.c));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is not supported, the bytes are decoded with the platform
            // default charset.
            parsed = new String(response.b);
        }
        a_2 cacheHeaderEntry = g_2.a(response);
        return new q_2(parsed, cacheHeaderEntry);
    }
}
