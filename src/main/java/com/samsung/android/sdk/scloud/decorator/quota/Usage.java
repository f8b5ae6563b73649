/*
 * Requests the TOTAL_USAGE report through ApiControl.read and returns the QuotaInfo handed to the
 * response listener. Before returning it, the listener copies the quota limit and the total used
 * size into the deprecated totalSize and currentUsage fields. The no-argument get passes no
 * network status listener.
 */
package com.samsung.android.sdk.scloud.decorator.quota;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;

public class Usage {
    private SContext scontext;

    private ApiControl apiControl;

    /**
     * Holder that lets the anonymous listener hand its response back to get.
     */
    public static class Result {
        QuotaInfo quotaInfo;

        private Result() {
        }
    }

    public QuotaInfo get() throws SamsungCloudException {
        return get(null);
    }

    public QuotaInfo get(final NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        ApiContext context = new ApiContext();
        context.scontext = scontext;
        context.name = "TOTAL_USAGE";
        final Result result = new Result();

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<QuotaInfo>() {
            @Override
            public void onResponse(QuotaInfo response) throws SamsungCloudException {
                // Both nested objects are dereferenced here, so the response must contain
                // quota_info and total_info.
                response.totalSize = response.quota_info.size;
                response.currentUsage = response.total_info.size;
                result.quotaInfo = response;
            }

            // Errors leave result.quotaInfo null, and get then returns null.
            @Override
            public void onError(long errorCode, ContentValues additionalErrorInfo) throws SamsungCloudException {
            }
        };

        listeners.networkStatusListener = networkStatusListener;

        apiControl.read(context, listeners);
        // Read right after apiControl.read, so it holds a value only if onResponse ran before read
        // returned.
        return result.quotaInfo;
    }

    public Usage(SContext scontext, ApiControl apiControl) {
        this.scontext = scontext;
        this.apiControl = apiControl;
    }
}
