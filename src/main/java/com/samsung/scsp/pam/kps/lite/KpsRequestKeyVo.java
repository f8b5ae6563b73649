/*
 * Reply to the service-key request; location is filled from the response header, not the JSON
 * body.
 */
package com.samsung.scsp.pam.kps.lite;

import com.google.gson.annotations.SerializedName;

public class KpsRequestKeyVo {

    @SerializedName("requestAfter")
    public int requestAfter;

    public String location;
}
