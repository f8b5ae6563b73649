/*
 * Asks the server for the references of a table's items and turns the reply into a ReferenceList
 * for the response listener. createRequest appends /refs, table_ver and an optional type filter to
 * the base URL and sends the caller's PAYLOAD string unchanged as the JSON body. handleStream
 * reads the reply, converts each element of its references array into a Reference with Gson, and
 * copies the expiry and download_count numbers before calling the listener.
 * DataGetReferencesSpecificJobImpl shares the same URL and reply handling but builds its body
 * itself.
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

public class DataGetReferencesListJobImpl extends ResponsiveJob {
    private static final String TAG = DataGetReferencesListJobImpl.class.getSimpleName();
    private static final String REFERENCES = "/refs";

    public DataGetReferencesListJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder requestParam = new StringBuilder(getApiUrl(apiContext.scontext));
        // The body comes verbatim from contentParam PAYLOAD; it is neither parsed nor validated
        // here.
        String fileListJson = apiContext.contentParam.getAsString("PAYLOAD");
        requestParam.append(apiContext.apiParams.getAsString("tablename"));
        requestParam.append(REFERENCES);
        requestParam.append("?table_ver=");
        // table_ver is read as a string here, so it is inserted exactly as stored.
        requestParam.append(apiContext.apiParams.getAsString("table_ver"));
        // type is added only when the key is present; for tablename "notes", table_ver "3" and
        // type "x" the URL is <apiUrl>notes/refs?table_ver=3&type=x.
        if(apiContext.apiParams.containsKey("type")){
            requestParam.append("&type=");
            requestParam.append(apiContext.apiParams.getAsString("type"));
        }

        return getHttpRequestBuilder(apiContext, requestParam.toString())
                .addHeader("Accept-Encoding", "gzip")
                .payload("application/json", fileListJson)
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
        // The reply must contain a references array as well as expiry and download_count; a
        // missing key makes get return null and the chained call fail before the listener runs.
        JsonArray referencesList = responseJson.get("references").getAsJsonArray();
        // With an empty array the references field is left unassigned rather than set to an empty
        // list.
        if(referencesList.size() > 0) {
            Iterator<JsonElement> iterator = referencesList.iterator();
            List<Reference> refItems = new ArrayList<>();
            while(iterator.hasNext()) {
                JsonElement refItem = iterator.next();
                // Each element is mapped onto Reference by field name, using a fresh Gson instance
                // per element.
                refItems.add(new Gson().fromJson(refItem, Reference.class));
            }
            referenceList.references = refItems;
        }
        referenceList.expiry = responseJson.get("expiry").getAsInt();
        referenceList.download_count = responseJson.get("download_count").getAsInt();
        // The listener receives the ReferenceList only after both counters are filled in.
        request.getResponseListener().onResponse(referenceList);
    }
}
