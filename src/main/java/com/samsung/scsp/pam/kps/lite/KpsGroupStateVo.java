/*
 * Gson-mapped state of one E2EE group, returned by the essential-data check and listed inside
 * KpsState.
 */
package com.samsung.scsp.pam.kps.lite;

import com.google.gson.annotations.SerializedName;

public class KpsGroupStateVo {
    @SerializedName("e2eeGroupId")
    public String e2eeGroupId;
    @SerializedName("state")
    public String state;
}
