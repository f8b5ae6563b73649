/*
 * Wraps content search parameters in a Bundle so they can cross a Parcel, and rebuilds an
 * EngramSearchContentOption from it in toOption. Only the Bundle is written to the parcel and the
 * CREATOR restores instances, so every field of the option is derived from the companion's keys
 * each time toOption runs.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundleutil.BundleValueReader
import app.elberen.parcel.ElberenSearchContentOptionBundleCreator
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.content.ContentType
import com.samsung.android.sdk.moneta.memory.option.EngramSearchContentOption
import moneta.parcel2.ContentTypeLookup

@Keep
class ElberenSearchContentOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): EngramSearchContentOption {
        val keywords = properties.getString(BUNDLE_KEY_KEYWORDS, "")
        // Missing or non-int values fall back to 20 results from offset 0, the same defaults the
        // activity wrapper uses.
        val limit = properties.getInt(BUNDLE_KEY_LIMIT, 20)
        val offset = properties.getInt(BUNDLE_KEY_OFFSET, 0)
        // Absent keys and values unknown to ContentTypeLookup both collapse to ContentType.Other.
        val contentType = BundleValueReader.getIntOrNull(properties, BUNDLE_KEY_CONTENT_TYPE)
            ?.let { value ->
                ContentTypeLookup.fromValue(value) ?: ContentType.Other
            }
            ?: ContentType.Other

        return EngramSearchContentOption(
            keywords = keywords,
            limit = limit,
            offset = offset,
            contentType = contentType,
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
        const val BUNDLE_KEY_CONTENT_TYPE = "contentType"

        @JvmField
        val CREATOR: Parcelable.Creator<ElberenSearchContentOptionBundleWrapper> =
            ElberenSearchContentOptionBundleCreator()
    }
}
