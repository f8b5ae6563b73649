/*
 * Abstract base for an upload step: it gathers device, app and stored state into JSON and applies
 * the server's reply. Subclasses supply the transport through sendPayload, reportStatus and
 * isReady, while this class builds the basic info, app filter and device name objects and turns
 * waiting feedbacks into an array. After a successful upload, applyUploadResult resets the fail
 * count, removes the feedbacks that were sent, clears sessions and app starts, and saves the sent
 * basic, app filter and referrer JSON as prev_* strings. onError instead ages stored rows through
 * AppStartRecorder. applyConfig writes server settings into the shared PushStorage, and most
 * writes to it lock on it.
 */
package sdk.smp.registration;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import app.storage.ExceptionLogger;
import app.storage.MarketingDatabase;
import device.info.DeviceNameHolder;
import device.util.DeviceUtils;
import push.smp.PushSettings;
import push.smp.PushStorage;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataSyncBase {

    public final Context context;
    public final PushStorage prefs;
    public final String instanceId;
    public String baseUrl;

    /**
     * Storage, aid and smp id are read once here, so instanceId and the initial baseUrl reflect
     * their values at construction time.
     */
    public DataSyncBase(Context context) {
        this.context = context;
        this.prefs = PushStorage.getInstance(context);
        String aid = PushSettings.getInstance().getAid(context);
        this.instanceId = aid;
        this.baseUrl = prefs.getSmpId();
    }

    public abstract void sendPayload(UploadRequest request, String baseUrl);

    public abstract void reportStatus(String suffix, String value);

    public abstract boolean isReady();

    /**
     * Each waiting feedback becomes one {mid, feedback} object. The feedback value stays the
     * stored string, which applyUploadResult later parses back as a JSON array. An empty map gives
     * an empty array.
     */
    public static JSONArray feedbacksToJson(MarketingDatabase dbHandler) throws JSONException {
        JSONArray array = new JSONArray();
        HashMap<String, String> feedbacks = dbHandler.getWaitingFeedbacks();
        if (feedbacks.size() > 0) {
            for (Map.Entry<String, String> feedback : feedbacks.entrySet()) {
                JSONObject obj = new JSONObject();
                obj.put("mid", feedback.getKey());
                obj.put("feedback", feedback.getValue());
                array.put(obj);
            }
        }

        return array;
    }

    /**
     * This must receive the request that was actually uploaded, because the feedbacks it deletes
     * come from request.marketingData and not from a fresh read of the database.
     */
    public final void applyUploadResult(UploadRequest request) {
        prefs.setUploadFailCount(0);
        long now = System.currentTimeMillis();
        synchronized (prefs) {
            prefs.putLong("last_upload_complete_time", now);
        }

        // Remove the feedbacks that were uploaded
        JSONArray uploadedFeedbacks = request.marketingData;
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            SmpLog.error("c", "deleteFeedbacks. error : dbhandler null");
        } else {
            // Each entry is handled in its own try block, so a malformed entry is logged and
            // skipped without stopping the rest.
            for (int i = 0; i < uploadedFeedbacks.length(); i++) {
                try {
                    JSONObject feedbackObj = uploadedFeedbacks.getJSONObject(i);
                    String mid = feedbackObj.getString("mid");
                    String feedbackList = feedbackObj.getString("feedback");
                    dbHandler.removeFeedbacks(mid, new JSONArray(feedbackList));
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder("deleteFeedbacks. error : "), "c");
                }
            }
            dbHandler.close();
        }

        // A second handle is opened for this step. If it cannot be opened, the sessions and app
        // starts stay in the database and no error is logged.
        MarketingDatabase sentDbHandler = MarketingDatabase.open(context);
        if (sentDbHandler != null) {
            sentDbHandler.clearSessions();
            sentDbHandler.clearAppStarts();
            sentDbHandler.close();
        }

        // The basic, app filter and referrer objects that were sent are saved as strings under the
        // prev_* keys.
        String prevBasic = request.basicInfo.toString();
        synchronized (prefs) {
            prefs.putString("prev_basic", prevBasic);
        }
        String prevAppFilters = request.appFilter.toString();
        synchronized (prefs) {
            prefs.putString("prev_appfilters", prevAppFilters);
        }
        String prevAppReferrerKeys = request.appReferrer.toString();
        synchronized (prefs) {
            prefs.putString("prev_app_referrer_keys", prevAppReferrerKeys);
        }
    }

    /**
     * Every code except 1002 ages the stored start and session rows, so repeated failures
     * eventually drop them. Codes 400 to 499 also clear the stored baseUrl. Example: 404 does
     * both, 500 only ages the rows, and 1002 does neither.
     */
    public void onError(int errorCode, String errorDesc) {
        if (errorCode != 1002) {
            AppStartRecorder.updateFailCounts(context);
        }
        if (errorCode >= 400 && errorCode < 500) {
            SmpLog.warn("d", "invalid base url - server client error");
            synchronized (prefs) {
                prefs.putString("baseUrl", null);
            }
        }
    }

    /**
     * Reads non-empty key/value rows from appfilter into a TreeMap, so the JSON is built in sorted
     * key order. A read error is logged and leaves the map holding whatever rows were read before
     * it.
     */
    public final JSONObject buildAppFilters(MarketingDatabase dbHandler) throws InternalException.BuildClientsException, JSONException {
        TreeMap<String, String> appFilters;
        synchronized (dbHandler) {
            appFilters = new TreeMap<>();
            Cursor cursor = null;
            try {
                cursor = dbHandler.database.query("appfilter", new String[]{"key", "value"},
                        "value is not null and value != ?", new String[]{""}, null, null, null);
                while (cursor.moveToNext()) {
                    appFilters.put(cursor.getString(cursor.getColumnIndex("key")),
                            cursor.getString(cursor.getColumnIndex("value")));
                }
            } catch (Exception e) {
                SmpLog.error("d", "get app filter error. " + e.toString());
            } finally {
                MarketingDatabase.closeCursor(cursor);
            }
        }
        String deviceId = appFilters.get("p_deviceId");
        // When DeviceUtils.isSppPackage is true, a missing p_deviceId aborts the build with
        // BuildClientsException. For other packages the build goes on without it.
        if (DeviceUtils.isSppPackage(context)) {
            if (TextUtils.isEmpty(deviceId)) {
                SmpLog.warn("d", "buildAppFilter error. deviceid null");
                throw new InternalException.BuildClientsException("SMP_0401", "Internal error");
            }
        }

        JSONObject appFilterObj = new JSONObject();
        for (Map.Entry<String, String> appFilter : appFilters.entrySet()) {
            String key = appFilter.getKey();
            // Empty keys are skipped and null values become empty strings. These checks apply to
            // the map entries after the query has already filtered its values.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = appFilter.getValue();
            if (value == null) {
                value = "";
            }
            appFilterObj.put(key, value);
        }
        return appFilterObj;
    }

    /**
     * Collects device, network, app and preference values into one flat object. A missing push
     * type, a missing push token, or an empty device country together with an empty SIM country
     * throws BuildClientsException before the object is built.
     */
    public final JSONObject buildBasicData() throws InternalException.BuildClientsException, JSONException {
        long initSts = prefs.getFirstUploadTime();
        String dlc = DeviceUtils.getLocale();

        String os = "Android";
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            os = "AndroidWear";
        }

        int osv = Build.VERSION.SDK_INT;

        String pt = prefs.getPushType();
        if (TextUtils.isEmpty(pt)) {
            SmpLog.warn("d", "buildBasicData error. push type null");
            throw new InternalException.BuildClientsException("SMP_0401", "Internal error");
        }

        String pid = prefs.getPid();
        if (TextUtils.isEmpty(pid)) {
            SmpLog.warn("d", "buildBasicData error. push token null");
            throw new InternalException.BuildClientsException("SMP_0401", "Internal error");
        }
        // The device country may be empty as long as the SIM country read below is not.
        String dcc = DeviceUtils.getCountryIsoCode();
        if (dcc == null) {
            dcc = "";
        }

        String mcc = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String opr = tm.getSimOperator();
            // The operator string is split after its third character: "12345" gives mcc "123", and
            // mnc below gets "45". Strings of three characters or fewer leave both values empty.
            if (!TextUtils.isEmpty(opr) && opr.length() > 3) {
                mcc = opr.substring(0, 3);
            }
        }
        if (mcc == null) {
            mcc = "";
        }

        if (TextUtils.isEmpty(dcc) && TextUtils.isEmpty(mcc)) {
            SmpLog.info("d", "buildBasicData error. country code and sim mcc null");
            throw new InternalException.BuildClientsException("SMP_0103", "Fail to init. device and sim country code are empty");
        }

        String nmcc = null;
        // nmcc and nmnc come from the network operator, which is read without the SIM state check
        // that mcc and mnc need.
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String nwOpr = tm.getNetworkOperator();
            if (!TextUtils.isEmpty(nwOpr) && nwOpr.length() > 3) {
                nmcc = nwOpr.substring(0, 3);
            }
        }
        if (nmcc == null) {
            nmcc = "";
        }

        String mnc = null;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String opr = tm.getSimOperator();
            if (!TextUtils.isEmpty(opr) && opr.length() > 3) {
                mnc = opr.substring(3);
            }
        }
        if (mnc == null) {
            mnc = "";
        }

        String nmnc = null;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String nwOpr = tm.getNetworkOperator();
            if (!TextUtils.isEmpty(nwOpr) && nwOpr.length() > 3) {
                nmnc = nwOpr.substring(3);
            }
        }
        if (nmnc == null) {
            nmnc = "";
        }

        StringBuilder model = new StringBuilder();
        model.append(Build.MODEL);
        // The _eng suffix is added only when the property is read and is not "true". If reading it
        // throws, ship stays true and no suffix is added.
        boolean ship = true;
        try {
            ship = "true".equals(DeviceUtils.getSystemProperty("ro.product_ship"));
        } catch (Throwable exc) {
            Log.e("a", exc.getMessage());
        }
        if (!ship) {
            model.append("_eng");
        }

        String salescode = null;
        try {
            salescode = DeviceUtils.getSystemProperty("ro.csc.sales_code");
        } catch (Exception exc) {
            SmpLog.warn("a", "get csc code fail. " + exc.toString());
        }

        // sdkv stays empty when the app metadata cannot be read.
        String sdkv = "";
        BaseBundle appdata = DeviceUtils.getAppMetaData(context, context.getPackageName());
        if (appdata == null) {
            SmpLog.warn("a", "fail to get sdk version");
        } else {
            sdkv = appdata.getString("com.samsung.android.sdk.smp.sdkv");
        }

        // appv stays empty if the package info lookup fails.
        String appv = "";
        try {
            appv = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do_nothing
        }
        int targetsdklevel = DeviceUtils.getTargetSdkVersion(context);

        // Channel 1 is reported as notice and channel 2 as marketing. A channel counts as on only
        // when isChannelBlocked returns false, and an IllegalPushChannelException leaves it off.
        String noticeChannel = prefs.getChannelId(1);
        boolean notice = false;
        try {
            notice = !DeviceUtils.isChannelBlocked(context, noticeChannel);
        } catch (InternalException.IllegalPushChannelException e) {
            //do_nothing
        }

        String advertiseChannel = prefs.getChannelId(2);
        boolean advertise = false;
        try {
            advertise = !DeviceUtils.isChannelBlocked(context, advertiseChannel);
        } catch (InternalException.IllegalPushChannelException e) {
            // do_nothing
        }
        JSONObject channel = new JSONObject();
        channel.put("notice", notice);
        channel.put("marketing", advertise);

        // spspolicy is sent only for the SPP package when the stored text is valid JSON. Text that
        // fails to parse is logged and left out.
        JSONObject spsPolicyObj = null;
        if (DeviceUtils.isSppPackage(context)) {
            String spsPolicy = prefs.getString("spspolicy", null);
            if (!TextUtils.isEmpty(spsPolicy)) {
                try {
                    spsPolicyObj = new JSONObject(spsPolicy);
                    SmpLog.debug("d", "getSpsPolicy success. policy : " + spsPolicy);
                } catch (JSONException e) {
                    SmpLog.error("d", "getSpsPolicy error. " + e.toString());
                }
            }
        }

        int confv;
        synchronized (prefs) {
            // confv is -1 until applyConfig has stored a config version.
            confv = prefs.getInteger(-1, "confVersion");
        }
        String uid = prefs.getUid();
        boolean optin;
        synchronized (prefs) {
            optin = prefs.getBoolean("optin");
        }
        long optintime;
        synchronized (prefs) {
            optintime = prefs.getLong(0L, "optintime");
        }
        boolean ds = DeviceUtils.isDataSaverOn(this.context);
        boolean powerSaverMode = DeviceUtils.isPowerSaveMode(this.context);
        String timezone = TimeZone.getDefault().getID();
        String connectedOs = DeviceUtils.getPlatformName(context);
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        boolean backgroundRestricted = activityManager.isBackgroundRestricted();

        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
        int standbyBucket = usageStatsManager.getAppStandbyBucket();
        int screenWdp = context.getResources().getConfiguration().smallestScreenWidthDp;
        boolean fold = DeviceUtils.isFoldDevice();

        JSONObject basic = new JSONObject();
        basic.put("initsts", initSts);
        basic.put("dcc", dcc);
        basic.put("lc", dlc);
        basic.put("os", os);
        basic.put("osv", osv);
        basic.put("mcc", mcc);
        basic.put("nmcc", nmcc);
        basic.put("mnc", mnc);
        basic.put("nmnc", nmnc);
        basic.put("model", model.toString());
        basic.put("csc", salescode);
        basic.put("sdkv", sdkv);
        basic.put("appv", appv);
        basic.put("targetsdklevel", targetsdklevel);
        basic.put("channel", channel);
        basic.put("pid", pid);
        basic.put("ptype", pt);
        basic.put("confv", confv);
        basic.put("uid", uid);
        basic.put("optin", optin);
        basic.put("optintime", optintime);
        basic.put("powersaver", powerSaverMode);
        basic.put("datasaver", ds);
        basic.put("timezone", timezone);
        // spspolicy and connectedOs are the only optional keys, and they are left out rather than
        // sent as empty values.
        if (spsPolicyObj != null) {
            basic.put("spspolicy", spsPolicyObj);
        }
        if (!TextUtils.isEmpty(connectedOs)) {
            basic.put("connectedOs", connectedOs);
        }
        basic.put("standbybucket", standbyBucket);
        basic.put("backgroundRestricted", backgroundRestricted);
        basic.put("smallestScreenWidth", screenWdp);
        basic.put("fold", fold);
        return basic;
    }

    /**
     * Returns null, not an empty object, when no device name is known, so callers must handle
     * null.
     */
    public final JSONObject buildDeviceInfo() throws JSONException {
        JSONObject deviceObj = null;
        DeviceNameHolder.init(context);
        String deviceName = DeviceNameHolder.deviceName;
        if (!TextUtils.isEmpty(deviceName)) {
            deviceObj = new JSONObject();
            deviceObj.put("devicename", deviceName);
        }

        return deviceObj;
    }

    /**
     * A null debug object or a missing flag writes false. applyConfig calls this for every config
     * object it parses, so an earlier true flag is reset when a later config omits it.
     */
    public final void applyDebugFlags(JSONObject debugInfo) {
        boolean isDebugUseAlarm = false;
        boolean isDebugUseJob = false;
        if (debugInfo != null) {
            isDebugUseAlarm = debugInfo.optBoolean("alarm", false);
            isDebugUseJob = debugInfo.optBoolean("job", false);
        }
        synchronized (prefs) {
            prefs.putBoolean("debugAlarm", isDebugUseAlarm);
        }
        synchronized (prefs) {
            prefs.putBoolean("debugJob", isDebugUseJob);
        }
    }

    /**
     * Each config key is applied only when it is present, so absent keys keep their earlier
     * values. The exceptions are contentsType and the debug flags, which are rewritten whenever a
     * config object exists, and contentsType becomes empty if it is missing. Malformed JSON stops
     * processing where it fails, and values already written stay.
     */
    public final void applyConfig(String extraData) {
        if (!TextUtils.isEmpty(extraData)) {
            try {
                JSONObject data = new JSONObject(extraData);
                if (data.has("config")) {
                    JSONObject configData = data.getJSONObject("config");
                    if (configData.has("session")) {
                        boolean tracking = configData.getBoolean("session");
                        synchronized (prefs) {
                            prefs.putBoolean("tracking", tracking);
                        }
                    }
                    if (configData.has("uploadperiod")) {
                        long uploadDelay = configData.getLong("uploadperiod");
                        synchronized (prefs) {
                            prefs.putLong("uploadDelay", uploadDelay);
                        }
                    }
                    if (configData.has("activeperiod")) {
                        long activeDelay = configData.getLong("activeperiod");
                        synchronized (prefs) {
                            prefs.putLong("activePeriod", activeDelay);
                        }
                    }
                    if (configData.has("version")) {
                        int ver = configData.getInt("version");
                        synchronized (prefs) {
                            prefs.putInteger(ver, "confVersion");
                        }
                    }
                    if (configData.has("ackperiod")) {
                        long ackPeriod = configData.getLong("ackperiod");
                        prefs.setAckPeriod(ackPeriod);
                    }
                    if (configData.has("baseUrl")) {
                        String baseUrl = configData.getString("baseUrl");
                        // An empty baseUrl is ignored, so a config cannot clear it. Only onError
                        // clears it, for codes 400 to 499.
                        if (!TextUtils.isEmpty(baseUrl)) {
                            synchronized (prefs) {
                                prefs.putString("baseUrl", baseUrl);
                            }
                        }
                    }
                    String contentsType = configData.optString("contentsType");
                    prefs.setContentsType(contentsType);
                    JSONObject debugInfo = configData.optJSONObject("debug");
                    applyDebugFlags(debugInfo);
                }
                // The policy is passed on in a broadcast limited to this app's own package instead
                // of being stored here.
                if (data.has("spspolicy")) {
                    if (DeviceUtils.isSppPackage(context)) {
                        JSONObject spsPolicyJson = data.getJSONObject("spspolicy");
                        String spsPolicy = spsPolicyJson.toString();
                        if (context != null) {
                            SmpLog.info("a", "send intent : sps policy");
                            Intent intent = new Intent();
                            intent.setPackage(context.getPackageName());
                            intent.setAction("com.samsung.android.sdk.smp.SPS_POLICY_ACTION");
                            intent.putExtra("sps_policy", spsPolicy);

                            context.sendBroadcast(intent);
                        }
                    }
                }
            } catch (JSONException e) {
                SmpLog.error("d", e.toString());
            }
        }
    }
}
