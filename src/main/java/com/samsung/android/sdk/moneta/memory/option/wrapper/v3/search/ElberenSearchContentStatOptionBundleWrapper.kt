/*
 * Transports the keyword and content type of a content statistics query as a Bundle and converts
 * them into an EngramSearchContentStatOption. Unlike the content search wrapper, it reads no limit
 * or offset. The parcel holds only the Bundle, and the CREATOR is a MultiTypeStatOptionCreator
 * instance.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundleutil.BundleValueReader
import androidx.annotation.Keep
import app.elberen.parcel.MultiTypeStatOptionCreator
import com.samsung.android.sdk.moneta.memory.entity.content.ContentType
import com.samsung.android.sdk.moneta.memory.option.EngramSearchContentStatOption
import moneta.parcel2.ContentTypeLookup

@Keep
class ElberenSearchContentStatOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): EngramSearchContentStatOption {
        // A missing or null keywords entry becomes an empty string, so the option never receives
        // null keywords.
        val keywords = properties.getString(BUNDLE_KEY_KEYWORDS, "")
        val contentType = BundleValueReader.getIntOrNull(properties, BUNDLE_KEY_CONTENT_TYPE)
            ?.let { value ->
                ContentTypeLookup.fromValue(value) ?: ContentType.Other
            }
            ?: ContentType.Other

        return EngramSearchContentStatOption(
            keywords = keywords,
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
        const val BUNDLE_KEY_CONTENT_TYPE = "contentType"

        @JvmField
        val CREATOR: Parcelable.Creator<ElberenSearchContentStatOptionBundleWrapper> = MultiTypeStatOptionCreator(0)
    }
}
