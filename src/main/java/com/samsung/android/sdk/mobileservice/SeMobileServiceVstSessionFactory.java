/*
 * Builds sessions with a narrowed service set. The constructor removes "AuthService", addService
 * admits only "SocialService", and build passes the list, app id and callback to
 * SeMobileServiceVstSessionImpl.
 */
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.util.SdkLog;

public class SeMobileServiceVstSessionFactory extends SeMobileServiceSessionFactory {
    private static final String TAG = "SeMobileServiceVstSessionFactory";

    public SeMobileServiceVstSessionFactory(Context context, SeMobileServiceSession.ConnectionResultCallback connectionResultCallback) {
        super(context, connectionResultCallback);
        // Removing a name that is absent leaves the set unchanged.
        mServiceList.remove("AuthService");//remove auth service
    }

    @Override
    public SeMobileServiceSession build() {
        // With no context, build returns null instead of throwing, so callers must check the
        // result.
        if (mCtx == null) {
            SdkLog.d(TAG, "context is null");
            return null;
        }

        SeMobileServiceSession session = new SeMobileServiceVstSessionImpl(mCtx, mServiceList, mAppId, mConnectionResultCallback);
        SdkLog.d(TAG, "build " + mServiceList.toString());

        return session;
    }

    /**
     * Adds a service to the session; only the social service is supported.
     *
     * @param serviceName name of the service to add
     * @return SeMobileServiceVstSessionFactory
     */
    @Override
    public SeMobileServiceVstSessionFactory addService(String serviceName) {
        // Calling equals on the constant sends a null name to the else branch without throwing.
        // Any other name is logged and ignored, but this is still returned so chained calls keep
        // working.
        if ("SocialService".equals(serviceName)) {
            mServiceList.add(serviceName);
        } else {
            SdkLog.i(TAG, "support only SocialApi - not support " + serviceName);
        }

        return this;
    }
}
