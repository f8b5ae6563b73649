/*
 * Job that sends its request and then gets errors, the reply stream and transfer progress through
 * callbacks on itself. execute asks createRequest for the request, picks the Network call by HTTP
 * method, and passes this job in all three listener slots. Each Network callback forwards to a
 * handle method. Errors go to a default error listener, and streams are parsed into the response
 * class and given to the request's ResponseListener. Progress goes to handleProgress, which
 * subclasses must supply.
 */
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.network.Network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class ProgressiveJob extends AbstractJob
        implements Network.TransferListener, Network.StreamListener, Network.ErrorListener {

    /**
     * Tag for logs and for the default error listener, taken from the concrete subclass's simple
     * name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Class the reply body is parsed into. It is null when the job is built with the
     * three-argument constructor, and handleStream then throws unless a subclass overrides it.
     */
    private final Class responseClass;

    public ProgressiveJob(HttpRequest.Method method, String name, String apiPath) {
        this(method, name, apiPath, null);
    }

    public ProgressiveJob(HttpRequest.Method method, String name, String apiPath, Class responseClass) {
        super(method, name, apiPath);
        this.responseClass = responseClass;
    }

    @Override
    public final void execute(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        HttpRequest request = createRequest(context, listeners);
        // A method with no case here sends nothing and returns without error.
        switch (request.getMethod()) {

            case GET:
                context.scontext.getNetwork().get(request, this, this, this);
                break;
            case POST:
                context.scontext.getNetwork().post(request, this, this, this);
                break;
            case PUT:
                context.scontext.getNetwork().put(request, this, this, this);
                break;
            case DELETE:
                context.scontext.getNetwork().delete(request, this, this, this);
                break;
            case PATCH:
                context.scontext.getNetwork().patch(request, this, this, this);
                break;
            case BATCH:
                context.scontext.getNetwork().batch(request, this, this, this);
                break;
            case HEAD:
                context.scontext.getNetwork().head(request, this, this, this);
                break;

        }

    }

    public void handleError(HttpRequest request, Map<String, List<String>> headers, int statusCode, String errorMessage)
            throws SamsungCloudException {
        // Overridable hook. By default a new DefaultErrorListener tagged with this class name
        // handles the error.
        new Network.DefaultErrorListener(TAG).onError(request, headers, statusCode, errorMessage);
    }

    public abstract void handleProgress(HttpRequest request, Map<String, List<String>> headers, long filesize, long bytesWritten)
            throws SamsungCloudException;

    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream)
            throws SamsungCloudException {
        if (responseClass == null) {
            throw new SamsungCloudException("There is no response class.", 999999999L);
        }
        // The parsed object goes to the ResponseListener held by the request, not to a listener
        // stored on the job.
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
    public void onTransferred(HttpRequest request, Map<String, List<String>> headers, long filesize, long bytesWritten)
            throws SamsungCloudException {
        handleProgress(request, headers, filesize, bytesWritten);
    }
}
