/*
 * Describes one client upload to the server. The URL is built from the server base URI plus the
 * app id and client id. getRequestBody assembles a JSON object from the basic info and whichever
 * collected sections are non-empty. useGzip follows the mutable enabled flag, and
 * stripSensitiveFields removes server bookkeeping keys from a reply string.
 */
package sdk.smp.registration;

import reminder.share.BaseRequest;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import device.util.DeviceUtils;
import device.info.DeviceNameHolder;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadRequest extends BaseRequest {
    public static final int DEFAULT_FLAG = 0;
    public final String appId;
    public final JSONArray appReferrer;
    public final JSONArray appStart;
    public final JSONObject basicInfo;
    public final String clientId;
    public final Context context;
    /**
     * Starts false, so requests are not compressed unless a caller sets it before sending.
     */
    public boolean enabled;
    public final JSONArray marketingData;
    public final JSONObject testData;
    public final JSONArray session;
    public JSONObject appFilter;

    public UploadRequest(Context context, String appId, String clientId, JSONObject basicInfo, JSONObject appFilter, JSONArray appReferrer, JSONArray appStart, JSONArray session, JSONArray marketingData, JSONObject testData) {
        this.context = context;
        this.appId = appId;
        this.clientId = clientId;
        this.basicInfo = basicInfo;
        this.appFilter = appFilter;
        this.appReferrer = appReferrer;
        this.appStart = appStart;
        this.session = session;
        this.marketingData = marketingData;
        this.testData = testData;
    }

    @Override // reminder.share.BaseRequest
    public final boolean useGzip() {
        return this.enabled;
    }

    @Override // reminder.share.BaseRequest
    public final JSONObject getRequestBody() throws InternalException.InvalidDataException {
        int i = 0;
        JSONArray marketing = this.marketingData;
        JSONArray sessions = this.session;
        JSONArray appStarts = this.appStart;
        JSONArray referrers = this.appReferrer;
        try {
            JSONObject body = new JSONObject();
            body.put("currentdts", System.currentTimeMillis());
            body.put("basic", this.basicInfo);
            // appFilter is dereferenced without a null check, so it must be non-null here, whereas
            // each array section may be null or empty and is then simply left out.
            if (this.appFilter.length() != 0) {
                body.put("appfilter", this.appFilter);
            }
            if (!(referrers == null || referrers.length() == 0)) {
                body.put("appReferrerKey", referrers);
            }
            if (!(appStarts == null || appStarts.length() == 0)) {
                body.put("appstart", appStarts);
            }
            if (!(sessions == null || sessions.length() == 0)) {
                body.put("session", sessions);
            }
            if (!(marketing == null || marketing.length() == 0)) {
                body.put("marketing", marketing);
            }
            JSONObject test = this.testData;
            // i acts as a flag: the test section and the device-name log line appear only when
            // testData has at least one key.
            if (test != null && test.length() != 0) {
                i = 1;
            }
            if (i != 0) {
                SmpLog.info("c", "test device : " + DeviceNameHolder.deviceName);
                body.put("test", test);
            }
            return body;
        } catch (JSONException e) {
            StringBuilder sb = new StringBuilder();
            sb.append(e);
            SmpLog.error("c", sb.toString());
            throw new InternalException.InvalidDataException();
        }
    }

    @Override // reminder.share.BaseRequest
    public final int getMethod() {
        return 1;
    }

    @Override // reminder.share.BaseRequest
    public final String getUrl(Context context) {
        Uri baseUri = BaseRequest.getServerUri(context);
        // With no configured server URI the request has no target, and null is returned instead of
        // a URL.
        if (baseUri == null) {
            return null;
        }
        // For appId "a1" and clientId "c9", this yields the base URI followed by /a1/clients/c9.
        return baseUri.buildUpon().appendPath(this.appId).appendPath("clients").appendPath(this.clientId).toString();
    }

    public final String stripSensitiveFields(String str) {
        try {
            JSONObject response = new JSONObject(str);
            response.remove("initsts");
            response.remove("confv");
            // On SPP-package devices sdkv and appv are removed too; elsewhere only initsts and
            // confv are dropped.
            if (DeviceUtils.isSppPackage(this.context)) {
                response.remove("sdkv");
                response.remove("appv");
            }
            return response.toString();
        } catch (Exception unused) {
            return str;
        }
    }
}
