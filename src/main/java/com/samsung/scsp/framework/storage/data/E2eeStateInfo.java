/*
 * Gson-mapped list of E2EE groups, each pairing a group id with its state, kept as a raw string.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class E2eeStateInfo {
    @SerializedName("e2eeGroups")
    public List<GroupInfo> e2eeGroups;

    public static class GroupInfo {
        @SerializedName("e2eeGroupId")
        public String e2eeGroupId;

        @SerializedName("state")
        public String state;
    }
}
