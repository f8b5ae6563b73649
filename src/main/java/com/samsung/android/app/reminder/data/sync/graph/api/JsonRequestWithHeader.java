/*
 * Builds Volley JSON requests that carry Graph auth and routing headers. A caller fills the nested
 * Builder, and build() may log the body and then picks a constructor. A null method in the Builder
 * lets the body decide between GET and POST; a set method is used as given. Volley then calls
 * getHeaders when it sends the request, so each header reflects the fields captured at build time.
 * Both constructors set an 80-second timeout, and with a negative retry count Volley's
 * DefaultRetryPolicy allows no retry, so the first failure reaches the error listener.
 */
package com.samsung.android.app.reminder.data.sync.graph.api;

import app.log2.Logger2;

import android.text.TextUtils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.GraphContract;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JsonRequestWithHeader extends JsonObjectRequest {
    private static final String TAG = "JsonRequestWithHeader";

    /**
     * Each of these four fields may be null or empty, and then its header is left out.
     */
    private String mAccessToken;
    private String mUserEmail;
    private String mUserAgent;
    private String mMaxPageSize;

    /**
     * Used when no explicit method was set on the Builder.
     */
    private JsonRequestWithHeader(String url, JSONObject requestJson,
            Response.Listener responseCallback, Response.ErrorListener errorCallback,
            String accessToken, String userEmail, String userAgent, String maxPageSize) {

        // without a body the request is sent as GET (0), otherwise as POST (1)
        super(requestJson == null ? 0 : 1, url,
                requestJson,
                responseCallback, errorCallback);

        mAccessToken = accessToken;
        mUserEmail = userEmail;
        mUserAgent = userAgent;
        mMaxPageSize = maxPageSize;
        setRetryPolicy(new DefaultRetryPolicy(80000, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Used for an explicit Volley method constant, such as DELETE, where the body alone cannot
     * choose.
     */
    private JsonRequestWithHeader(int method, String url, JSONObject requestJson,
            Response.Listener responseCallback, Response.ErrorListener errorCallback,
            String accessToken, String userEmail, String userAgent, String maxPageSize) {

        super(method, url, requestJson,
                responseCallback, errorCallback);

        mAccessToken = accessToken;
        mUserEmail = userEmail;
        mUserAgent = userAgent;
        mMaxPageSize = maxPageSize;
        setRetryPolicy(new DefaultRetryPolicy(80000, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds a new map on every call, and TextUtils.isEmpty treats null and "" alike as absent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        if (!TextUtils.isEmpty(mAccessToken)) {
            headers.put("Authorization", "Bearer " + mAccessToken);
        }

        if (!TextUtils.isEmpty(mUserEmail)) {
            // Sent only when an email is known; a request without one goes out with no mailbox
            // hint.
            headers.put("X-AnchorMailbox", mUserEmail);
        }

        if (!TextUtils.isEmpty(mUserAgent)) {
            headers.put("User-Agent", mUserAgent);
        }

        if (!TextUtils.isEmpty(mMaxPageSize)) {
            // The stored string becomes the whole Prefer header value, so callers must pass a
            // complete preference and not just a number.
            headers.put("Prefer", mMaxPageSize);
        }

        return headers;
    }

    public static class Builder {
        /**
         * A null method means "choose by body" and is not a default of GET.
         */
        private Integer mMethod = null;
        private String mUrl;
        private JSONObject mJsonRequest = null;
        private Response.Listener mListener;
        private Response.ErrorListener mErrorListener = null;
        private String mAccessToken;
        private String mUserEmail;
        private String mUserAgent;
        private String mPageMaxSize;

        /**
         * Nothing is validated here, so a missing URL or listener is passed to Volley as null.
         */
        public JsonObjectRequest build() {
            // The body is logged only when there is one and the build is not a user build.
            if (mJsonRequest != null && !Logger2.isUserBuild()) {
                try {
                    // toString(3) pretty-prints with three-space indentation.
                    GraphLogger.i(TAG,
                            "Request: " + System.lineSeparator() + mJsonRequest.toString(3));
                } catch (JSONException e) {
                    // If pretty-printing fails, the compact form is logged instead, so logging
                    // never stops the request.
                    GraphLogger.i(TAG, "Request: " + mJsonRequest);
                }
            }

            if (mMethod == null) {
                return new JsonRequestWithHeader(mUrl, mJsonRequest, mListener, mErrorListener,
                        mAccessToken, mUserEmail, mUserAgent, mPageMaxSize);
            }

            return new JsonRequestWithHeader(mMethod, mUrl, mJsonRequest, mListener, mErrorListener,
                    mAccessToken, mUserEmail, mUserAgent, mPageMaxSize);
        }

        public Builder setAccessToken(String accessToken) {
            mAccessToken = accessToken;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorCallback) {
            mErrorListener = errorCallback;
            return this;
        }

        public Builder setJsonRequest(JSONObject jsonRequest) {
            mJsonRequest = jsonRequest;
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

        public Builder setPageMaxSize(String pageMaxSize) {
            mPageMaxSize = pageMaxSize;
            return this;
        }

        public Builder setUrl(String url) {
            // The URL is stored already resolved through GraphContract, so setting it twice keeps
            // only the last resolved value.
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
