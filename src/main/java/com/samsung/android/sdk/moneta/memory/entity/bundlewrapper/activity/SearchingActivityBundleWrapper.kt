/*
 * Carries a searching activity as an id and a Bundle across a Parcel, and rebuilds a
 * SearchingActivity from it on demand. createActivity reads the contents list, a timestamp and an
 * optional mobile application entry from the Bundle. toActivity and toActivityV4 call it with
 * different element classes for the contents list. Nothing is cached, so every call decodes the
 * Bundle again.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.activity.bundle.SearchingActivityCreator
import com.samsung.android.sdk.moneta.memory.entity.activity.SearchingActivity
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.ContentBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.MobileApplicationBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ActivityWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class SearchingActivityBundleWrapper(
    val id: String,
    val properties: Bundle
) : ActivityWrapper() {

    companion object {
        const val BUNDLE_KEY_TIMESTAMP = "timestamp"
        const val BUNDLE_KEY_CONTENTS = "contents"
        const val BUNDLE_KEY_MOBILE_APPLICATION = "mobileApplication"

        @JvmField
        val CREATOR: Parcelable.Creator<SearchingActivityBundleWrapper> =
            SearchingActivityCreator()
    }

    // contentClass selects which wrapper type the stored contents are read as
    private fun <T : Parcelable> createActivity(contentClass: Class<T>): SearchingActivity {
        val bundleContents = properties.getParcelableArrayList(BUNDLE_KEY_CONTENTS, contentClass)
        
        // A missing list yields empty contents. Any element that is neither wrapper type throws
        // IllegalArgumentException and fails the entire conversion.
        val contents = bundleContents?.map { content ->
            when (content) {
                is ContentBundleWrapper -> content.toContent()
                is ContentWrapper -> content.toContent()
                else -> throw IllegalArgumentException("Unsupported content type: ${content::class.java}")
            }
        } ?: emptyList()
        
        // The mobile application entry is always read as MobileApplicationBundleWrapper, whichever
        // contentClass the caller chose. It stays null when the key is absent.
        val mobileApplication = properties.getParcelable(BUNDLE_KEY_MOBILE_APPLICATION, MobileApplicationBundleWrapper::class.java)?.toContent()

        // A missing timestamp becomes 0L, so a caller cannot tell an absent value from a stored 0.
        return SearchingActivity(
            id = id,
            contents = contents,
            timestamp = properties.getLong(BUNDLE_KEY_TIMESTAMP, 0L),
            mobileApplication = mobileApplication
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, then Bundle, and reading must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    override fun toActivity(): SearchingActivity {
        return createActivity(ContentWrapper::class.java)
    }

    /**
     * Reads the contents as ContentBundleWrapper elements, whereas toActivity reads them as
     * ContentWrapper.
     */
    fun toActivityV4(): SearchingActivity {
        return createActivity(ContentBundleWrapper::class.java)
    }
}
