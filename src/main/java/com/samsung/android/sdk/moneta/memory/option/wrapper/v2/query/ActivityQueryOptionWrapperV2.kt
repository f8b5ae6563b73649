/*
 * Carries activity query parameters as plain numbers, strings and a flag so they can cross a
 * Parcel, then rebuilds an ActivityQueryOption from them on the receiving side. Enum-like fields
 * stay as Int values until toOption maps them to ActivityType and ActivityQueryType. writeToParcel
 * flattens every property in one fixed order, and the CREATOR's reading side must consume them in
 * that same order.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v2.query

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.sdk.moneta.memory.entity.activity.ActivityType
import com.samsung.android.sdk.moneta.memory.option.ActivityQueryOption
import com.samsung.android.sdk.moneta.memory.option.ActivityQueryType

import creators.ActivityQueryOptionWrapperCreator

@Keep
class ActivityQueryOptionWrapperV2(
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val elberenId: String? = null,
    val limit: Int = 100,
    val offset: Int = 0,
    val activityType: Int? = null,
    val queryType: Int = ActivityQueryType.BETWEEN_TIMESTAMP.value,
    val contentFill: Boolean = true,
) : Parcelable {

    fun toOption(): ActivityQueryOption {
        // An unmatched queryType Int falls back to BETWEEN_TIMESTAMP through the elvis operator,
        // while activityType is converted only when it is non-null.
        return ActivityQueryOption(
            startTimestamp = startTimestamp,
            endTimestamp = endTimestamp,
            elberenId = elberenId,
            limit = limit,
            offset = offset,
            activityType = activityType?.let { ActivityType.fromValue(it) },
            queryType = ActivityQueryType.fromValue(queryType) ?: ActivityQueryType.BETWEEN_TIMESTAMP,
            contentFill = contentFill,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is written as a 0/1 presence Int followed by the value only when
        // present, so a null timestamp takes one Int and a set one takes an Int plus a Long.
        if (startTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startTimestamp)
        }

        if (endTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endTimestamp)
        }

        // writeString accepts null itself, so elberenId needs no presence flag.
        dest.writeString(elberenId)
        dest.writeInt(limit)
        dest.writeInt(offset)

        if (activityType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(activityType)
        }

        dest.writeInt(queryType)
        // The Boolean travels as Int 1 or 0.
        dest.writeInt(if (contentFill) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityQueryOptionWrapperV2> = ActivityQueryOptionWrapperCreator()
    }
}
