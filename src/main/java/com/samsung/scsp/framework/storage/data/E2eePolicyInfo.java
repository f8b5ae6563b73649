/*
 * Gson-mapped policy for one service and group, with names and ids, listing the content entries it
 * covers.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class E2eePolicyInfo {
    @SerializedName("contents")
    public List<Content> contents;

    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("serviceName")
    public String serviceName;

    @SerializedName("groupName")
    public String groupName;
    /**
     * One covered entry: an id and the table name it applies to.
     */
    public static class Content {
        @SerializedName("id")
        public String id;

        @SerializedName("tableName")
        public String tableName;

    }
}
