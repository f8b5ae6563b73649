/*
 * Gson-mapped holder for a list of device records, each a flat set of string fields plus two Long
 * timestamps.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class E2eeDeviceInfo {

    @SerializedName("devices")
    public List<Device> devices;

    /**
     * Each field is filled from the JSON key named in its SerializedName, and every field is a
     * reference type, so a key absent from the response leaves that field null.
     */
    public static class Device {
        @SerializedName("csc")
        public String csc;

        @SerializedName("simMnc")
        public String simMnc;

        @SerializedName("simMcc")
        public String simMcc;

        @SerializedName("modelName")
        public String modelName;

        @SerializedName("countryCode")
        public String countryCode;

        @SerializedName("e2eeType")
        public String e2eeType;

        @SerializedName("type")
        public String type;

        @SerializedName("alias")
        public String alias;

        @SerializedName("platformVersion")
        public String platformVersion;

        @SerializedName("modelCode")
        public String modelCode;

        @SerializedName("osVersion")
        public String osVersion;

        @SerializedName("osUserId")
        public String osUserId;

        /**
         * Boxed Long, so a missing lastAccessTime stays null instead of reading as zero;
         * registrationTime below behaves the same way.
         */
        @SerializedName("lastAccessTime")
        public Long lastAccessTime;

        @SerializedName("pdid")
        public String pdid;

        @SerializedName("osType")
        public String osType;

        @SerializedName("registrationTime")
        public Long registrationTime;

        @SerializedName("sdid")
        public String sdid;

        @SerializedName("cdid")
        public String cdid;
    }
}
