/*
 * Carries activity search parameters across a Parcel as a raw Bundle and turns them into an
 * EngramSearchActivityOption on demand. writeToParcel stores only the Bundle, and the CREATOR
 * builds instances back on the reading side, so the typed option exists only once toOption is
 * called. toOption reads each key named in the companion's constants and fills gaps with defaults:
 * a Bundle holding just keywords = "park" yields limit 20, offset 0, activity type Other,
 * contentFill false and null timestamps.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundleutil.BundleValueReader
import app.elberen.parcel.ElberenSearchActivityOptionBundleCreator
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.activity.ActivityType
import com.samsung.android.sdk.moneta.memory.option.EngramSearchActivityOption
import moneta.parcel.ActivityTypeLookup

@Keep
class ElberenSearchActivityOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): EngramSearchActivityOption {
        val keywords = properties.getString(BUNDLE_KEY_KEYWORDS, "")
        val limit = properties.getInt(BUNDLE_KEY_LIMIT, 20)
        val offset = properties.getInt(BUNDLE_KEY_OFFSET, 0)
        // An absent activityType and a number the lookup does not recognize both end up as
        // ActivityType.Other, so the option cannot tell the two cases apart.
        val activityType = BundleValueReader.getIntOrNull(properties, BUNDLE_KEY_ACTIVITY_TYPE)
            ?.let { value ->
                ActivityTypeLookup.fromValue(value) ?: ActivityType.Other
            } ?: ActivityType.Other
        val contentFill = properties.getBoolean(BUNDLE_KEY_CONTENT_FILL, false)
        // Timestamps have no default; when the reader yields null, the option gets null for that
        // bound.
        val startTimestamp = BundleValueReader.getLongOrNull(properties, BUNDLE_KEY_START_TIMESTAMP)
        val endTimestamp = BundleValueReader.getLongOrNull(properties, BUNDLE_KEY_END_TIMESTAMP)
        return EngramSearchActivityOption(
            keywords = keywords,
            limit = limit,
            offset = offset,
            activityType = activityType,
            contentFill = contentFill,
            startTimestamp = startTimestamp,
            endTimestamp = endTimestamp,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(properties)
    }

    companion object {
        const val BUNDLE_KEY_KEYWORDS = "keywords"
        const val BUNDLE_KEY_LIMIT = "limit"
        const val BUNDLE_KEY_OFFSET = "offset"
        const val BUNDLE_KEY_ACTIVITY_TYPE = "activityType"
        const val BUNDLE_KEY_CONTENT_FILL = "contentFill"
        const val BUNDLE_KEY_START_TIMESTAMP = "startTimestamp"
        const val BUNDLE_KEY_END_TIMESTAMP = "endTimestamp"

        @JvmField
        val CREATOR: Parcelable.Creator<ElberenSearchActivityOptionBundleWrapper> = ElberenSearchActivityOptionBundleCreator()
    }
}
