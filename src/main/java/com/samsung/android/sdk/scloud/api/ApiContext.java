// Stand-in for the Samsung Cloud SDK's ApiContext: the account context, operation name and parameters of one call.
package com.samsung.android.sdk.scloud.api;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.context.SContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiContext {
    public SContext scontext;
    /** The service whose ServiceContext (timeout, cid) the request uses. */
    public String serviceName;
    /** The operation name, the key of the job in its API. */
    public String name;
    public ContentValues apiParams = new ContentValues();
    public ContentValues contentParam = new ContentValues();
    public Map<String, ContentValues> contentParams = new HashMap<>();
    public List<String> contentList = new ArrayList<>();
    public Map<String, Object> parameters = new HashMap<>();
    public String payload;
    public Object content;
}
