/*
 * Wrapped service key download. Both strings default to empty, and retryAfter is the wait in
 * seconds before the next poll after a 202.
 */
package com.samsung.scsp.pam.kps.lite;

import com.google.gson.annotations.SerializedName;

public class KpsServiceKeyVo {
    @SerializedName("serviceKeyId")
    public String serviceKeyId = "";

    @SerializedName("wrappedServiceKey")
    public String wrappedServiceKey = "";

    @SerializedName("retryAfter")
    public int retryAfter;
}
