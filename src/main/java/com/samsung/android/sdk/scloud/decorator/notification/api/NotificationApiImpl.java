/*
 * Binds each request name to a download job on the /tnc/v1/noticelist path: CHECK_CHANGES as a
 * HEAD request and GET_LIST as a GET whose body is parsed as a JsonObject.
 */
package com.samsung.android.sdk.scloud.decorator.notification.api;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.decorator.notification.api.job.NotificationCheckNoticeChangesJobImpl;
import com.samsung.android.sdk.scloud.decorator.notification.api.job.NotificationGetNoticeListJobImpl;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class NotificationApiImpl extends AbstractApi {
    private static final String API_BASE = "/tnc/v1/noticelist";

    public NotificationApiImpl() {
        super();

        // HEAD returns headers only, so the change check reads status and ETag without downloading
        // the list.
        addDownload(new NotificationCheckNoticeChangesJobImpl(HttpRequest.Method.HEAD, "CHECK_CHANGES", API_BASE));
        addDownload(new NotificationGetNoticeListJobImpl(HttpRequest.Method.GET, "GET_LIST", API_BASE, JsonObject.class));
    }
}
