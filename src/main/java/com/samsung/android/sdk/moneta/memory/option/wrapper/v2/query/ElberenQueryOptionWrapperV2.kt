/*
 * Holds engram query parameters in parcel-friendly form and converts them to an EngramQueryOption.
 * Activity types and the query type are kept as Int values and mapped to their enums only in
 * toOption, which also remaps one query-type value before lookup. writeToParcel writes all fifteen
 * properties in declaration order, using presence flags for nullable numbers and lists, so the
 * reader behind CREATOR must follow the same sequence and flag scheme.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v2.query

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.sdk.moneta.memory.entity.activity.ActivityType
import com.samsung.android.sdk.moneta.memory.option.EngramQueryOption
import com.samsung.android.sdk.moneta.memory.option.EngramQueryType

import creators.EngramQueryOptionWrapperCreator

@Keep
class ElberenQueryOptionWrapperV2(
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val contentId: String? = null,
    val queryType: Int = EngramQueryType.BETWEEN_TIMESTAMP.value,
    val includeTags: List<String>? = null,
    val excludeTags: List<String>? = null,
    val includeActivityTypes: List<Int>? = null,
    val excludeActivityTypes: List<Int>? = null,
    val limit: Int = 20,
    val offset: Int = 0,
    val elberenId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Double? = null,
    val contentFill: Boolean = false,
) : Parcelable {

    fun toOption(): EngramQueryOption {
        // a query type of 1 is read as 0
        val queryTypeWithFix = when (queryType) {
            1 -> 0
            else -> queryType
        }

        // A queryType with no matching EngramQueryType becomes BETWEEN_TIMESTAMP; activity-type
        // lists are mapped element by element, and a null list stays null.
        return EngramQueryOption(
            startTimestamp = startTimestamp,
            endTimestamp = endTimestamp,
            contentId = contentId,
            queryType = EngramQueryType.fromValue(queryTypeWithFix) ?: EngramQueryType.BETWEEN_TIMESTAMP,
            includeTags = includeTags,
            excludeTags = excludeTags,
            includeActivityTypes = includeActivityTypes?.map { ActivityType.fromValue(it) },
            excludeActivityTypes = excludeActivityTypes?.map { ActivityType.fromValue(it) },
            limit = limit,
            offset = offset,
            elberenId = elberenId,
            latitude = latitude,
            longitude = longitude,
            radius = radius,
            contentFill = contentFill,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the order or encoding of any write here breaks reading unless the creator's read
     * order changes to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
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

        dest.writeString(contentId)
        dest.writeInt(queryType)
        // writeStringList handles null lists itself, so the tag lists get no separate presence
        // flag, unlike the Int lists below.
        dest.writeStringList(includeTags)
        dest.writeStringList(excludeTags)

        // Int lists are written as flag, size, then each element: [3, 7] writes 1, 2, 3, 7, while
        // an empty list writes 1, 0 and a null list writes just 0, so empty and null stay
        // distinct.
        if (includeActivityTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(includeActivityTypes.size)
            for (item in includeActivityTypes) dest.writeInt(item)
        }

        if (excludeActivityTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(excludeActivityTypes.size)
            for (item in excludeActivityTypes) dest.writeInt(item)
        }

        dest.writeInt(limit)
        dest.writeInt(offset)
        dest.writeString(elberenId)

        // Latitude, longitude and radius each carry their own flag, so any one of them can be
        // present without the others.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }

        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }

        if (radius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(radius)
        }

        // contentFill is written last as 1 or 0; its default here is false, unlike the activity
        // wrapper's true.
        dest.writeInt(if (contentFill) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElberenQueryOptionWrapperV2> = EngramQueryOptionWrapperCreator()
    }
}
