/*
 * Response of the group-state endpoint: the list of E2EE groups and their states.
 */
package com.samsung.scsp.pam.kps.lite;

import com.google.gson.annotations.SerializedName;

public class KpsState {

    @SerializedName("e2eeGroups")
    public KpsGroupStateVo[] e2eeGroups;
}
