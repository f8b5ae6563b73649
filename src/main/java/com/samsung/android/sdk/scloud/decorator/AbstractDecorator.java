/*
 * Base for SDK clients. The constructor builds the shared SContext from an ApiClient and rejects
 * an empty access token or user id. It then derives a User-Agent, opens a Network with default
 * headers, and runs device activation before returning. Order matters: the credential checks throw
 * before any Network exists, and if activation throws, the Network just opened is closed before
 * the exception leaves the constructor. Subclasses reach the context through the protected
 * scontext field, and close and setApiClient act on that same context later.
 */
package com.samsung.android.sdk.scloud.decorator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.sdk.scloud.SamsungCloud;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.activate.SamsungCloudActivate;
import com.samsung.android.sdk.scloud.decorator.device.SamsungCloudDevice;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.network.Network;
import com.samsung.android.sdk.scloud.network.base.NetworkImpl;
import com.samsung.android.sdk.scloud.util.FileUtil;
import com.samsung.android.sdk.scloud.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

public class AbstractDecorator {
    /**
     * 60 * 1000 ms, which is one minute.
     */
    protected static final int DEFAULT_REQUEST_TIMEOUT = 60 * 1000;

    /**
     * Passed to Network.initialize. It holds exactly two entries: User-Agent and x-sc-app-id.
     */
    private final Map<String, String> defaultHeaders = new HashMap<>();

    protected ApiControl apiControl = null;
    protected SContext scontext;

    /**
     * Throws SamsungCloudException when the access token or user id is null or empty, and passes
     * on any exception thrown during activation.
     */
    public AbstractDecorator(Context context, String appId, String applicationName, String baseUrl, ApiClient apiClient) throws SamsungCloudException {
        // Read before activation runs; if it is empty here, it is looked up again at the end of
        // the constructor.
        String dvcId = SamsungCloudDevice.getDvcId(context);
        this.scontext = new SContext.SContextBuilder()
                .accountToken(apiClient.accessToken)
                .pushToken(apiClient.pushToken)
                .pushServiceName(apiClient.pushName)
                .appId(appId)
                .applicationName(applicationName)
                .userId(apiClient.uid)
                .deviceId(dvcId)
                .baseUrl(UrlUtil.getBaseUrl(context, baseUrl))
                .pushAppId(apiClient.pushAppId)
                .build(context);
        // TextUtils.isEmpty treats null and "" alike, so both are rejected. No Network has been
        // created yet, so nothing needs closing.
        if (TextUtils.isEmpty(this.scontext.getAccountToken())) {
            throw new SamsungCloudException("Access token is null or empty. please check access token.", 999000022L);
        }

        if (TextUtils.isEmpty(this.scontext.getUserId())) {
            throw new SamsungCloudException("User id is null or empty. please check user id.", 999000022L);
        }

        // Stays "NONE" when there is no PackageManager, and is reset to "NONE" if the app's own
        // package lookup fails.
        String applicationVersion = "NONE";
        try {
            if (context.getPackageManager() != null) {
                applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationVersion = "NONE";
        }

        // Gives a string shaped like "MODEL; DISPLAY; appName=1.3; android sdk=33, sw=13;
        // [SCSDK]service=<version>;". It is built once, then stored in the SContext and in the
        // default headers.
        StringBuilder userAgent = new StringBuilder();
        userAgent.append(Build.MODEL);
        userAgent.append("; ");
        userAgent.append(Build.DISPLAY);
        userAgent.append("; ");
        userAgent.append(scontext.getApplicationName());
        userAgent.append('=');
        userAgent.append(applicationVersion);
        userAgent.append("; android sdk=");
        userAgent.append(Build.VERSION.SDK_INT);
        userAgent.append(", sw=");
        userAgent.append(Build.VERSION.RELEASE);
        userAgent.append("; ");
        userAgent.append("[SCSDK]service=").append("1.2.06").append(";");

        this.scontext.setUserAgent(userAgent.toString());

        defaultHeaders.put("User-Agent", userAgent.toString());
        defaultHeaders.put("x-sc-app-id", this.scontext.getAppId());
        // The Network is put into scontext before activation, so close() can reach it once
        // construction succeeds.
        Network network = new NetworkImpl(context.getApplicationContext());
        network.initialize(defaultHeaders);
        this.scontext.setNetwork(network);

        // activated becomes true only after activate() returns. The finally block therefore closes
        // the Network on any exception, checked or unchecked, and the exception still propagates
        // out of the constructor.
        boolean activated = false;
        try {
            // Activation builds its own SContext and Network from the same arguments instead of
            // reusing this.scontext.
            SamsungCloudActivate samsungCloudActivate = new SamsungCloudActivate(context, appId, applicationName, baseUrl, apiClient);
            samsungCloudActivate.activate();
            activated = true;
        } finally {
            if (!activated) {
                network.close();
            }
        }

        // activation may have stored a device id that was missing before
        if (TextUtils.isEmpty(dvcId)) {
            dvcId = SamsungCloudDevice.getDvcId(context);
            this.scontext.setDeviceId(dvcId);
        }
    }

    /**
     * Delete tokens, meta information, and etc which are saved in SamsungCloud SDK.
     */
    public static void clear(Context context) {
        SamsungCloud.clear(context);
    }

    /**
     * Closes the Network the constructor stored in scontext; the timed overload passes its seconds
     * value straight to Network.close.
     */
    public void close() {
        if (scontext != null) {
            scontext.getNetwork().close();
        }
    }

    public void close(int timeoutInSec) {
        if (scontext != null) {
            scontext.getNetwork().close(timeoutInSec);
        }
    }

    /**
     * Delegates to FileUtil, which loads a mime-type map from the JSON file at the given path. The
     * Context passed here may differ from the one used at construction.
     */
    public void loadEnhancedMimeType(Context context , String mimeTypeJsonPath){
        FileUtil.initializeMimeTypeMap(context, mimeTypeJsonPath);
    }

    /**
     * Set new Api Client with new access token.
     */
    public void setApiClient(ApiClient apiClient) throws SamsungCloudException{
        if (this.scontext != null) {
            if (TextUtils.isEmpty(apiClient.accessToken)) {
                throw new SamsungCloudException("Access token is null or empty. please check access token.", 999000022L);
            }

            if (TextUtils.isEmpty(apiClient.uid)) {
                throw new SamsungCloudException("User id is null or empty. please check user id.", 999000022L);
            }

            this.scontext.setAccountToken(apiClient.accessToken);
            this.scontext.setUserId(apiClient.uid);
        }
    }
}
