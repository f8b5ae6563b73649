package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import reminder.share.BaseRequest;

/**
 * {@code UrlSuffixRequest} requests the server base URL followed by a suffix.
 */
public final class UrlSuffixRequest extends BaseRequest {

    /** Suffix appended to the base URL. */
    public final String suffix;

    /**
     * Creates an instance.
     *
     * @param suffix Suffix to append to the base URL
     */
    public UrlSuffixRequest(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl(Context context) {
        String baseUrl = BaseRequest.getServerUrl(context);
        // A null or empty server URL gives a null request URL.
        Uri uri = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl);
        if (uri == null) {
            return null;
        }

        // The suffix is appended as raw text with append, so it is not encoded as a path segment.
        return new StringBuilder().append(uri.buildUpon().toString()).append(suffix).toString();
    }

    @Override
    public JSONObject getRequestBody() {
        // Has no body; everything is carried in the URL.
        return null;
    }

    @Override
    public boolean useGzip() {
        return false;
    }
}
