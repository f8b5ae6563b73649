package reminder.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import org.json.JSONObject;

import push.smp.PushStorage;

/**
 * One request of the marketing push (SMP) client to its server, as SmpRequestHelper sends it:
 * the Volley method (0 GET, 1 POST), the full URL (empty while no base URL is stored), the JSON
 * body (null for none) and whether the body goes gzip-compressed as bytes.
 */
public abstract class BaseRequest {
    public abstract int getMethod();

    public abstract String getUrl(Context context);

    public abstract JSONObject getRequestBody() throws InternalException.InvalidDataException;

    public abstract boolean useGzip();

    /**
     * The server base URL that SmpRequestHelper fetched and stored under "baseUrl"; null until
     * one is stored. Read under the storage lock, as it is written.
     */
    public static String getServerUrl(Context context) {
        PushStorage storage = PushStorage.getInstance(context);
        if (storage == null) {
            return null;
        }
        synchronized (storage) {
            return storage.getString("baseUrl", null);
        }
    }

    /**
     * The stored base URL as a Uri; null when none is stored yet.
     */
    public static Uri getServerUri(Context context) {
        String baseUrl = getServerUrl(context);
        return TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl);
    }
}
