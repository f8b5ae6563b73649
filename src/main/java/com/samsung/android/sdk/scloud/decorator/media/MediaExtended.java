/*
 * Plain data holder whose payload, data, stays an untyped Gson JsonObject instead of named fields.
 */
package com.samsung.android.sdk.scloud.decorator.media;

import com.google.gson.JsonObject;

public class MediaExtended {
    public Integer rcode;
    public String rmsg;
    public Long clientTimestamp;
    public Long serverTimestamp;
    public Boolean deleted;
    public String dataType;
    public String photoId;
    public String extId;
    public JsonObject data;

}
