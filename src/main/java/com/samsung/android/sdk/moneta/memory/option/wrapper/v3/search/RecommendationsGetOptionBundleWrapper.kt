/*
 * Carries a media ID list and optional extras in a Bundle across a Parcel and rebuilds a
 * RecommendationsGetOption from them. The parcel holds only the Bundle.
 */
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.elberen.parcel.RecommendationsGetOptionBundleCreator
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.option.RecommendationsGetOption

@Keep
class RecommendationsGetOptionBundleWrapper(
    val properties: Bundle,
) : Parcelable {

    fun toOption(): RecommendationsGetOption {
        // A missing list becomes a new empty ArrayList, but extras stays null when absent, so the
        // option must accept a null extras Bundle.
        val mediaIdList = properties.getStringArrayList(BUNDLE_KEY_MEDIA_ID_LIST) ?: arrayListOf()
        val extras = properties.getBundle(BUNDLE_KEY_EXTRAS)

        return RecommendationsGetOption(
            mediaIdList = mediaIdList,
            extras = extras,
        )
    }

    /**
     * Returning 0 declares that the parcel's contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(properties)
    }

    companion object {
        const val BUNDLE_KEY_MEDIA_ID_LIST = "mediaIdList"
        const val BUNDLE_KEY_EXTRAS = "extras"

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationsGetOptionBundleWrapper> =
            RecommendationsGetOptionBundleCreator()
    }
}
