/*
 * Holds the per-client settings that SDK calls share: account token, user and device ids, app id
 * and name, base URL, push registration, the Network and the application Context. Instances come
 * only from SContextBuilder.build, which copies the builder's fields. The user agent and the
 * network are not builder fields, so they stay null until their setters are called after
 * construction. Per-service settings live in a map keyed by service name; addServiceContext fills
 * it and getServiceContext reads it.
 */
package com.samsung.android.sdk.scloud.context;

import android.content.Context;

import com.samsung.android.sdk.scloud.network.Network;

import java.util.HashMap;
import java.util.Map;

public class SContext {
    /**
     * Keyed by service name. Adding a second entry under the same name replaces the first, and
     * looking up a name that was never added returns null.
     */
    private final Map<String, ServiceContext> serviceContextMap = new HashMap<>();

    private String accountToken;
    private String userAgent;
    private String userId;
    private String deviceId;
    private String applicationName;
    private String appId;
    private String baseUrl;
    private String pushAppId;

    private Network network;
    /**
     * Always the application context derived from the Context passed to build, not that Context
     * itself.
     */
    private Context context;
    private String pushToken;
    private String pushServiceName;

    /**
     * Fluent builder: each setter stores one value and returns the same builder so calls can
     * chain. Any field left unset is null in the built SContext. It has no way to set the user
     * agent or the network.
     */
    public static class SContextBuilder {
        private String accountToken;
        private String userId;
        private String deviceId;
        private String applicationName;
        private String appId;
        private String baseUrl;
        private String pushToken;
        private String pushServiceName;
        private String pushAppId;

        public SContextBuilder accountToken(String accessToken) {
            this.accountToken = accessToken;
            return this;
        }

        public SContextBuilder pushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public SContextBuilder pushAppId(String pushAppId) {
            this.pushAppId = pushAppId;
            return this;
        }

        public SContextBuilder pushServiceName(String pushServiceName) {
            this.pushServiceName = pushServiceName;
            return this;
        }

        public SContextBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SContextBuilder applicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public SContextBuilder userId(String uid) {
            this.userId = uid;
            return this;
        }

        public SContextBuilder deviceId(String dvcId) {
            this.deviceId = dvcId;
            return this;
        }

        public SContextBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * The Context must not be null, because the constructor calls getApplicationContext on it.
         */
        public SContext build(Context context) {
            return new SContext(this, context);
        }
    }

    private SContext(SContextBuilder builder, Context context) {
        this.appId = builder.appId;
        this.pushAppId = builder.pushAppId;
        this.accountToken = builder.accountToken;
        this.userId = builder.userId;
        this.pushToken = builder.pushToken;
        this.pushServiceName = builder.pushServiceName;
        this.applicationName = builder.applicationName;
        this.context = context.getApplicationContext();
        this.baseUrl = builder.baseUrl;
        this.deviceId = builder.deviceId;

        // The map is an empty field initialiser, so it is already empty at this point.
        serviceContextMap.clear();
    }

    /**
     * Entries are never removed; the only way to change one is to add again under the same name.
     */
    public void addServiceContext(String serviceName, ServiceContext serviceContext) {
        serviceContextMap.put(serviceName, serviceContext);
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Network getNetwork() {
        return network;
    }

    public String getPushAppId() {
        return pushAppId;
    }

    public String getPushServiceName() {
        return pushServiceName;
    }

    public String getPushToken() {
        return pushToken;
    }

    /**
     * Returns null for any service name that was never registered through addServiceContext.
     */
    public ServiceContext getServiceContext(String serviceName) {
        return serviceContextMap.get(serviceName);
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only tests the push service name, so an empty string still counts as available, and the push
     * token is not checked.
     */
    public boolean isPushServiceAvailable() {
        return pushServiceName != null;
    }

    /**
     * These setters change the one shared instance in place. AbstractDecorator.setApiClient
     * refreshes credentials through setAccountToken and setUserId, so every holder of this
     * SContext sees the new values.
     */
    public void setAccountToken(String accessToken) {
        this.accountToken = accessToken;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDeviceId(String dvcId) {
        this.deviceId = dvcId;
    }

    /**
     * Set by the owning decorator after build; until then getNetwork returns null.
     */
    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setPushServiceName(String pushServiceName) {
        this.pushServiceName = pushServiceName;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String uid) {
        this.userId = uid;
    }
}
