/*
 * Describes the follow-up request for a GDPR record. The URL is the server base with appId,
 * "gdprs" and requestId as path segments, while smpid and guid travel in a JSON body instead of
 * the query string. It uses method code 1 and no gzip.
 */
package smp.gdpr;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import org.json.JSONException;
import org.json.JSONObject;

import reminder.share.BaseRequest;

public final class GdprPostRequest extends BaseRequest {
    public final String appId;
    public final String guid;
    public final String requestId;
    public final String smpId;

    public GdprPostRequest(String appId, String requestId, String smpId, String guid) {
        this.appId = appId;
        this.requestId = requestId;
        this.smpId = smpId;
        this.guid = guid;
    }

    @Override
    public final String getUrl(Context context) {
        Uri baseUri = BaseRequest.getServerUri(context);
        if (baseUri == null) {
            // When getServerUri returns null, no URL is returned.
            return null;
        }
        return baseUri.buildUpon().appendPath(this.appId).appendPath("gdprs").appendPath(this.requestId).toString();
    }

    @Override
    public final JSONObject getRequestBody() throws InternalException.InvalidDataException {
        try {
            JSONObject json = new JSONObject();
            json.put("smpid", this.smpId);
            json.put("guid", this.guid);
            return json;
        } catch (JSONException e) {
            throw new InternalException.InvalidDataException();
        }
    }

    @Override
    public final int getMethod() {
        return 1;
    }

    @Override
    public final boolean useGzip() {
        return false;
    }
}
