/*
 * Holds a Gson-mapped quota response with the overall quota, the total usage and per-CID usage
 * entries. isValid accepts the response only when the total usage block was present. getSizeOfCid
 * sums the sizes of every usage entry whose cid matches. An empty CID is reported as an invalid
 * value, and a CID that matches no entry is reported as not supported.
 */
package com.samsung.scsp.framework.storage.quota;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.data.ErrorThrower;

@SuppressWarnings("unused")
public final class QuotaInfo {
    @SerializedName("quota_info")
    public Quota quota;
    @SerializedName("total_info")
    public Used used;
    @SerializedName("usage_info")
    public Usage[] usages;

    /**
     * Only the "total_info" block is checked, so a response without "quota_info" or "usage_info"
     * still counts as valid.
     */
    public boolean isValid() {
        return used != null;
    }

    public long getSizeOfCid(String cid) throws ScspException {
        // A null or empty cid is reported as INVALID_VALUE, with the message appended after "CID".
        if (TextUtils.isEmpty(cid)) {
            StringBuilder builder = new StringBuilder("CID");
            ScspExceptionCompat.LegacyError error = ScspExceptionCompat.LegacyError.INVALID_VALUE;
            ErrorThrower.appendAndThrow(builder, error.message, error);
        }

        // With no usage list at all, the result is 0 and no not-supported error is raised, unlike
        // a list that merely lacks the CID.
        if (usages == null) {
            return 0L;
        }

        boolean isExisting = false;
        long size = 0L;

        // Duplicate entries are added together: two entries for the same cid with sizes 100 and 50
        // give 150.
        for (Usage usage : usages) {
            if (cid.equals(usage.cid)) {
                size = size + usage.size;
                isExisting = true;
            }
        }

        // An entry of size 0 still sets isExisting, so only a CID that is truly absent reaches
        // this error.
        if (!isExisting) {
            ScspExceptionCompat.handleLegacyError("This CID is not supported",
                    ScspExceptionCompat.LegacyError.NOT_SUPPORT_CID);
        }

        return size;
    }

    public static class Quota {
        @SerializedName("cnt")
        public long count;
        @SerializedName("size")
        public long size;
    }

    public static class Used {
        @SerializedName("cnt")
        public long count;
        @SerializedName("size")
        public long size;
    }

    /**
     * One usage line per CID; "quota_check" is mapped to checked, and the field is not read in
     * getSizeOfCid.
     */
    public static class Usage {
        @SerializedName("cid")
        public String cid;
        @SerializedName("cnt")
        public long count;
        @SerializedName("quota_check")
        public boolean checked;
        @SerializedName("size")
        public long size;
    }
}
