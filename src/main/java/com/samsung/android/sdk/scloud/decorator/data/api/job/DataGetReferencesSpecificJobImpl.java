/*
 * Requests the references of one particular blob of one record and returns them as a ReferenceList
 * to the response listener. createRequest builds the same /refs URL with table_ver and an optional
 * type as the list variant, but makes the JSON body itself from record_id, column_name and
 * blob_hash in contentParam. handleStream consumes the reply, converts each references entry into
 * a Reference with Gson and copies expiry and download_count before handing the list to the
 * listener. Unlike the list variant it sends no Accept-Encoding header.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.data.Reference;
import com.samsung.android.sdk.scloud.decorator.data.ReferenceList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataGetReferencesSpecificJobImpl extends ResponsiveJob {
    private static final String TAG = DataGetReferencesSpecificJobImpl.class.getSimpleName();
    private static final String REFERENCES = "/refs";

    public DataGetReferencesSpecificJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder requestParam = new StringBuilder(getApiUrl(apiContext.scontext));
        requestParam.append(apiContext.apiParams.getAsString("tablename"));
        requestParam.append(REFERENCES);
        requestParam.append("?table_ver=");
        // table_ver is inserted in its string form; with "3" and no type the URL ends in
        // /refs?table_ver=3.
        requestParam.append(apiContext.apiParams.getAsString("table_ver"));
        if(apiContext.apiParams.containsKey("type")){
            requestParam.append("&type=");
            requestParam.append(apiContext.apiParams.getAsString("type"));
        }
        // The column name itself becomes the JSON key: record_id "r1", column_name "photo" and
        // blob_hash "h9" give {"records":[{"record_id":"r1","photo":"h9"}]}.
        JsonObject record = new JsonObject();
        record.addProperty("record_id", apiContext.contentParam.getAsString("record_id"));
        record.addProperty(apiContext.contentParam.getAsString("column_name"),
                apiContext.contentParam.getAsString("blob_hash"));
        // Only one record is sent, wrapped in a one-element records array.
        JsonArray records = new JsonArray();
        records.add(record);
        JsonObject fileListJson = new JsonObject();
        fileListJson.add("records", records);

        return getHttpRequestBuilder(apiContext, requestParam.toString())
                .payload("application/json", fileListJson.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> responseHeader, InputStream responseStream) throws SamsungCloudException {
        Response response = consume(responseStream);
        if(LOG.isLogEnabled()){
            LOG.v(TAG, "[onStream] : " + response);
        }
        ReferenceList referenceList = new ReferenceList();
        JsonObject responseJson = response.toJson();
        // references, expiry and download_count must all be present in the reply; a missing key
        // makes get return null and the chained call fail.
        JsonArray referencesList = responseJson.get("references").getAsJsonArray();
        // An empty array leaves referenceList.references unassigned.
        if(referencesList.size() > 0) {
            Iterator<JsonElement> iterator = referencesList.iterator();
            List<Reference> refItems = new ArrayList<>();
            while(iterator.hasNext()) {
                JsonElement refItem = iterator.next();
                // A fresh Gson per element maps the JSON fields onto Reference by name.
                refItems.add(new Gson().fromJson(refItem, Reference.class));
            }
            referenceList.references = refItems;
        }
        referenceList.expiry = responseJson.get("expiry").getAsInt();
        referenceList.download_count = responseJson.get("download_count").getAsInt();
        // The listener gets the populated ReferenceList only after both counters are set.
        request.getResponseListener().onResponse(referenceList);
    }
}
