/*
 * Holds graph search parameters in a Bundle for parceling and converts them into an
 * EngramSearchGraphOption with keywords and a destination IRI. writeToParcel sends the Bundle
 * unchanged.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.elberen.parcel.EngramSearchGraphOptionBundleCreator
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.option.EngramSearchGraphOption

@Keep
class EngramSearchGraphOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): EngramSearchGraphOption {
        val keywords = properties.getString(BUNDLE_KEY_KEYWORDS, "")
        // Like keywords, destIri becomes an empty string when it is missing or null, so the option
        // always receives non-null text.
        val destIri = properties.getString(BUNDLE_KEY_DEST_IRI, "")

        return EngramSearchGraphOption(
            keywords = keywords,
            destIRI = destIri,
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
        /**
         * Renaming this key stops Bundles built with the old name from being read.
         */
        const val BUNDLE_KEY_DEST_IRI = "destIri"

        @JvmField
        val CREATOR: Parcelable.Creator<EngramSearchGraphOptionBundleWrapper> =
            EngramSearchGraphOptionBundleCreator()
    }
}
