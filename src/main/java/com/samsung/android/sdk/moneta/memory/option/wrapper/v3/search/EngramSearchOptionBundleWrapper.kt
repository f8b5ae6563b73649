/*
 * Converts a Bundle of general search parameters into an EngramSearchOption, and parcels by
 * writing that Bundle alone. toOption applies a default for every key, so an empty Bundle gives
 * empty keywords, limit 20, offset 0 and contentFill false.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.elberen.parcel.EngramSearchOptionOrPreferenceCreator
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.option.EngramSearchOption

@Keep
class EngramSearchOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): EngramSearchOption {
        val keywords = properties.getString(BUNDLE_KEY_KEYWORDS, "")
        val limit = properties.getInt(BUNDLE_KEY_LIMIT, 20)
        val offset = properties.getInt(BUNDLE_KEY_OFFSET, 0)
        val contentFill = properties.getBoolean(BUNDLE_KEY_CONTENT_FILL, false)

        return EngramSearchOption(
            keywords = keywords,
            limit = limit,
            offset = offset,
            contentFill = contentFill,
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
        const val BUNDLE_KEY_CONTENT_FILL = "contentFill"

        /**
         * EngramSearchOptionOrPreferenceCreator is constructed with an argument and then cast.
         * Generic erasure makes the cast unchecked, so a creator producing another type would only
         * fail where its result is used as this wrapper.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EngramSearchOptionBundleWrapper> = EngramSearchOptionOrPreferenceCreator(
            0
        ) as Parcelable.Creator<EngramSearchOptionBundleWrapper>
    }
}
