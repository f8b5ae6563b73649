// Stand-in for the SCSP SDK's HttpRequest: one request as the jobs build it and the Network sends it.
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.listeners.ProgressListener;
import com.samsung.scsp.framework.core.listeners.ResponseListener;

import java.util.Map;

public interface HttpRequest {

    enum Method {
        GET, POST, PUT, DELETE, PATCH, HEAD
    }

    String getName();

    Method getMethod();

    String getUrl();

    void setUrl(String url);

    int getTimeOut();

    int getHeaderCount();

    String getHeaderKey(int index);

    String getHeaderValue(int index);

    /** Number of body parts; more than one makes a multipart body. */
    int getPartCount();

    /** The body of a part: a String, a File, a FileInputStream, or null. */
    Object getContent(int index);

    String getContentType(int index);

    Map<String, String> getPartHeaders(int index);

    /** Byte offset the body starts from (0 for the whole body). */
    long getRange();

    /** Bytes to send; 0 or less means up to the end of the body. */
    long getLength();

    /** Called just before the request goes out. */
    void begin();

    /** Called after the response was handled. */
    void end();

    /** Called with the result code when the request failed. */
    void error(int rcode);

    ResponseListener getResponseListener();

    NetworkStatusListener getNetworkStatusListener();

    ProgressListener getProgressListener();
}
