// Stand-in for the SCSP SDK's ApiContext: the request name, parameters and payload of one call, and the api running it.
package com.samsung.scsp.framework.core.api;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.SContext;
import com.samsung.scsp.framework.core.SContextHolder;

import java.util.List;
import java.util.Map;

public class ApiContext {
    public SContextHolder scontextHolder;
    public SContext scontext;
    /** The request name (a spec constant such as "QUERY_DOCUMENTS"). */
    public String name;
    public String payload;
    public final SCHashMap parameters = new SCHashMap();
    /** Set by the api control before the request runs. */
    public AbstractApi api;
    public ContentValues apiParams;
    public Map<String, ContentValues> contentParams;
    public List<String> contentList;

    public static ApiContext create(SContextHolder holder, String name) {
        ApiContext context = new ApiContext();
        context.scontextHolder = holder;
        context.scontext = holder == null ? null : holder.scontext;
        context.name = name;
        return context;
    }
}
