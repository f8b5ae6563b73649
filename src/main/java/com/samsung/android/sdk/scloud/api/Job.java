// Stand-in for the Samsung Cloud SDK's Job: one API operation that builds its request and runs it.
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public interface Job {
    HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException;

    void execute(ApiContext context, Listeners listeners) throws SamsungCloudException;

    void stop();
}
