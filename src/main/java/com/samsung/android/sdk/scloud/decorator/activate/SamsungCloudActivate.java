/*
 * Registers this device and app with the cloud service and stores the returned expiry, so later
 * activations are skipped until that expiry passes. The constructor first clears stale stored
 * state in three cases: an expiry with no device id, a listed package that can now read a physical
 * id, or a changed push token. It then builds its own SContext, Network and activation ApiControl
 * under the service name "activate". activate() chooses a request based on the package and the
 * device id. The response listeners save the new expiry and push token, and the plain V6 request
 * also saves the returned device id.
 */
package com.samsung.android.sdk.scloud.decorator.activate;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.activate.api.ActivateApiControlImpl;
import com.samsung.android.sdk.scloud.decorator.device.SamsungCloudDevice;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.network.Network;
import com.samsung.android.sdk.scloud.network.base.NetworkImpl;
import com.samsung.android.sdk.scloud.util.DeviceUtil;
import com.samsung.android.sdk.scloud.util.PreferenceUtil;
import com.samsung.android.sdk.scloud.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SamsungCloudActivate {
    private static final String TAG = "SamsungCloudActivate";
    private static final String SERVICE_NAME = "activate";
    /**
     * Compared with the running app's package name: that package is refused by activateV4 and must
     * supply a physical device id in activateV6.
     */
    private static final String SECURE_FOLDER_PKG_NAME = "com.samsung.knox.securefolder";
    /**
     * One minute, used as the timeout of the "activate" service context.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT = 60 * 1000;
    /**
     * Values sent in the request. deviceType is ANDROID_TELEPHONE_DEVICE when the phone type is
     * anything other than PHONE_TYPE_NONE, and ANDROID_WIFI_ONLY_DEVICE otherwise.
     */
    private static final String TYPE_OS_ANDROID = "1";
    private static final String ANDROID_WIFI_ONLY_DEVICE = "03";
    private static final String ANDROID_TELEPHONE_DEVICE = "01";
    /**
     * Packages that always go through activateV6, and that may clear the stored expiry once a
     * physical device id can be read. The static block fills it once.
     */
    private static final List<String> PACKAGE_NAME_LIST = new ArrayList<>();

    static {
        PACKAGE_NAME_LIST.add("com.samsung.android.scloud");
    }

    private final Map<String, String> defaultHeaders = new HashMap<>();
    private ApiControl apiControl;
    private SContext scontext;

    /**
     * Throws SamsungCloudException when the access token or user id is null or empty; the
     * stored-state clearing below runs before those checks.
     */
    public SamsungCloudActivate(Context context, String appId, String applicationName, String baseUrl, ApiClient apiClient) throws SamsungCloudException {
        LOG.i(TAG, "version : 1.0.16");

        String dvcId;
        // A stored expiry without a stored device id is inconsistent, so the whole preference
        // store is cleared and activate() cannot skip on that stale expiry.
        if (TextUtils.isEmpty(PreferenceUtil.getDvcId(context)) && PreferenceUtil.getExpiryDate(context) > 0L) {
            LOG.i(TAG, "Remove expire data because of no existing dvc id");
            PreferenceUtil.clear(context);
        }

        // For a listed package with no stored physical id that can now read one, the expiry is
        // cleared so the next activate() sends a V6 request carrying pdid. A SamsungCloudException
        // from the lookup is ignored and leaves stored state unchanged.
        try {
            if (PACKAGE_NAME_LIST.contains(context.getPackageName()) &&
                    TextUtils.isEmpty(PreferenceUtil.getPhysicalDeviceId(context)) &&
                    !TextUtils.isEmpty(SamsungCloudDevice.getPhysicalDeviceId(context))) {
                LOG.i(TAG, "can generate pdid");
                PreferenceUtil.clearExpiryDate(context);
            }
        } catch (SamsungCloudException e) {
        }

        // Read only after the clearing steps. If the result is empty, activate() later routes to
        // activateV6.
        dvcId = SamsungCloudDevice.getDvcId(context);

        // If a push token is supplied and differs from the saved one, the expiry and saved token
        // are cleared so the next activate() registers the new token. A null or empty pushToken
        // skips this step.
        if (!TextUtils.isEmpty(apiClient.pushToken) && !PreferenceUtil.getPushToken(context).equals(apiClient.pushToken)) {
            LOG.i(TAG, "New push token is not same with saved push token.");
            PreferenceUtil.clearExpiryDate(context);
            PreferenceUtil.clearPushToken(context);
        }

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
        // Same credential checks as the decorator. They run here after stored preferences may
        // already have been cleared.
        if (TextUtils.isEmpty(this.scontext.getAccountToken())) {
            throw new SamsungCloudException("Access token is null or empty. please check access token.", 999000022L);
        }

        if (TextUtils.isEmpty(this.scontext.getUserId())) {
            throw new SamsungCloudException("User id is null or empty. please check user id.", 999000022L);
        }

        String applicationVersion = "NONE";
        try {
            if (context.getPackageManager() != null) {
                applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationVersion = "NONE";
        }

        // Same layout as the decorator's User-Agent but tagged [SCSDK]common. Unlike the
        // decorator, it adds no x-sc-app-id header.
        defaultHeaders.put("User-Agent", Build.MODEL + "; " +
                Build.DISPLAY + "; " +
                scontext.getApplicationName() + "=" +
                applicationVersion + "; " +
                "android sdk=" + Build.VERSION.SDK_INT + ", sw=" + Build.VERSION.RELEASE + "; [SCSDK]common=1.0.16;");

        Network network = new NetworkImpl(context.getApplicationContext());
        network.initialize(defaultHeaders);
        this.scontext.setNetwork(network);
        // Registers the one-minute timeout under "activate", the same name given to apiControl
        // below, so the service settings are stored under the name apiControl is given.
        this.scontext.addServiceContext(SERVICE_NAME, new ServiceContext(DEFAULT_REQUEST_TIMEOUT));

        this.apiControl = new ActivateApiControlImpl();
        this.apiControl.setServiceName(SERVICE_NAME);
    }

    /**
     * Rejects the SECURE_FOLDER_PKG_NAME package with an exception. It sends model and carrier
     * codes as apiParams and push and device fields as content; the response is a Long expiry,
     * stored together with the push token that was sent.
     */
    private void activateV4() throws SamsungCloudException {
        if (scontext.getContext().getPackageName().equals(SECURE_FOLDER_PKG_NAME)) {
            throw new SamsungCloudException("Secure folder not supports Activate v4", 999000005L);
        }

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "ACTIVATE_V4";

        ContentValues apiParams = new ContentValues();
        apiParams.put("model", Build.MODEL);
        apiParams.put("mnc", DeviceUtil.getMnc(scontext.getContext()));
        apiParams.put("mcc", DeviceUtil.getMcc(scontext.getContext()));
        apiParams.put("csc", DeviceUtil.getCsc(scontext.getContext()));
        apiContext.apiParams = apiParams;

        ContentValues param = new ContentValues();
        // Each push field is added only when it is non-null; an empty string is still sent.
        if (scontext.getPushToken() != null) {
            param.put("pushToken", scontext.getPushToken());
        }
        if (scontext.getPushServiceName() != null) {
            param.put("pushType", scontext.getPushServiceName());
        }
        if (scontext.getPushAppId() != null) {
            param.put("pushAppId", scontext.getPushAppId());
        }

        TelephonyManager telephonyManager = (TelephonyManager) scontext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        param.put("device_os", TYPE_OS_ANDROID);
        param.put("deviceType", telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? ANDROID_TELEPHONE_DEVICE : ANDROID_WIFI_ONLY_DEVICE);
        param.put("osVersion", Build.VERSION.RELEASE);
        apiContext.contentParam = param;

        Listeners listeners = new Listeners();
        // onError does nothing, so a failed request leaves stored preferences unchanged and a
        // later activate() tries again.
        listeners.responseListener = new ResponseListener<Long>() {
            @Override
            public void onResponse(Long result) {
                PreferenceUtil.saveExpiryDate(scontext.getContext(), result);
                PreferenceUtil.savePushToken(scontext.getContext(), scontext.getPushToken());
            }

            @Override
            public void onError(long error, ContentValues result) {
            }
        };

        apiControl.create(apiContext, listeners);
    }

    /**
     * Full registration request. Besides push fields, it sends the package version and version
     * code, OS type and version, osUserModeNumber, model and carrier codes, pdid when it can be
     * read, and cdid. The response is ContentValues carrying expireTime and dvcId.
     */
    private void activateV6() throws SamsungCloudException {
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "ACTIVATE_V6";

        ContentValues param = new ContentValues();
        if (scontext.getPushToken() != null) {
            param.put("pushToken", scontext.getPushToken());
        }
        if (scontext.getPushServiceName() != null) {
            param.put("pushType", scontext.getPushServiceName());
        }
        if (scontext.getPushAppId() != null) {
            param.put("pushAppId", scontext.getPushAppId());
        }

        // Fallback values: "NONE" and 0 are used when the app's own package lookup fails.
        String versionName = "NONE";
        long versionCode = 0;
        try {
            PackageInfo packageInfo = scontext.getContext().getPackageManager().getPackageInfo(
                    scontext.getContext().getPackageName(), 0);

            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "NONE";
            versionCode = 0;
        }

        param.put("packageVersion", versionName);
        param.put("packageVersionCode", versionCode);

        TelephonyManager telephonyManager = (TelephonyManager) scontext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        param.put("osType", TYPE_OS_ANDROID);
        param.put("deviceType", telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? ANDROID_TELEPHONE_DEVICE : ANDROID_WIFI_ONLY_DEVICE);
        param.put("osVersion", Build.VERSION.RELEASE);
        param.put("osUserModeNumber", DeviceUtil.getUserId());

        param.put("model", Build.MODEL);
        param.put("mnc", DeviceUtil.getMnc(scontext.getContext()));
        param.put("mcc", DeviceUtil.getMcc(scontext.getContext()));
        param.put("csc", DeviceUtil.getCsc(scontext.getContext()));

        // pdid is optional for every package except SECURE_FOLDER_PKG_NAME, which rethrows when
        // the physical id cannot be read. Other packages send the request without a pdid.
        try {
            param.put("pdid", SamsungCloudDevice.getPhysicalDeviceId(scontext.getContext()));
        } catch (SamsungCloudException exception) {
            if (scontext.getContext().getPackageName().equals(SECURE_FOLDER_PKG_NAME)) {
                throw exception;
            }
        }

        param.put("cdid", SamsungCloudDevice.getClientDeviceId(scontext.getContext()));
        apiContext.contentParam = param;

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<ContentValues>() {
            @Override
            public void onResponse(ContentValues result) {
                // Saves the server's expireTime, the server-issued dvcId and the push token that
                // was sent. If the response lacks a key, the corresponding value passed on is
                // null.
                PreferenceUtil.saveExpiryDate(scontext.getContext(), result.getAsLong("expireTime"));
                PreferenceUtil.saveDvcId(scontext.getContext(), result.getAsString("dvcId"));
                PreferenceUtil.savePushToken(scontext.getContext(), scontext.getPushToken());
            }

            @Override
            public void onError(long error, ContentValues result) {
            }
        };

        apiControl.create(apiContext, listeners);
    }

    /**
     * Used when a device id already exists and the package is not listed. It sends the same push,
     * version, OS and carrier fields as activateV6 but no osUserModeNumber, pdid or cdid. Its
     * response is a Long expiry, so no device id is saved.
     */
    private void activateV6WithDvcId() throws SamsungCloudException {
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "ACTIVATE_V6_WITH_DVC_ID";

        ContentValues param = new ContentValues();
        if (scontext.getPushToken() != null) {
            param.put("pushToken", scontext.getPushToken());
        }
        if (scontext.getPushServiceName() != null) {
            param.put("pushType", scontext.getPushServiceName());
        }
        if (scontext.getPushAppId() != null) {
            param.put("pushAppId", scontext.getPushAppId());
        }

        String versionName = "NONE";
        long versionCode = 0;
        try {
            PackageInfo packageInfo = scontext.getContext().getPackageManager().getPackageInfo(
                    scontext.getContext().getPackageName(), 0);

            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "NONE";
            versionCode = 0;
        }

        param.put("packageVersion", versionName);
        param.put("packageVersionCode", versionCode);

        TelephonyManager telephonyManager = (TelephonyManager) scontext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        param.put("osType", TYPE_OS_ANDROID);
        param.put("deviceType", telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? ANDROID_TELEPHONE_DEVICE : ANDROID_WIFI_ONLY_DEVICE);
        param.put("osVersion", Build.VERSION.RELEASE);

        param.put("model", Build.MODEL);
        param.put("mnc", DeviceUtil.getMnc(scontext.getContext()));
        param.put("mcc", DeviceUtil.getMcc(scontext.getContext()));
        param.put("csc", DeviceUtil.getCsc(scontext.getContext()));

        apiContext.contentParam = param;

        Listeners listeners = new Listeners();
        // Stores only the expiry and the push token; errors are ignored, as in the other
        // listeners.
        listeners.responseListener = new ResponseListener<Long>() {
            @Override
            public void onResponse(Long result) {
                PreferenceUtil.saveExpiryDate(scontext.getContext(), result);
                PreferenceUtil.savePushToken(scontext.getContext(), scontext.getPushToken());
            }

            @Override
            public void onError(long error, ContentValues result) {
            }
        };

        apiControl.create(apiContext, listeners);
    }

    /**
     * Skips when the stored expiry is still in the future. For example, an expiry 1,000 ms ahead
     * returns at once, while an expiry at or before now goes on to register. Listed packages, or a
     * context with an empty device id, go to activateV6; all other cases go to
     * activateV6WithDvcId.
     */
    public void activate() throws SamsungCloudException {
        long expiryTime = PreferenceUtil.getExpiryDate(scontext.getContext());
        if (expiryTime > System.currentTimeMillis()) {
            LOG.i(TAG, "No expire");
            return;
        }

        if (PACKAGE_NAME_LIST.contains(scontext.getContext().getPackageName())
                || TextUtils.isEmpty(scontext.getDeviceId())) {
            activateV6();
        } else {
            activateV6WithDvcId();
        }
    }

    /**
     * Closes only the Network this activation created, not the decorator's Network.
     */
    public void close() {
        if (scontext != null) {
            scontext.getNetwork().close();
        }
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
