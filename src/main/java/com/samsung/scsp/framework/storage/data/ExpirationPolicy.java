/*
 * Gson-mapped expiration setting: a boxed duration count and its unit as a string.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;

public class ExpirationPolicy {

    @SerializedName("duration")
    public Long duration;

    @SerializedName("unit")
    public String unit;
}
