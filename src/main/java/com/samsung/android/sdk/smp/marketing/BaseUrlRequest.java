package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import reminder.share.BaseRequest;

/**
 * {@code BaseUrlRequest} requests the base URL for a dcc value.
 */
public final class BaseUrlRequest extends BaseRequest {

    /** URL to use for the request. */
    private final String url = "https://sdk.pushmessage.samsung.com/baseUrl";

    /** Value of the dcc query parameter. */
    public final String dcc;

    /**
     * Creates an instance.
     *
     * @param dcc Value of the dcc query parameter
     */
    public BaseUrlRequest(String dcc) {
        this.dcc = dcc;
    }

    @Override
    public int getMethod() {
        // Method 0, unlike the method 1 used by the marketing requests.
        return 0;
    }

    @Override
    public String getUrl(Context context) {
        // The host is fixed and the context is ignored. appendQueryParameter encodes dcc.
        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("dcc", dcc)
                .build();

        return uri.toString();
    }

    @Override
    public JSONObject getRequestBody() {
        // Has no body; dcc travels only in the query string.
        return null;
    }

    @Override
    public boolean useGzip() {
        return false;
    }
}
