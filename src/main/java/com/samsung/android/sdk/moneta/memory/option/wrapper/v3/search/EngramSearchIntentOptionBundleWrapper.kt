/*
 * Moves intent search parameters through a Parcel as a Bundle and turns them into an
 * EngramSearchIntentOption on request. writeToParcel writes just that Bundle, which the CREATOR
 * restores.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundleutil.BundleValueReader
import app.elberen.parcel.EngramSearchIntentOptionBundleCreator
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.option.EngramSearchIntentOption

@Keep
class EngramSearchIntentOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): EngramSearchIntentOption {
        val keywords = properties.getString(BUNDLE_KEY_KEYWORDS, "")
        // Unlike the other search wrappers, limit and offset get no 20/0 default here: when
        // BundleValueReader yields null, that null is passed to the option as is.
        val limit = BundleValueReader.getIntOrNull(properties, BUNDLE_KEY_LIMIT)
        val offset = BundleValueReader.getIntOrNull(properties, BUNDLE_KEY_OFFSET)

        return EngramSearchIntentOption(
            keywords = keywords,
            limit = limit,
            offset = offset,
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

        @JvmField
        val CREATOR: Parcelable.Creator<EngramSearchIntentOptionBundleWrapper> = EngramSearchIntentOptionBundleCreator()
    }
}
