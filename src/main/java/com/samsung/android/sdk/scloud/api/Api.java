// Stand-in for the Samsung Cloud SDK's Api: the four kinds of operation an API offers, chosen by the context's name.
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;

public interface Api {
    void upload(ApiContext context, Listeners listeners) throws SamsungCloudException;

    void download(ApiContext context, Listeners listeners) throws SamsungCloudException;

    void update(ApiContext context, Listeners listeners) throws SamsungCloudException;

    void delete(ApiContext context, Listeners listeners) throws SamsungCloudException;

    void stop() throws SamsungCloudException;
}
