/*
 * Clears a table on the server. The constructor registers DataTableInitFunction as the URL
 * function, and getClearUrl appends clear? to a base URL. onStream pulls meta.init_timestamp out
 * of the JSON reply and passes it to the response listener.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import com.google.gson.JsonObject;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.Response;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import strings.StringUtils;

import storage.data.jobs.DataTableInitFunction;

public class DataInitializeTableJobImpl extends ResponsiveJob {
    private final static Logger logger = Logger.get("DataInitializeTableJobImpl");
    private final static String CLEAR = "clear";

    public DataInitializeTableJobImpl(HttpRequest.Method method, String category, String apiVersion, Class<?> clazz) {
        super(method, category, apiVersion, clazz);
        attachUrlFunction(new DataTableInitFunction());
    }

    public static String getClearUrl(ApiContext context, String apiUrl) {
        // Joins apiUrl with clear?; for a base ending in notes/ the result ends in notes/clear?.
        return StringUtils.concat(apiUrl, CLEAR + "?");
    }

    @Override
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        Response res = new Response(stream);
        logger.d(() -> "[onStream] : " + res.toString());
        JsonObject meta = res.toJson().get("meta").getAsJsonObject();
        // The timestamp is read as a long and reaches the listener boxed as a Long; a reply
        // without meta or init_timestamp cannot be parsed.
        long timestamp = meta.get("init_timestamp").getAsLong();
        request.getResponseListener().onResponse(timestamp);
    }
}
