/*
 * Reuses the upload-token request of FileIssueUploadTokenJobImpl but points it at a table-specific
 * tokens endpoint. createRequest stores the ApiContext in a field before delegating, and getApiUrl
 * reads the table name from that stored context and appends it and /tokens to the parent URL.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.file.job.FileIssueUploadTokenJobImpl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class DataUploadCheckJobImpl extends FileIssueUploadTokenJobImpl {
    private String TOKENS = "/tokens";
    /**
     * Set on each createRequest call; getApiUrl reads it, so getApiUrl needs createRequest to have
     * run on this instance first.
     */
    private ApiContext apiContext;
    public DataUploadCheckJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        this.apiContext = apiContext;
        return super.createRequest(apiContext, listeners);
    }

    @Override
    public String getApiUrl(SContext scontext) {
        // With a parent URL U and tablename "notes" the result is Unotes/tokens.
        return super.getApiUrl(scontext) + apiContext.apiParams.getAsString("tablename") + TOKENS;
    }
}
