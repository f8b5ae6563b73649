/*
 * Job whose replies arrive as a whole stream or as an error, with no progress reporting. execute
 * gets the request from createRequest and calls the Network method for its HTTP method. It gives
 * itself as error and stream listener and null in the third slot, which ProgressiveJob fills with
 * itself as transfer listener. The stream is parsed into the response class and handed to the
 * request's ResponseListener. Errors go to a default error listener tagged with the subclass name.
 */
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.network.Network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class ResponsiveJob extends AbstractJob
        implements Network.StreamListener, Network.ErrorListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Null when the job is built with the three-argument constructor; handleStream then throws
     * unless a subclass overrides it.
     */
    private final Class responseClass;

    public ResponsiveJob(HttpRequest.Method method, String name, String apiPath) {
        this(method, name, apiPath, null);
    }

    public ResponsiveJob(HttpRequest.Method method, String name, String apiPath, Class responseClass) {
        super(method, name, apiPath);
        this.responseClass = responseClass;
    }

    @Override
    public final void execute(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        HttpRequest request = createRequest(context, listeners);

        // A method with no case here sends nothing.
        switch (request.getMethod()) {
            case GET:
                context.scontext.getNetwork().get(request, this, this, null);
                break;
            case POST:
                context.scontext.getNetwork().post(request, this, this, null);
                break;
            case PUT:
                context.scontext.getNetwork().put(request, this, this, null);
                break;
            case DELETE:
                context.scontext.getNetwork().delete(request, this, this, null);
                break;
            case PATCH:
                context.scontext.getNetwork().patch(request, this, this, null);
                break;
            case BATCH:
                context.scontext.getNetwork().batch(request, this, this, null);
                break;
            case HEAD:
                context.scontext.getNetwork().head(request, this, this, null);
                break;
        }

    }

    public void handleError(HttpRequest request, Map<String, List<String>> headers, int statusCode, String errorMessage)
            throws SamsungCloudException {
        // Overridable hook. By default a new DefaultErrorListener tagged with the class name
        // handles the error.
        new Network.DefaultErrorListener(TAG).onError(request, headers, statusCode, errorMessage);
    }

    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream)
            throws SamsungCloudException {

        if (responseClass == null) {
            throw new SamsungCloudException("There is no response class.", 999999999L);
        }
        // The ResponseListener comes from the request itself, so each request's own listener gets
        // the parsed object.
        new SimpleStreamListener(TAG, request.getResponseListener(), responseClass).onStream(request, headers, inputStream);
    }

    @Override
    public void onError(HttpRequest request, Map<String, List<String>> headers, int statusCode, String errorMessage)
            throws SamsungCloudException {
        handleError(request, headers, statusCode, errorMessage);
    }

    @Override
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream)
            throws SamsungCloudException {
        handleStream(request, headers, inputStream);
    }

    @Override
    public final void stop() {
        LOG.e(TAG, "Nothing happened.[stopping this api request is not provided].");
    }
}
