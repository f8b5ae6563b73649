/*
 * Registers the read requests CHECK_CHANGES and GET_LIST, the names SamsungCloudNotification puts
 * in ApiContext.name, and supplies the NotificationApiImpl that maps those names to HTTP jobs.
 */
package com.samsung.android.sdk.scloud.decorator.notification.api;

import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiControl;

public class NotificationApiControlImpl extends ApiControl.AbstractApiControl {
    private final Api api;

    public NotificationApiControlImpl() {
        api = new NotificationApiImpl();

        // Read
        add(new ReadRequest("CHECK_CHANGES"));
        add(new ReadRequest("GET_LIST"));

    }

    @Override
    public Api getApi() {
        return api;
    }
}
