/*
 * Deletes reminder records on the cloud data service. delete takes record ids with their
 * timestamps, packs them into an ApiContext aimed at the reminder table and passes that to the
 * DeleteApiControl installed by the constructor. The constructor registers a ServiceContext under
 * the service name and gives apiControl the same name, and delete relies on both scontext and
 * apiControl. Responses are only logged, and the caller supplies only the network status listener.
 */
package com.samsung.android.app.reminder.data.sync.core.api;

import androidx.core.content.ContentValuesKt;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.AbstractDecorator;
import com.samsung.android.sdk.scloud.decorator.data.VerifyParam;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForceDelete extends AbstractDecorator {
    private static final String TAG = "Sync-ForceDelete";
    private final static String SVC_NAME = "forceDelete";

    public ForceDelete(Context context, String serviceId, String serviceSecretKey, String baseUrl, ApiClient client)
            throws SamsungCloudException {
        super(context, serviceId, serviceSecretKey, baseUrl, client);
        // Registered under the same name that apiControl is given below.
        scontext.addServiceContext(SVC_NAME, new ServiceContext(60000));
        apiControl = new DeleteApiControl();
        apiControl.setServiceName(SVC_NAME);
    }

    public List<String> delete(Map<String, Long> keys, NetworkStatusListener nsl) throws SamsungCloudException {
        ApiContext context = new ApiContext();
        ArrayList<String> deleteList = new ArrayList<>();
        // Validation runs before any context is built, so a map that VerifyParam rejects never
        // reaches a request.
        VerifyParam.checkValidParamForDelete(keys);

        context.scontext = scontext;
        // Matches the "DELETE" name used for the request in DeleteApiControl and for the job in
        // DeleteDataApiImpl.
        context.name = "DELETE";

        ContentValues apiParams = ContentValuesKt.contentValuesOf(new kotlin.Pair<>("tablename", "com.samsung.android.app.reminder"));
        apiParams.put("table_ver", 1);
        // Tells DeleteApiControl which JSON property holds each record's timestamp, so every item
        // sent reads {record_id, mod_timestamp}.
        apiParams.put("modifyTime", "mod_timestamp");
        context.apiParams = apiParams;

        HashMap<String, ContentValues> contentParams = new HashMap<>();
        // Each entry becomes one ContentValues, keyed by its record id, holding serverId and
        // timeStamp; these are the values DeleteApiControl later reads back through
        // DataApiContract.
        for (Map.Entry<String, Long> item : keys.entrySet()) {
            String recordId = item.getKey();
            ContentValues cv = ContentValuesKt.contentValuesOf(new kotlin.Pair<>("serverId", recordId));
            cv.put("timeStamp", item.getValue());
            contentParams.put(recordId, cv);
        }

        context.contentParams = contentParams;

        Listeners listeners = new Listeners();
        listeners.networkStatusListener = nsl;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject value) {
                Logger.debug(TAG, "onResponse " + value);
            }

            @Override
            public void onError(long errCode, ContentValues header) {

            }
        };

        // All batches are sent inside this call through DeleteApiControl, and each response
        // reaches the logging listener above.
        apiControl.delete(context, listeners);
        return deleteList;
    }
}
