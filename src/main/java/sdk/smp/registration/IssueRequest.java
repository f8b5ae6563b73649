/*
 * Builds the request sent to the path {appId}/smpid/issue under the server base URI, carrying the
 * device id and the current smp id. getUrl returns null when getServerUri gives no base URI. The
 * body leaves out any empty value, so with neither id set it is an empty object. Gzip is turned
 * off for this request.
 */
package sdk.smp.registration;

import reminder.share.BaseRequest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import org.json.JSONException;
import org.json.JSONObject;

public final class IssueRequest extends BaseRequest {
    public final String appId;
    public final String deviceId;
    public final String smpId;

    public IssueRequest(String appId, String deviceId, String smpId) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.smpId = smpId;
    }

    @Override
    public final JSONObject getRequestBody() throws InternalException.InvalidDataException {
        final String currentSmpId = this.smpId;
        final String deviceId = this.deviceId;

        JSONObject payload;

        try {
            payload = new JSONObject();

            // Null and empty ids are both skipped by TextUtils.isEmpty, so the server never
            // receives an empty did or smpid.
            if (!TextUtils.isEmpty(deviceId)) {
                payload.put("did", deviceId);
            }
            if (!TextUtils.isEmpty(currentSmpId)) {
                payload.put("smpid", currentSmpId);
            }

        } catch (JSONException e) {
            throw new InternalException.InvalidDataException();
        }
        return payload;
    }

    @Override
    public final int getMethod() {
        return 1;
    }

    @Override
    public final String getUrl(Context context) {
        Uri baseUri = getServerUri(context);
        if (baseUri == null) {
            return null;
        }
        Uri.Builder builder = baseUri.buildUpon();
        builder.appendPath(appId).appendPath("smpid").appendPath("issue");
        return builder.toString();
    }

    @Override
    public final boolean useGzip() {
        return false;
    }
}
