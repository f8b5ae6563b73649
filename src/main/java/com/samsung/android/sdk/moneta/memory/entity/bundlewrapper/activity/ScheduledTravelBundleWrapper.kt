/*
 * Wraps a scheduled travel record as an id plus a Bundle of properties, so that it can cross a
 * Parcel and later be rebuilt as a ScheduledTravel. writeToParcel stores only those two values.
 * Conversion goes through createActivity, which reads the contents list and the start and end
 * timestamps under the companion's keys. toActivity and toActivityV4 differ only in the element
 * class the contents list is read as, and each call decodes the Bundle afresh.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity

import bundleutil.BundleValueReader
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.activity.bundle.ScheduledTravelCreator
import com.samsung.android.sdk.moneta.memory.entity.activity.ScheduledTravel
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.ContentBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ActivityWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class ScheduledTravelBundleWrapper(
    val id: String,
    val properties: Bundle
) : ActivityWrapper() {

    companion object {
        const val BUNDLE_KEY_START_TIMESTAMP = "startTimestamp"
        const val BUNDLE_KEY_END_TIMESTAMP = "endTimestamp"
        const val BUNDLE_KEY_CONTENTS = "contents"

        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledTravelBundleWrapper> =
            ScheduledTravelCreator()
    }

    // contentClass selects which wrapper type the stored contents are read as
    private fun <T : Parcelable> createActivity(contentClass: Class<T>): ScheduledTravel {
        // Null when the key is missing, and that case becomes an empty contents list below.
        val bundleContents = properties.getParcelableArrayList(BUNDLE_KEY_CONTENTS, contentClass)
        
        // Each element is turned into content by its own toContent. An element of any other type
        // aborts the whole conversion with IllegalArgumentException rather than being skipped.
        val contents = bundleContents?.map { content ->
            when (content) {
                is ContentBundleWrapper -> content.toContent()
                is ContentWrapper -> content.toContent()
                else -> throw IllegalArgumentException("Unsupported content type: ${content::class.java}")
            }
        } ?: emptyList()
        
        // Both timestamps are taken as nullable Longs, and no default is substituted here.
        val startTimestamp = BundleValueReader.getLongOrNull(properties, BUNDLE_KEY_START_TIMESTAMP)
        val endTimestamp = BundleValueReader.getLongOrNull(properties, BUNDLE_KEY_END_TIMESTAMP)

        return ScheduledTravel(
            id = id,
            contents = contents,
            startTimestamp = startTimestamp,
            endTimestamp = endTimestamp
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written before the Bundle, so any reader of this parcel must read a string first
     * and then a bundle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    override fun toActivity(): ScheduledTravel {
        return createActivity(ContentWrapper::class.java)
    }

    /**
     * Same conversion, but the stored contents are requested as ContentBundleWrapper elements.
     */
    fun toActivityV4(): ScheduledTravel {
        return createActivity(ContentBundleWrapper::class.java)
    }
}
