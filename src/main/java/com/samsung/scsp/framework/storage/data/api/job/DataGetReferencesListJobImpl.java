/*
 * Fetches the list of references for a table. The constructor registers DataReferencesListFunction
 * as the URL function, and getReferencesUrl builds the refs URL from the table name, version and
 * optional type. onStream parses the JSON reply into a ReferenceList and hands it to the response
 * listener.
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
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.data.Reference;
import com.samsung.scsp.framework.storage.data.ReferenceList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import storage.data.jobs.DataReferencesListFunction;

public class DataGetReferencesListJobImpl extends ResponsiveJob {
    private final static Logger logger = Logger.get("DataGetReferencesListJobImpl");
    private final static String REFERENCES = "/refs";

    public DataGetReferencesListJobImpl(HttpRequest.Method method, String category, String apiVersion, Class<?> clazz) {
        super(method, category, apiVersion, clazz);
        attachUrlFunction(new DataReferencesListFunction());
    }

    /**
     * Static, and takes the base URL as an argument instead of calling getApiUrl. For base U,
     * tablename notes, table_ver 2 and type shared the result is
     * Unotes/refs?table_ver=2&type=shared.
     */
    public static String getReferencesUrl(ApiContext context, String apiUrl) {
        StringBuilder builder = new StringBuilder(apiUrl);
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        builder.append(apiParams.getAsString("tablename")).append(REFERENCES)
                .append("?").append("table_ver=").append(apiParams.getAsString("table_ver"));
        // type is sent only when its key is present in the API params.
        if (apiParams.containsKey("type")) {
            builder.append("&type=").append(apiParams.getAsString("type"));
        }
        return builder.toString();
    }

    @Override
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        Response res = new Response(stream);
        logger.d(() -> "[onStream] : " + res.toString());
        ReferenceList referenceList = new ReferenceList();
        JsonObject root = res.toJson();
        // The reply must carry references, expiry and download_count, because all three are read
        // without presence checks.
        JsonArray references = root.get("references").getAsJsonArray();
        //Read references
        if (references.size() > 0) {
            Iterator<JsonElement> iterator = references.iterator();
            ArrayList<Reference> referencesList = new ArrayList<>();
            while (iterator.hasNext()) {
                JsonElement reference = iterator.next();
                // Each array element is converted to a Reference by a new Gson instance.
                referencesList.add(new Gson().fromJson(reference, Reference.class));
            }
            referenceList.references = referencesList;
        }
        //Read expiry
        referenceList.expiry = root.get("expiry").getAsInt();
        //Read download count
        referenceList.download_count = root.get("download_count").getAsInt();
        // The listener receives the ReferenceList object itself.
        request.getResponseListener().onResponse(referenceList);
    }
}
