/*
 * Holds one notice entry as Gson fills it from the server's JSON; the four annotated fields bind
 * to the all-lowercase keys startdate, enddate, linkurl and expirytime.
 */
package com.samsung.android.sdk.scloud.decorator.notification;

import com.google.gson.annotations.SerializedName;

public class Notice {
    public String extra;
    public String id;
    public int status;
    public int level;
    public String title;
    public String text;
    @SerializedName("startdate")
    public String startDate;
    @SerializedName("enddate")
    public String endDate;
    @SerializedName("linkurl")
    public String linkUrl;
    @SerializedName("expirytime")
    public long expiryTime;
}
