// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSessionImpl: connects when the agent is on the device (SeMobileService reports its APIs); its social service needs a signed-in Samsung account.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.mobileservice.util.SdkLog;

import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Without the agent, connecting reports onFailure(CONNECTION_FAILED_AGENT_NOT_INSTALLED) on the main
 * thread, as the SDK does; with it, onSuccess with each service's status (the social service only for
 * a signed-in Samsung account, whose groups SocialServiceStore keeps). The agent version is 0.
 */
public class SeMobileServiceSessionImpl implements SeMobileServiceSession {
    private static final String TAG = "SeMobileServiceSessionImpl";

    private final Context mContext;
    private final Set<String> mServices;
    private final String mApplicationId;
    private final ConnectionResultCallback mConnectionResultCallback;
    private ServiceConnectionListener mSessionListener;
    private OnAgentUpdatedListener mAgentUpdatedListener;
    private final HashMap<String, Integer> mServiceStatus = new HashMap<>();
    private boolean mConnected;

    public SeMobileServiceSessionImpl(Context ctx, HashSet<String> serviceList, String applicationId,
            ConnectionResultCallback connectionResultCallback) {
        this.mContext = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.mServices = serviceList == null ? new HashSet<>() : new HashSet<>(serviceList);
        this.mApplicationId = applicationId;
        this.mConnectionResultCallback = connectionResultCallback;
    }

    @Override
    public void connect() {
        final ConnectionResultCallback callback = mConnectionResultCallback;
        // No API reported means no agent: the SDK answers "agent not installed".
        if (SeMobileService.getApiStatusList(mContext, new String[] {"AuthApi"}).isEmpty()) {
            SdkLog.i(TAG, "connect " + mServices + " : agent not installed");
            mConnected = false;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> callback.onFailure(CONNECTION_FAILED_AGENT_NOT_INSTALLED));
            }
            return;
        }
        boolean signedIn = SocialServiceStore.signIn(SocialServiceStore.signedInAccount(mContext)) != null;
        boolean all = true;
        mServiceStatus.clear();
        for (String service : mServices) {
            // The account service is always there; the others serve only a signed-in account.
            int status = "AuthService".equals(service) || signedIn ? SERVICE_CONNECTED : SERVICE_DISCONNECTED;
            mServiceStatus.put(service, status);
            all &= status == SERVICE_CONNECTED;
        }
        mConnected = true;
        final boolean allConnected = all;
        final HashMap<String, Integer> status = new HashMap<>(mServiceStatus);
        SdkLog.i(TAG, "connect " + status);
        if (callback != null) {
            // The agent answers on its own (binder) thread.
            new Thread(() -> callback.onSuccess(status, allConnected), "SemsSdk-connect").start();
        }
    }

    @Override
    public void disconnect() {
        mConnected = false;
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
        return mConnected;
    }

    @Override
    public boolean isServiceConnected(String serviceName) {
        Integer status = mServiceStatus.get(serviceName);
        return mConnected && status != null && status == SERVICE_CONNECTED;
    }

    @Override
    public boolean isSupportedApi(String apiName) {
        Integer status = SeMobileService.getApiStatusList(mContext, new String[] {apiName}).get(apiName);
        return mConnected && status != null && status > 0;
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
