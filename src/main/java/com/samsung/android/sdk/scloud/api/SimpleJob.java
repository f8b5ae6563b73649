/*
 * Job that sends its request with only a default error listener and passes no stream or transfer
 * listener. Subclasses supply createRequest, while execute and stop are final.
 */
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.network.Network;

public abstract class SimpleJob extends AbstractJob {

    public SimpleJob(HttpRequest.Method method, String name, String apiPath) {
        super(method, name, apiPath);
    }

    @Override
    public final void execute(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        // Tagged with the job name, unlike the progressive and responsive jobs, which use the
        // class name.
        Network.DefaultErrorListener errorListener = new Network.DefaultErrorListener(name);
        HttpRequest request = createRequest(context, listeners);

        // A method with no case here sends nothing.
        switch (request.getMethod()) {
            case GET:
                context.scontext.getNetwork().get(request, errorListener, null, null);
                break;
            case POST:
                context.scontext.getNetwork().post(request, errorListener, null, null);
                break;
            case PUT:
                context.scontext.getNetwork().put(request, errorListener, null, null);
                break;
            case DELETE:
                context.scontext.getNetwork().delete(request, errorListener, null, null);
                break;
            case PATCH:
                context.scontext.getNetwork().patch(request, errorListener, null, null);
                break;
            case BATCH:
                context.scontext.getNetwork().batch(request, errorListener, null, null);
                break;
            case HEAD:
                context.scontext.getNetwork().head(request, errorListener, null, null);
                break;
        }

    }

    @Override
    public final void stop() {
        // Stop only logs and has no effect on a request already sent.
        LOG.e(name, "Nothing happened.[stopping this api request is not provided].");
    }

}
