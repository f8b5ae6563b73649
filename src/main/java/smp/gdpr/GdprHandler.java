/*
 * Carries out GDPR requests that arrive by push: handleGdprMessage pulls the requestId from the
 * message's userdata and schedules a GDPR task with it, and requestGdprAction builds and sends the
 * network request for that id. A GET reply that is not yet COMPLETED is applied locally, either as
 * an opt-in change or as new app filter data, and is then followed by a POST for the same
 * requestId. The POST reply is only logged, so the recursion stops after one round. hasPermissions
 * is a standalone permission check.
 */
package smp.gdpr;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.push2.SmpDeviceStore;
import app.util.logging.LogUtil;
import app.storage.ExceptionLogger;
import reminder.share.BaseRequest;
import push.smp.PushSettings;
import push.smp.PushStorage;
import app.common.singleton.PreferenceProvider;
import task.CommonTask;
import task.TaskScheduler;

import com.samsung.android.sdk.smp.common.network.RequestResult;
import com.samsung.android.sdk.smp.common.network.SmpRequestHelper;
import com.samsung.android.sdk.smp.gdpr.GDPRManager$GDPRRequestType;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GdprHandler {
    public static boolean applyRectification(Context context, JSONObject json) throws JSONException {
        HashMap map = new HashMap<>();
        // modifiedFilter holds a JSON array encoded as a string, so it is parsed a second time.
        JSONArray filters = new JSONArray(json.getString("modifiedFilter"));
        for (int i = 0; i < filters.length(); i++) {
            JSONObject filter = filters.getJSONObject(i);
            Iterator<String> keys = filter.keys();
            // Only the first key the iterator returns from each filter object is taken:
            // [{"a":"1","b":"2"},{"c":"3"}] yields a=1 and c=3, an empty object adds nothing, and
            // a later duplicate key overwrites an earlier one.
            if (keys.hasNext()) {
                String next = keys.next();
                map.put(next, filter.getString(next));
            }
        }
        // Parse errors above propagate as JSONException to the caller, while a failure during
        // storing is logged and reported as false, which skips the follow-up POST.
        try {
            SmpDeviceStore.setAppFilterData(context, map);
            return true;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("rectification error. "), "a");
            return false;
        }
    }

    public static void handleGdprMessage(Context context, JSONObject json) {
        try {
            String requestId = json.getJSONObject("userdata").getString("requestId");
            Bundle bundle = new Bundle();
            bundle.putString("requestId", requestId);
            TaskScheduler.schedule(context, new CommonTask(STask$CommonAction.GDPR, bundle));
        } catch (JSONException e) {
            SmpLog.error("a", "Fail to handle GDPR:invalid message. " + e.toString());
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // Returns false at the first missing permission, and true for
            // an empty list.
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                LogUtil.logInfo("PermissionUtils", "hasPermissions return false : " + permission);
                return false;
            }
        }
        return true;
    }

    public static void requestGdprAction(Context context, String requestId, GDPRManager$GDPRRequestType requestType) {
        SmpLog.debug("a", "request:" + requestType.name() + " GDPR");
        String aid = PushSettings.getInstance().getAid(context);
        BaseRequest request = null;
        // The request needs both the app id and the smpid; if either is empty, no request is built
        // and the method returns after logging.
        if (TextUtils.isEmpty(aid)) {
            SmpLog.error("a", "Fail to handle GDPR request:appid null");
        } else {
            PushStorage pushStorage = PushStorage.getInstance(context);
            String smpId = pushStorage.getSmpId();
            if (TextUtils.isEmpty(smpId)) {
                SmpLog.error("a", "Fail to handle GDPR request:smpid null");
            } else {
                // The stored uid is sent as the guid field.
                String uid = pushStorage.getUid();
                // Any type other than GET builds a GdprPostRequest.
                if (GDPRManager$GDPRRequestType.GET.equals(requestType)) {
                    request = new GdprGetRequest(aid, requestId, smpId, uid);
                } else {
                    request = new GdprPostRequest(aid, requestId, smpId, uid);
                }
            }
        }
        if (request == null) {
            SmpLog.error("a", "Fail to handle GDPR request. create request failed");
            return;
        }
        RequestResult result = SmpRequestHelper.sendRequest(context, request, 60);
        String body = result.responseBody;
        if (!result.success) {
            SmpLog.error("a", "Fail to handle GDPR request. error code:" + result.statusCode + ", error msg:" + body);
            return;
        }
        SmpLog.debug("a", "GDPR request success");
        // Only GET replies carry data to act on; a successful POST ends here.
        if (GDPRManager$GDPRRequestType.GET.equals(requestType)) {
            try {
                JSONObject json = new JSONObject(body);
                String status = json.getString("status");
                if ("COMPLETED".equals(status)) {
                    SmpLog.warn("a", "Stop GDPR request. status:" + status);
                    return;
                }
                String gdprRequestType = json.getString("gdprRequestType");
                // Any other gdprRequestType value matches no case, so nothing is applied and no
                // POST is sent.
                switch (gdprRequestType) {
                    // Opt-in is applied before the POST is sent; a JSONException from applyOptIn
                    // skips the POST and is logged below.
                    case "UNSUBSCRIBE":
                        applyOptIn(context, json);
                        requestGdprAction(context, requestId, GDPRManager$GDPRRequestType.POST);
                        break;
                    case "RECTIFICATION":
                        if (applyRectification(context, json)) {
                            requestGdprAction(context, requestId, GDPRManager$GDPRRequestType.POST);
                            break;
                        }
                        break;
                }
            } catch (JSONException e) {
                SmpLog.error("a", "Fail to get GDPR request. " + e.toString());
            }
        }
    }

    public static void applyOptIn(Context context, JSONObject json) throws JSONException {
        boolean optIn = json.getBoolean("optin");
        long optInTime = json.getLong("optinsts");
        PreferenceProvider provider = PushStorage.getInstance(context);
        // Each value is written under a lock on the storage object, so another writer holding that
        // lock cannot interleave with a single write.
        synchronized (provider) {
            provider.putBoolean("optin", optIn);
        }
        synchronized (provider) {
            provider.putLong("optintime", optInTime);
        }
        SmpLog.info("a", "Apply the GDPR. optin:" + optIn + ", time:" + optInTime);
    }
}
