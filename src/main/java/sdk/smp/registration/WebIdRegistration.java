/*
 * Ensures a web id is stored for this app, requesting one from the server when none is stored yet.
 * The request carries the app id, the smp id and, on SPP-package devices, a device-id seed. Each
 * failure path increments upload_fail_count in PushStorage and usually schedules another upload
 * through scheduleRetry, whose delay depends on that count and on whether marketing feedback is
 * waiting.
 */
package sdk.smp.registration;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import constants.TimeConstants;
import device.util.DeviceUtils;
import link.LinkOpener;
import push.smp.PushStorage;
import app.storage.ExceptionLogger;
import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.common.network.RequestResult;
import com.samsung.android.sdk.smp.common.network.SmpRequestHelper;

import java.util.HashMap;

import org.json.JSONObject;

public final class WebIdRegistration extends DataSyncBase {
    public WebIdRegistration(Context context) {
        super(context);
    }

    @Override // sdk.smp.registration.DataSyncBase
    public final boolean isReady() {
        Context context = this.context;
        PushStorage storage = this.prefs;
        if (!TextUtils.isEmpty(storage.getWebId())) {
            return true;
        }
        SmpLog.debug("b", "webid is empty. request to issue");
        String appId = this.instanceId;
        String smpId = this.baseUrl;
        // Both ids are needed for the request; their absence is reported as code 1008, which is
        // not a 4xx status and so schedules a retry.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(smpId)) {
            onError(1008, "webid request fail. appid/smpid is empty");
            return false;
        }
        String seed = null;
        if (DeviceUtils.isSppPackage(context)) {
            seed = LinkOpener.getValue(context, "deviceid");
            if (TextUtils.isEmpty(seed)) {
                onError(1008, "webid request fail. sps seed is empty");
                return false;
            }
        }
        RequestResult result = SmpRequestHelper.sendRequest(context, new IssueRequest(appId, seed, smpId), 30);
        String body = result.responseBody;
        if (!result.success) {
            onError(result.statusCode, body);
            return false;
        }
        try {
            String webId = new JSONObject(body).optString("webid");
            // A reply without a webid still returns true and leaves storage unchanged, so the next
            // isReady asks again.
            if (!TextUtils.isEmpty(webId)) {
                synchronized (storage) {
                    storage.putString("webid", webId);
                }
            }
            return true;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("invalid server response. "), "b");
            // A body that is not valid JSON is reported as 1015 and goes through the same counting
            // and retry path.
            onError(1015, "server response error");
            return false;
        }
    }

    @Override // sdk.smp.registration.DataSyncBase
    public final void onError(int i, String str) {
        super.onError(i, str);
        StringBuilder sb = new StringBuilder("response code : ");
        sb.append(i);
        sb.append(", msg : ");
        sb.append(str);
        SmpLog.warn("b", sb.toString());
        PushStorage pushStorage = this.prefs;
        int integer = 0;
        synchronized (pushStorage) {
            integer = pushStorage.getInteger(0, "upload_fail_count");
        }
        int failCount = integer + 1;
        pushStorage.setUploadFailCount(failCount);
        // Statuses 400 to 499 are counted but not retried, since scheduleRetry is skipped for
        // them.
        if (i >= 400 && i < 500) {
            return;
        }
        scheduleRetry(failCount);
    }

    @Override // sdk.smp.registration.DataSyncBase
    public final void reportStatus(String str, String message) {
        AppStartRecorder.updateFailCounts(this.context);
        PushStorage pushStorage = this.prefs;
        int integer = 0;
        synchronized (pushStorage) {
            integer = pushStorage.getInteger(0, "upload_fail_count");
        }
        int i = integer + 1;
        // Unlike onError, this path always schedules a retry, whatever the status.
        pushStorage.setUploadFailCount(i);
        scheduleRetry(i);
    }

    @Override // sdk.smp.registration.DataSyncBase
    public final void sendPayload(UploadRequest uploadRequest, String str) {
        applyConfig(str);
        applyUploadResult(uploadRequest);
    }

    public final void scheduleRetry(int i) {
        Context context = this.context;
        MarketingDatabase database = MarketingDatabase.open(context);
        if (database != null) {
            HashMap waitingFeedbacks = database.getWaitingFeedbacks();
            database.close();
            // Example: with waiting feedbacks and a fail count of 9, the delay is ((9 - 1) % 7 +
            // 1) = 2 retry intervals; a count of 7 gives 7 intervals and a count of 8 gives 1.
            if (waitingFeedbacks.size() > 0) {
                // the delay grows with the fail count and starts over every seven failures
                long delay = ((i - 1) % 7 + 1) * TimeConstants.retryInterval;
                androidx.glance.semantics.SmpClientsUploader.scheduleUpload(context, System.currentTimeMillis() + delay);
                return;
            }
        }
        // Without waiting feedbacks, or when the database cannot be opened, only the first three
        // failures get a short-delay retry; from the fourth failure on, nothing is scheduled.
        if (i <= 3) {
            androidx.glance.semantics.SmpClientsUploader.scheduleUpload(context, System.currentTimeMillis() + TimeConstants.shortRetryDelay);
        }
    }
}
