// Stand-in for the SCSP SDK's Network: the transport the jobs hand their requests to, and its callbacks.
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.ScspException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface Network {

    interface StreamListener {
        void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream) throws ScspException;
    }

    interface ErrorListener {
        void onError(HttpRequest request, Map<String, List<String>> headers, int status, InputStream errorStream) throws ScspException;
    }

    void get(HttpRequest request, StreamListener streamListener) throws ScspException;

    void post(HttpRequest request, StreamListener streamListener) throws ScspException;

    void put(HttpRequest request, StreamListener streamListener) throws ScspException;

    void delete(HttpRequest request, StreamListener streamListener) throws ScspException;

    void patch(HttpRequest request, StreamListener streamListener) throws ScspException;

    void head(HttpRequest request, StreamListener streamListener) throws ScspException;

    /** Cancels every running request. */
    void close();

    /** Cancels the running request with this number. */
    void close(int reqNum);

    /**
     * The network used when the app gives none: no cloud server can be reached from this build, so
     * every request fails the way an unreachable server does (rcode 60000000, after request.error).
     */
    class Offline implements Network {
        private static ScspException fail(HttpRequest request) {
            if (request != null) {
                request.error(60000000);
            }
            return new ScspException(60000000, "IOException occurred during network use: no network.");
        }

        @Override public void get(HttpRequest request, StreamListener streamListener) { throw fail(request); }
        @Override public void post(HttpRequest request, StreamListener streamListener) { throw fail(request); }
        @Override public void put(HttpRequest request, StreamListener streamListener) { throw fail(request); }
        @Override public void delete(HttpRequest request, StreamListener streamListener) { throw fail(request); }
        @Override public void patch(HttpRequest request, StreamListener streamListener) { throw fail(request); }
        @Override public void head(HttpRequest request, StreamListener streamListener) { throw fail(request); }
        @Override public void close() { }
        @Override public void close(int reqNum) { }
    }
}
