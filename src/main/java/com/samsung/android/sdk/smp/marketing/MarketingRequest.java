package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import org.json.JSONException;
import org.json.JSONObject;

import reminder.share.BaseRequest;

/**
 * {@code MarketingRequest} supports to request marketing data.
 */
public final class MarketingRequest extends BaseRequest {

    /** Marketing Id. */
    public final String marketingId;
    /** Application Id. */
    public final String appId;
    /** User Id. */
    public final String uid;

    /**
     * Creates an instance.
     *
     * @param marketingId Marketing ID to use for the request
     * @param appId Application ID to use for the request
     * @param uid UID
     */
    public MarketingRequest(String marketingId, String appId, String uid) {
        this.marketingId = marketingId;
        this.appId = appId;
        this.uid = uid;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl(Context context) {
        // With no server URI the URL is null.
        Uri uri = BaseRequest.getServerUri(context);
        if (uri == null) {
            return null;
        }

        // Produces base/appId/marketings/marketingId. appendPath encodes each value as a single
        // segment, so a "/" inside an id does not add a level.
        return uri.buildUpon()
                .appendPath(appId)
                .appendPath("marketings")
                .appendPath(marketingId)
                .toString();
    }

    @Override
    public JSONObject getRequestBody() throws InternalException.InvalidDataException {
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null uid removes the key, which leaves an empty object.
            jsonObject.put("uid", uid);

            return jsonObject;
        } catch (JSONException e) {
            // Any JSON error is reported as InvalidDataException.
            throw new InternalException.InvalidDataException();
        }
    }

    @Override
    public boolean useGzip() {
        return false;
    }
}
