/*
 * Holds a sleeping activity as an id and a Bundle that travel through a Parcel, and converts them
 * to a SleepingActivity when asked. createActivity pulls the contents list, start and end
 * timestamps and a sleep score from the Bundle keys in the companion. toActivity and toActivityV4
 * share that path and change only the class the contents elements are read as. Missing values get
 * different treatments: the end time stays nullable, while the start time and the score fall back
 * to fixed defaults.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity

import bundleutil.BundleValueReader
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.activity.bundle.SleepingActivityCreator
import com.samsung.android.sdk.moneta.memory.entity.activity.SleepingActivity
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.ContentBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ActivityWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class SleepingActivityBundleWrapper(
    val id: String,
    val properties: Bundle
) : ActivityWrapper() {

    companion object {
        const val BUNDLE_KEY_START_TIMESTAMP = "startTimestamp"
        const val BUNDLE_KEY_END_TIMESTAMP = "endTimestamp"
        const val BUNDLE_KEY_SLEEP_SCORE = "sleepScore"
        const val BUNDLE_KEY_CONTENTS = "contents"

        @JvmField
        val CREATOR: Parcelable.Creator<SleepingActivityBundleWrapper> =
            SleepingActivityCreator()
    }

    // contentClass selects which wrapper type the stored contents are read as
    private fun <T : Parcelable> createActivity(contentClass: Class<T>): SleepingActivity {
        // Null when the key is missing, which results in an empty contents list.
        val bundleContents = properties.getParcelableArrayList(BUNDLE_KEY_CONTENTS, contentClass)
        
        // Elements are converted one by one. An unsupported element type throws
        // IllegalArgumentException instead of being dropped.
        val contents = bundleContents?.map { content ->
            when (content) {
                is ContentBundleWrapper -> content.toContent()
                is ContentWrapper -> content.toContent()
                else -> throw IllegalArgumentException("Unsupported content type: ${content::class.java}")
            }
        } ?: emptyList()
        
        // Only the end timestamp is nullable here. For example, an entry with no end key still
        // yields a SleepingActivity whose start is read with a 0L default.
        val endTimestamp = BundleValueReader.getLongOrNull(properties, BUNDLE_KEY_END_TIMESTAMP)

        // Defaults apply when keys are missing: startTimestamp becomes 0L and sleepScore becomes
        // -1, so a stored -1 looks the same as no score.
        return SleepingActivity(
            id = id,
            contents = contents,
            startTimestamp = properties.getLong(BUNDLE_KEY_START_TIMESTAMP, 0L),
            endTimestamp = endTimestamp,
            sleepScore = properties.getInt(BUNDLE_KEY_SLEEP_SCORE, -1)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written ahead of the Bundle, and any reader must consume them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    override fun toActivity(): SleepingActivity {
        return createActivity(ContentWrapper::class.java)
    }

    /**
     * Identical to toActivity except that the contents are requested as ContentBundleWrapper
     * elements.
     */
    fun toActivityV4(): SleepingActivity {
        return createActivity(ContentBundleWrapper::class.java)
    }
}
