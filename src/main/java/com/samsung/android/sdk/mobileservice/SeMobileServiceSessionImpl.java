// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSessionImpl: no agent on this device, so connecting fails.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.mobileservice.util.SdkLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Connecting reports onFailure(CONNECTION_FAILED_AGENT_NOT_INSTALLED) on the main thread, as the
 * SDK does when the Samsung Experience Service agent is missing; the session stays disconnected,
 * no service or API is available and the agent version is 0.
 */
public class SeMobileServiceSessionImpl implements SeMobileServiceSession {
    private static final String TAG = "SeMobileServiceSessionImpl";

    private final Context mContext;
    private final Set<String> mServices;
    private final String mApplicationId;
    private final ConnectionResultCallback mConnectionResultCallback;
    private ServiceConnectionListener mSessionListener;
    private OnAgentUpdatedListener mAgentUpdatedListener;

    public SeMobileServiceSessionImpl(Context ctx, HashSet<String> serviceList, String applicationId,
            ConnectionResultCallback connectionResultCallback) {
        this.mContext = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.mServices = serviceList == null ? new HashSet<>() : new HashSet<>(serviceList);
        this.mApplicationId = applicationId;
        this.mConnectionResultCallback = connectionResultCallback;
    }

    @Override
    public void connect() {
        SdkLog.i(TAG, "connect " + mServices + " : agent not installed");
        final ConnectionResultCallback callback = mConnectionResultCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFailure(CONNECTION_FAILED_AGENT_NOT_INSTALLED));
        }
    }

    @Override
    public void disconnect() {
        if (mSessionListener != null) {
            mSessionListener.onChanged(SERVICE_DISCONNECTED, "disconnected");
        }
    }

    @Override
    public void reconnect() {
        connect();
    }

    @Override
    public boolean isSessionConnected() {
        return false;
    }

    @Override
    public boolean isServiceConnected(String serviceName) {
        return false;
    }

    @Override
    public boolean isSupportedApi(String apiName) {
        return false;
    }

    @Override
    public long getSamsungExperienceServiceAgentVersion() {
        return 0L;
    }

    @Override
    public int getAuthorized() {
        return 0;
    }

    @Override
    public void setSessionListener(ServiceConnectionListener listener) {
        this.mSessionListener = listener;
    }

    @Override
    public void setOnAgentUpdatedListener(OnAgentUpdatedListener listener) {
        this.mAgentUpdatedListener = listener;
    }

    public String getApplicationId() {
        return mApplicationId;
    }
}
