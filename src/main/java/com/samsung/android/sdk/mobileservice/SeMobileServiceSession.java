// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSession: a connection to the mobile service agent.
package com.samsung.android.sdk.mobileservice;

import java.util.HashMap;

public interface SeMobileServiceSession {
    /** The agent app (Samsung Experience Service) is not installed. */
    int CONNECTION_FAILED_AGENT_NOT_INSTALLED = -1;
    int SERVICE_DISCONNECTED = 0;
    int SERVICE_CONNECTED = 1;

    interface ConnectionResultCallback {
        void onSuccess(HashMap<String, Integer> serviceStatus, boolean success);

        void onFailure(int reason);
    }

    interface ServiceConnectionListener {
        void onChanged(int status, String message);
    }

    interface OnAgentUpdatedListener {
        void onAgentUpdated();
    }

    void connect();

    void disconnect();

    void reconnect();

    boolean isSessionConnected();

    boolean isServiceConnected(String serviceName);

    boolean isSupportedApi(String apiName);

    long getSamsungExperienceServiceAgentVersion();

    int getAuthorized();

    void setSessionListener(ServiceConnectionListener listener);

    void setOnAgentUpdatedListener(OnAgentUpdatedListener listener);
}
