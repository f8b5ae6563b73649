package com.samsung.android.sdk.scloud.decorator.notification;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.AbstractDecorator;
import com.samsung.android.sdk.scloud.decorator.notification.api.NotificationApiControlImpl;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class provides APIs to connect to samsung cloud server with service name as "notification".
 */

public class SamsungCloudNotification extends AbstractDecorator {
    private static final String TAG = SamsungCloudNotification.class.getSimpleName();
    private static final String SERVICE_NAME = "notification";

    public static final String NO_E_TAG = "0";
    public static final String NO_UPDATE = "none";

    private String appId;

    /**
     * Registers the "notification" service context with a 60 * 1000 = 60000 ms value and wires the
     * request control that resolves the "CHECK_CHANGES" and "GET_LIST" names used below.
     */
    public SamsungCloudNotification(Context context, String appId, String subLicenseId, String token, ApiClient apiClient)
            throws SamsungCloudException
    {
        super(context, appId, subLicenseId, token, apiClient);
        LOG.i(TAG, "version : 1.2.06");
        this.appId = appId;

        scontext.addServiceContext(SERVICE_NAME, new ServiceContext(60 * 1000));
        apiControl = new NotificationApiControlImpl();
        apiControl.setServiceName(SERVICE_NAME);
    }

    /**
    * This method is used to check whether notice is changed.
    *
    * @param countryIso country code for ISO 3166-1-alpha-3
    * @param lang language code for 639-3
    * @param eTag for checking changes.
    * @return eTag. If eTag is not changed, it will return 'none'. If failed, It will return exception.
    * @throws SamsungCloudException
    * @see SamsungCloudException
    */
    public String checkChanges(String countryIso, String lang, final String eTag) throws SamsungCloudException {
        LOG.i(TAG, "checkChanges");

        VerifyParam.verifyCheckChanges(lang, eTag);

        // One-element array so the anonymous listener can store the reply; the value is read right
        // after apiControl.read returns.
        final String[] result = new String[1];
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "CHECK_CHANGES";

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("appid", appId);
        // Lowercased with the root locale, so the same input yields the same text on every device.
        apiContext.apiParams.put("lang", lang.toLowerCase(Locale.ROOT));
        apiContext.apiParams.put("E_TAG", eTag);
        if (!TextUtils.isEmpty(countryIso)) {
            // A non-empty country must be exactly three characters after trimming, yet the
            // untrimmed value is what gets lowercased and sent.
            if (countryIso.trim().length() != 3)
                throw new SamsungCloudException("country is not ISO.", 999000021L);
            apiContext.apiParams.put("country", countryIso.toLowerCase(Locale.ROOT));
        }

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                result[0] = response;
            }

            @Override
            public void onError(long errorCode, ContentValues errorData) {

            }
        };

        apiControl.read(apiContext, listeners);

        // Covers both a failed request that left the slot null and a server reply with an empty
        // ETag.
        if (result[0] == null || result[0].isEmpty()) {
            throw new SamsungCloudException("ETag which received from server is invalid.", 999000027L);
        }

        return result[0];
    }

    /**
    * This method is used to get notice list.
    *
    * @param countryIso country code for ISO 3166-1-alpha-3
    * @param lang language code for 639-3
    * @param lastQueryTime when the last request has done
    * @param showtext sent to the server as "y" or "n"
    * @param marketing sent to the server as "y" or "n"
    * @return notice list. If failed, It will return exception.
    * @throws SamsungCloudException
    * @see SamsungCloudException
    * @see Notice
    */
    public List<Notice> getList(String countryIso, String lang, long lastQueryTime, boolean showtext, boolean marketing) throws SamsungCloudException {
        LOG.i(TAG, "getList");

        // Only the language is checked here; a null or non-three-character lang throws 999000021
        // before any request is built.
        VerifyParam.verifyGetList(lang);

        final List<Notice> result = new ArrayList<>();
        final Long[] failure = new Long[1];

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "GET_LIST";

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("appid", appId);
        apiContext.apiParams.put("lang", lang.toLowerCase(Locale.ROOT));
        // Stored as a long; the list job reads it back with getAsLong and appends it to the query
        // string.
        apiContext.apiParams.put("lastQueryTime", lastQueryTime);
        apiContext.apiParams.put("showtext", showtext ? "y" : "n");
        apiContext.apiParams.put("marketing", marketing ? "y" : "n");
        if (!TextUtils.isEmpty(countryIso)) {
            if (countryIso.trim().length() != 3)
                throw new SamsungCloudException("country is not ISO.", 999000021L);
            apiContext.apiParams.put("country", countryIso.toLowerCase(Locale.ROOT));
        }

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Assumes the body holds a "notices" array; if the key is absent, get returns null
                // and the call throws inside the callback.
                JsonArray notices = response.get("notices").getAsJsonArray();

                List<Notice> noticeList = new Gson().fromJson(notices.toString(), new TypeToken<List<Notice>>(){}.getType());
                result.addAll(noticeList);
            }

            @Override
            public void onError(long errorCode, ContentValues errorData) {
                failure[0] = errorCode;
            }
        };

        apiControl.read(apiContext, listeners);
        if (failure[0] != null) {
            throw new SamsungCloudException("Failed to get notice list.", failure[0]);
        }
        return result;
    }
}
