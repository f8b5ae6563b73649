/*
 * Describes a request for one GDPR request record. The URL is the server base with appId, "gdprs"
 * and requestId as path segments, and smpid and guid as query parameters. The request has no body,
 * method code 0 and no gzip.
 */
package smp.gdpr;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import reminder.share.BaseRequest;

public final class GdprGetRequest extends BaseRequest {
    public final String appId;
    public final String guid;
    public final String requestId;
    public final String smpId;

    public GdprGetRequest(String appId, String requestId, String smpId, String guid) {
        this.appId = appId;
        this.requestId = requestId;
        this.smpId = smpId;
        this.guid = guid;
    }

    @Override
    public final String getUrl(Context context) {
        Uri baseUri = BaseRequest.getServerUri(context);
        if (baseUri == null) {
            // When getServerUri returns null, the URL is null too.
            return null;
        }
        return baseUri.buildUpon().appendPath(this.appId).appendPath("gdprs").appendPath(this.requestId).appendQueryParameter("smpid", this.smpId).appendQueryParameter("guid", this.guid).toString();
    }

    @Override
    public final JSONObject getRequestBody() {
        return null;
    }

    @Override
    public final int getMethod() {
        return 0;
    }

    @Override
    public final boolean useGzip() {
        return false;
    }
}
