/*
 * Mirrors the JSON policy document returned by the server and stored in the cache file, with Gson
 * mapping each short snake_case key to a field. One AppPolicy sits beside a list of ServicePolicy
 * entries, each of which holds name and value pairs as Policy items; the same class is used to
 * read the cache and to write it.
 */
package com.samsung.android.sdk.scloud.decorator.policy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PolicyInfo {

    @SerializedName("app")
    public AppPolicy appPolicy;

    @SerializedName("svc")
    public List<ServicePolicy> servicePolicyList;

    public static class AppPolicy {
        @SerializedName("app_version")
        public String appVersion;

        @SerializedName("app_version_type")
        public int appVersionType;

        /**
         * SamsungCloudPolicy treats this as hours: above zero, the reply is cached with expiry set
         * to now plus that many hours, while zero or less leaves the cache untouched.
         */
        @SerializedName("poll_period")
        public int pollPeriod;

        @SerializedName("current_app_version_info")
        public CurrentAppVersionInfo currentAppVersionInfo;

        @SerializedName("white_list")
        public List<AppInfo> whiteList;

        @SerializedName("black_list")
        public List<AppInfo> blackList;
    }

    public static class CurrentAppVersionInfo{
        @SerializedName("app_version")
        public String appVersion;

        @SerializedName("app_version_type")
        public int appVersionType;
    }

    public static class AppInfo {
        @SerializedName("pkg_cd")
        public String packageCode;

        @SerializedName("pkg_nm")
        public String packageName;

        @SerializedName("pkg_ver")
        public int packageVersion;
    }

    public static class ServicePolicy {
        @SerializedName("svc_cd")
        public int serviceCode;

        @SerializedName("svc_nm")
        public String serviceName;

        @SerializedName("svc_use")
        public String serviceUse;

        @SerializedName("policy")
        public List<Policy> policyList;
    }

    public static class Policy {
        @SerializedName("plc_nm")
        public String policyName;

        @SerializedName("plc_val")
        public String policyValue;
    }
}
