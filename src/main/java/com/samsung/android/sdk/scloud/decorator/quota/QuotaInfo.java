/*
 * Gson model for the total usage reply: overall totals, per-entry usage rows and quota limits. It
 * also holds two deprecated size fields that Usage fills from the nested objects. getSizeOfCid
 * sums the sizes of every usage row with a given cid.
 */
package com.samsung.android.sdk.scloud.decorator.quota;

import android.text.TextUtils;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

public final class QuotaInfo {
    public Total total_info;
    public Usage[] usage_info;

    public Quota quota_info;

    @Deprecated
    public Long totalSize = -1L;

    @Deprecated
    public Long currentUsage = -1L;

    /**
     * Several rows may share a cid, so their sizes add up: rows of 100 and 250 for the same cid
     * give 350. A null usage_info returns 0, while an array with no matching row, even an empty
     * one, throws.
     */
    public long getSizeOfCid(String cid) throws SamsungCloudException {
        if (TextUtils.isEmpty(cid))
            throw new SamsungCloudException("CID is invalid.", 999000021L);

        if (usage_info == null)
            return 0;

        long totalSize = 0;
        boolean found = false;

        for (Usage usage : usage_info)
            if (cid.equals(usage.cid)) {
                totalSize += usage.size;
                found = true;
            }

        if (!found)
            throw new SamsungCloudException("This CID is not supported", 999000052L);

        return totalSize;
    }

    /**
     * Only total_info is checked; quota_info and usage_info may still be null.
     */
    public boolean isValid() {
        if (total_info != null) {
            return true;
        }
        return false;
    }

    public static class Total {
        public long cnt;
        public long size;
    }

    public static class Usage {
        public String did;
        public String cid;
        public long size;
        public long cnt;
        public String cid_type;
        public boolean quota_check;
    }

    public static class Quota {
        public long size;
        public long cnt;
        public boolean is_payment;
        public long default_size;
        public long default_cnt;
    }
}
