/*
 * Creates sessions that reuse the parent's construction unchanged and differ only in the
 * authorization status they report.
 */
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.HashSet;

public class SeMobileServiceVstSessionImpl extends SeMobileServiceSessionImpl {
    public SeMobileServiceVstSessionImpl(Context ctx, HashSet<String> serviceList,
            String applicationId, SeMobileServiceSession.ConnectionResultCallback connectionResultCallback) {
        super(ctx, serviceList, applicationId, connectionResultCallback);
    }

    /**
     * Always returns 3, whatever the session's state or services.
     */
    @Override
    public int getAuthorized() {
        return 3;
    }
}
