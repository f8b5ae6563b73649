// Stand-in for the Samsung Cloud SDK's HttpRequest: one request as the jobs build it and the network sends it.
package com.samsung.android.sdk.scloud.network;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ProgressListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;

import java.util.Map;

public interface HttpRequest {

    enum Method {
        GET, POST, PUT, DELETE, PATCH, BATCH, HEAD
    }

    int getId();

    String getName();

    Method getMethod();

    String getUrl();

    void setUrl(String url);

    int getTimeOut();

    Map<String, String> getHeaders();

    ContentValues getApiParams();

    Map<String, Object> getParams();

    String getContentType();

    /** The body: a String, a File, or null for none. */
    Object getContent();

    Long getRange();

    String getNextOffset();

    void setNextOffset(String nextOffset);

    boolean isErrorHandleExcepted();

    ResponseListener getResponseListener();

    NetworkStatusListener getNetworkStatusListener();

    ProgressListener getProgressListener();
}
