/*
 * Registers one POST job named "DELETE" with base path /data/v2/, which ForceDeleteJobImpl extends
 * into the full delete URL.
 */
package com.samsung.android.app.reminder.data.sync.core.api;

import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class DeleteDataApiImpl extends AbstractApi {
    public DeleteDataApiImpl() {
        addDelete(new ForceDeleteJobImpl(HttpRequest.Method.POST, "DELETE",
                "/data/v2/"));
    }
}
