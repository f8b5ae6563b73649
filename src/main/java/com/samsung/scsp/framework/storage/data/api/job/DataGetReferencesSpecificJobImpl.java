/*
 * Fetches references for one blob of one record. createRequest builds the same refs URL as the
 * list job and posts a body that names the record and gives the blob hash under its column.
 * onStream parses the reply into a ReferenceList for the response listener. Unlike
 * DataGetReferencesListJobImpl, the URL is built inline here and not through a URL function.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.Response;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.data.Reference;
import com.samsung.scsp.framework.storage.data.ReferenceList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataGetReferencesSpecificJobImpl extends ResponsiveJob {
    private final static Logger logger = Logger.get("DataGetReferencesSpecificJobImpl");
    private final static String REFERENCES = "/refs";

    public DataGetReferencesSpecificJobImpl(HttpRequest.Method method, String category, String apiVersion, Class<?> clazz) {
        super(method, category, apiVersion, clazz);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        StringBuilder builder = new StringBuilder(getApiUrl(context));
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        // For tablename notes, table_ver 2 and no type key the URL ends in notes/refs?table_ver=2.
        builder.append(apiParams.getAsString("tablename")).append(REFERENCES)
                .append("?").append("table_ver=").append(apiParams.getAsString("table_ver"));
        if (apiParams.containsKey("type")) {
            builder.append("&type=").append(apiParams.getAsString("type"));
        }

        JsonObject object = new JsonObject();
        object.addProperty("record_id", context.parameters.getAsString("record_id"));
        // The column name becomes the JSON key. record_id r1, column_name photo and blob_hash abc
        // give {"records":[{"record_id":"r1","photo":"abc"}]}.
        object.addProperty(context.parameters.getAsString("column_name"), context.parameters.getAsString("blob_hash"));
        JsonArray items = new JsonArray();
        items.add(object);
        JsonObject param = new JsonObject();
        param.add("records", items);

        // The progress, response and network status listeners are all forwarded to the request.
        return getHttpRequestBuilder(context, builder.toString())
                .payload("application/json;charset=UTF-8", param.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .build();
    }

    @Override
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        Response res = new Response(stream);
        logger.d(() -> "[onStream] : " + res.toString());
        ReferenceList referenceList = new ReferenceList();
        JsonObject root = res.toJson();
        // Parsing matches the list job: references, expiry and download_count must all be present
        // in the reply.
        JsonArray references = root.get("references").getAsJsonArray();
        //Read references
        if (references.size() > 0) {
            Iterator<JsonElement> iterator = references.iterator();
            ArrayList<Reference> referencesList = new ArrayList<>();
            while (iterator.hasNext()) {
                JsonElement reference = iterator.next();
                referencesList.add(new Gson().fromJson(reference, Reference.class));
            }
            referenceList.references = referencesList;
        }
        //Read expiry
        referenceList.expiry = root.get("expiry").getAsInt();
        //Read download count
        referenceList.download_count = root.get("download_count").getAsInt();
        // Delivers the parsed ReferenceList to the response listener attached in createRequest.
        request.getResponseListener().onResponse(referenceList);
    }
}
