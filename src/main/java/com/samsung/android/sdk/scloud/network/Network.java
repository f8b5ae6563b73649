// Stand-in for the Samsung Cloud SDK's Network: the transport the jobs hand their requests to, and its callbacks.
package com.samsung.android.sdk.scloud.network;

import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface Network {

    interface StreamListener {
        void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream)
                throws SamsungCloudException;
    }

    interface ErrorListener {
        void onError(HttpRequest request, Map<String, List<String>> headers, int statusCode, String errorMessage)
                throws SamsungCloudException;
    }

    interface TransferListener {
        void onTransferred(HttpRequest request, Map<String, List<String>> headers, long fileSize, long bytesWritten)
                throws SamsungCloudException;
    }

    /** Logs the failure and throws it as a SamsungCloudException with the status as its type. */
    class DefaultErrorListener implements ErrorListener {
        private final String tag;

        public DefaultErrorListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onError(HttpRequest request, Map<String, List<String>> headers, int statusCode, String errorMessage)
                throws SamsungCloudException {
            LOG.e(tag, "[onError] " + (request == null ? "" : request.getName()) + " : " + statusCode + ", " + errorMessage);
            throw new SamsungCloudException(errorMessage, statusCode);
        }
    }

    /** Headers sent with every request of this network (user agent and the like). */
    void initialize(Map<String, String> defaultHeaders);

    void get(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    void post(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    void put(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    void delete(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    void patch(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    void batch(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    void head(HttpRequest request, ErrorListener errorListener, StreamListener streamListener, TransferListener transferListener)
            throws SamsungCloudException;

    /** Closes the open connections. */
    void close();

    /** Closes the open connections, waiting at most this long for running requests. */
    void close(int timeoutInSec);
}
