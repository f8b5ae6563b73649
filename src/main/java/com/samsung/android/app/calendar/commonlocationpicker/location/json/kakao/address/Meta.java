/*
 * Holds the paging data for an address search reply: whether this is the last page, plus two
 * counts.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meta {
    @Expose
    @SerializedName("is_end")
    private Boolean mIsEnd;
    @Expose
    @SerializedName("pageable_count")
    private Integer mPageableCount;
    @Expose
    @SerializedName("total_count")
    private Integer mTotalCount;

    /**
     * mTotalCount must be set before it is copied into mPageableCount; in the reverse order
     * mPageableCount would stay null. Until Gson fills them, both counts read 0 and mIsEnd reads
     * false.
     */
    public Meta() {
        Boolean valueOf = Boolean.valueOf(false);
        this.mTotalCount = 0;
        this.mPageableCount = this.mTotalCount;
        this.mIsEnd = valueOf;
    }

    public Boolean getIsEnd() {
        return this.mIsEnd;
    }

    public Integer getPageableCount() {
        return this.mPageableCount;
    }

    public Integer getTotalCount() {
        return this.mTotalCount;
    }
}
