// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSessionFactory: collects services and app id, builds a session.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.util.SdkLog;

import java.util.HashSet;

public class SeMobileServiceSessionFactory {
    private static final String TAG = "SeMobileServiceSessionFactory";

    protected final Context mCtx;
    protected final SeMobileServiceSession.ConnectionResultCallback mConnectionResultCallback;
    protected final HashSet<String> mServiceList = new HashSet<>();
    protected String mAppId;

    public SeMobileServiceSessionFactory(Context context, SeMobileServiceSession.ConnectionResultCallback connectionResultCallback) {
        this.mCtx = context;
        this.mConnectionResultCallback = connectionResultCallback;
        mServiceList.add("AuthService");
    }

    public SeMobileServiceSessionFactory addService(String serviceName) {
        mServiceList.add(serviceName);
        return this;
    }

    public SeMobileServiceSessionFactory setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }

    public SeMobileServiceSession build() {
        if (mCtx == null) {
            SdkLog.d(TAG, "context is null");
            return null;
        }
        return new SeMobileServiceSessionImpl(mCtx, mServiceList, mAppId, mConnectionResultCallback);
    }
}
