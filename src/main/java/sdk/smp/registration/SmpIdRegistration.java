/*
 * Obtains an SMP id for this app instance from the server and stores it, turning request and parse
 * failures into SMP error codes reported through ActivationHelper. isReady returns early when an
 * id already exists; otherwise it sends an IssueRequest, validates the JSON reply and writes smpid
 * and an optional webid into PushStorage. onError and reportStatus are the failure paths.
 * sendPayload handles a successful upload reply by recording the first upload time once, then
 * applying the config and the upload result.
 */
package sdk.smp.registration;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import crypto.curve.ActivationHelper;
import device.util.DeviceUtils;
import link.LinkOpener;
import com.samsung.android.sdk.smp.common.network.RequestResult;
import push.smp.PushStorage;
import app.storage.ExceptionLogger;

import com.samsung.android.sdk.smp.common.network.SmpRequestHelper;


import org.json.JSONObject;

public final class SmpIdRegistration extends DataSyncBase {
    public SmpIdRegistration(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        Context context = this.context;
        String appId = this.instanceId;
        if (TextUtils.isEmpty(appId)) {
            SmpLog.error("a", "request fail. appid null");
            ActivationHelper.reportFailure(context, "SMP_0401", "Internal error");
            return false;
        }
        boolean isSppPackage = DeviceUtils.isSppPackage(context);
        String smpId = this.baseUrl;
        // SPP-package devices decide by the random_smpid_generated flag in PushStorage; other
        // devices decide by whether an smp id is already held in baseUrl.
        if (isSppPackage) {
            PushStorage store = PushStorage.getInstance(context);
            boolean generated;
            synchronized (store) {
                generated = store.getBoolean("random_smpid_generated");
            }
            if (generated) {
                SmpLog.debug("a", "already have random smpid. skip generation");
                return true;
            }
        } else if (!TextUtils.isEmpty(smpId)) {
            SmpLog.debug("a", "already have smpid. skip generation");
            return true;
        }
        String seed = null;
        // Only SPP-package devices send the stored device id as the seed; all others send null,
        // and on SPP devices a missing seed ends with SMP_0102.
        if (isSppPackage) {
            seed = LinkOpener.getValue(context, "deviceid");
            if (TextUtils.isEmpty(seed)) {
                SmpLog.error("a", "request fail. seed null");
                ActivationHelper.reportFailure(context, "SMP_0102", "Fail to create smp id. Device Id is not available");
                return false;
            }
        }
        RequestResult result = SmpRequestHelper.sendRequest(context, new IssueRequest(appId, seed, null), 30);
        String body = result.responseBody;
        if (!result.success) {
            onError(result.statusCode, body);
            return false;
        }
        PushStorage storage = this.prefs;
        try {
            JSONObject response = new JSONObject(body);
            // On SPP-package devices the server also returns a device id, which must be stored
            // through LinkOpener before the smp id is accepted; failing either step returns false
            // without saving anything.
            if (DeviceUtils.isSppPackage(context)) {
                String deviceId = response.getString("deviceid");
                if (TextUtils.isEmpty(deviceId)) {
                    SmpLog.error("a", "invalid server response. sps deviceid null");
                    ActivationHelper.reportFailure(context, "SMP_0502", "Invalid server response");
                    return false;
                }
                if (!LinkOpener.setDeviceId(context, deviceId)) {
                    SmpLog.error("a", "fail to set sps deviceid");
                    ActivationHelper.reportFailure(context, "SMP_0401", "Internal error");
                    return false;
                }
            }
            // getString throws when the key is absent, so a missing smpid lands in the catch below
            // as SMP_0502, while an empty one is rejected here.
            String newSmpId = response.getString("smpid");
            if (TextUtils.isEmpty(newSmpId)) {
                SmpLog.error("a", "invalid server response. smpid is null");
                ActivationHelper.reportFailure(context, "SMP_0502", "Invalid server response");
                return false;
            }
            synchronized (storage) {
                storage.putString("smpid", newSmpId);
            }
            this.baseUrl = newSmpId;
            // optString yields an empty string for a missing webid, so the web id is written only
            // when the server supplied one, and its absence does not fail registration.
            String webId = response.optString("webid");
            if (!TextUtils.isEmpty(webId)) {
                synchronized (storage) {
                    storage.putString("webid", webId);
                }
            }
            return true;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("invalid server response. "), "a");
            ActivationHelper.reportFailure(context, "SMP_0502", "Invalid server response");
            return false;
        }
    }

    @Override
    public final void onError(int i, String str) {
        String code;
        super.onError(i, str);
        // Codes below 1000 are treated as HTTP statuses: status 500 with body x is reported as
        // SMP_0501 with "Internal server error - 500:x". Codes 1002, 1003 and 1010 map to
        // SMP_0301, 1015 maps to SMP_0502, and any other code of 1000 or more maps to SMP_0401.
        if (i < 1000) {
            StringBuilder sb = new StringBuilder("Internal server error - ");
            sb.append(i);
            sb.append(":");
            sb.append(str);
            str = sb.toString();
            code = "SMP_0501";
        } else if (i == 1002 || i == 1003 || i == 1010) {
            str = "Network is not available";
            code = "SMP_0301";
        } else if (i != 1015) {
            str = "Internal error";
            code = "SMP_0401";
        } else {
            str = "Invalid server response";
            code = "SMP_0502";
        }
        ActivationHelper.reportFailure(this.context, code, str);
    }

    @Override
    public final void reportStatus(String str, String message) {
        Context context = this.context;
        AppStartRecorder.updateFailCounts(context);
        ActivationHelper.reportFailure(context, str, message);
    }

    @Override
    public final void sendPayload(UploadRequest uploadRequest, String str) {
        // A stored first upload time greater than 0 is never overwritten; only the first
        // successful reply's initsts is saved.
        if (this.prefs.getFirstUploadTime() > 0) {
            SmpLog.debug("a", "already have first upload time. skip setting firstUploadTime");
        } else {
            try {
                long firstUploadTime = new JSONObject(str).getLong("initsts");
                PushStorage storage = this.prefs;
                synchronized (storage) {
                    storage.putLong("smp_first_upload_time", firstUploadTime);
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("invalid server response. "), "a");
                ActivationHelper.reportFailure(this.context, "SMP_0502", "Invalid server response");
                // While no first upload time is stored, returning here skips applyConfig,
                // applyUploadResult and the success report, so a reply without a numeric initsts
                // counts as a failed upload.
                return;
            }
        }
        applyConfig(str);
        applyUploadResult(uploadRequest);
        ActivationHelper.reportResult(this.context, true);
    }
}
