/*
 * Builds Volley string requests with the same Authorization, X-AnchorMailbox and User-Agent
 * headers as the JSON variant, but with no Prefer header and no body. The nested Builder gathers
 * the values, and build() picks GET when no method is set. No retry policy is set here, so
 * Volley's default timeout and retries apply.
 */
package com.samsung.android.app.reminder.data.sync.graph.api;

import android.text.TextUtils;

import com.samsung.android.app.reminder.data.sync.graph.GraphContract;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

public class StringRequestWithHeader extends StringRequest {
    private String mAccessToken;
    private String mUserEmail;
    private String mUserAgent;

    /**
     * Used when the Builder has an explicit method.
     */
    private StringRequestWithHeader(int method, String url, Response.Listener responseCallback,
            Response.ErrorListener errorCallback, String accessToken, String userEmail, String userAgent) {

        super(method, url, responseCallback, errorCallback);

        mAccessToken = accessToken;
        mUserEmail = userEmail;
        mUserAgent = userAgent;
    }

    /**
     * Used when no method was set, so the request is always a GET.
     */
    private StringRequestWithHeader(String url,
            Response.Listener responseCallback, Response.ErrorListener errorCallback,
            String accessToken, String userEmail, String userAgent) {

        // GET
        super(0, url, responseCallback, errorCallback);

        mAccessToken = accessToken;
        mUserEmail = userEmail;
        mUserAgent = userAgent;
    }

    /**
     * A fresh map on each call; null or empty values produce no header.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        // The token is sent as a Bearer credential exactly as stored.
        if (!TextUtils.isEmpty(mAccessToken)) {
            headers.put("Authorization", "Bearer " + mAccessToken);
        }

        if (!TextUtils.isEmpty(mUserEmail)) {
            headers.put("X-AnchorMailbox", mUserEmail);
        }

        if (!TextUtils.isEmpty(mUserAgent)) {
            headers.put("User-Agent", mUserAgent);
        }

        return headers;
    }

    public static class Builder {
        private String mUrl;
        /**
         * Left null until setMethod, which is what makes build() fall back to GET.
         */
        private Integer mMethod = null;
        private Response.Listener mListener;
        private Response.ErrorListener mErrorListener = null;
        private String mAccessToken;
        private String mUserEmail;
        private String mUserAgent;

        /**
         * Returns the plain StringRequest type, so callers cannot reach the header fields
         * afterwards.
         */
        public StringRequest build() {
            if (mMethod == null) {
                return new StringRequestWithHeader(mUrl, mListener, mErrorListener, mAccessToken,
                        mUserEmail, mUserAgent);
            }

            return new StringRequestWithHeader(mMethod, mUrl, mListener, mErrorListener,
                    mAccessToken, mUserEmail, mUserAgent);
        }

        public Builder setAccessToken(String accessToken) {
            mAccessToken = accessToken;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorCallback) {
            mErrorListener = errorCallback;
            return this;
        }

        public Builder setListener(Response.Listener responseCallback) {
            mListener = responseCallback;
            return this;
        }

        public Builder setMethod(int method) {
            mMethod = method;
            return this;
        }

        public Builder setUrl(String url) {
            // Stored already resolved through GraphContract; the raw argument is not kept.
            mUrl = GraphContract.resolveUrl(url);
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public Builder setUserEmail(String userEmail) {
            mUserEmail = userEmail;
            return this;
        }
    }
}
