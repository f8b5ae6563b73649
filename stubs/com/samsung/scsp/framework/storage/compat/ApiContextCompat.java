// Stand-in for the SCSP SDK's storage ApiContextCompat: the legacy parameter holders of an ApiContext
// (api params, per-item content params, key list), made on first use.
package com.samsung.scsp.framework.storage.compat;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.api.ApiContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiContextCompat {
    private ApiContextCompat() {
    }

    public static ContentValues getApiParams(ApiContext context) {
        if (context.apiParams == null) {
            context.apiParams = new ContentValues();
        }
        return context.apiParams;
    }

    public static Map<String, ContentValues> getContentParams(ApiContext context) {
        if (context.contentParams == null) {
            context.contentParams = new LinkedHashMap<>();
        }
        return context.contentParams;
    }

    public static List<String> getContentList(ApiContext context) {
        if (context.contentList == null) {
            context.contentList = new ArrayList<>();
        }
        return context.contentList;
    }
}
