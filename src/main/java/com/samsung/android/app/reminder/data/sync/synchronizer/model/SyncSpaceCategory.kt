/*
 * Holds one space category for sync, mapped to JSON by Gson under the annotated keys.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every argument must be passed; mIsOwnedByMe is an Int, mIndex uses
 * the key order_index, and mIndex and mCategoryColor may be null.
 */
data class SyncSpaceCategory(
    @SerializedName("space_id") var mSpaceId: String?,
    @SerializedName("group_id") var mGroupId: String?,
    @SerializedName("type") var mType: Int,
    @SerializedName("name") var mName: String?,
    @SerializedName("contents_update_time") var mContentsUpdateTime: Long,
    @SerializedName("is_owned_by_me") var mIsOwnedByMe: Int,
    @SerializedName("membersCount") var mMembersCount: Int,
    @SerializedName("status") var mStatus: Int,
    @SerializedName("extra_info") var mExtraInfo: String?,
    @SerializedName("order_index") var mIndex: Long?,
    @SerializedName("category_color") var mCategoryColor: Int?
)
