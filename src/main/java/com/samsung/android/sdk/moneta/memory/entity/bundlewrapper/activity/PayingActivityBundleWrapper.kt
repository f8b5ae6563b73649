/*
 * Wraps a paying activity as an id plus a Bundle of named properties so it can cross a Parcel, and
 * rebuilds a PayingActivity from that Bundle on demand. writeToParcel stores the id and then the
 * Bundle, and CREATOR supplies the read side. toActivity and toActivityV4 share createActivity and
 * differ only in which content wrapper class the contents list is expected to hold. Each property
 * is looked up by one of the companion key constants.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.activity.bundle.PayingActivityCreator
import bundlereaders.BundleValueReader
import com.samsung.android.sdk.moneta.memory.entity.activity.PayingActivity
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.ContentBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.PlaceBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ActivityWrapper
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class PayingActivityBundleWrapper(val id: String, val properties: Bundle) : ActivityWrapper() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written before the Bundle, so the reader must consume them in that same order.
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toActivity(): PayingActivity {
        return createActivity(ContentWrapper::class.java)
    }

    fun toActivityV4(): PayingActivity {
        return createActivity(ContentBundleWrapper::class.java)
    }

    // Builds the activity, unwrapping stored contents of the given wrapper class.
    private fun <T : Parcelable> createActivity(classInfo: Class<T>): PayingActivity {
        // A missing contents key gives null here, so the result becomes an empty list rather than
        // failing.
        val contents = properties.getParcelableArrayList(BUNDLE_KEY_CONTENTS, classInfo)?.let {
            it.map { w ->
                when (w) {
                    is ContentBundleWrapper -> w.toContent()
                    is ContentWrapper -> w.toContent()
                    else -> throw IllegalArgumentException("Unsupported content type: ${w.javaClass}")
                }
            }
        } ?: emptyList()

        // An absent timestamp reads as 0.
        val timestamp = properties.getLong(BUNDLE_KEY_TIMESTAMP, 0L)
        // An absent location stays null instead of throwing.
        val location = properties.getParcelable(BUNDLE_KEY_LOCATION, PlaceBundleWrapper::class.java)?.toContext()

        return PayingActivity(id,
            contents,
            timestamp,
            location,
            properties.getString(BUNDLE_KEY_PAYMENT_TYPE),
            properties.getString(BUNDLE_KEY_MERCHANT_DISPLAY_NAME),
            BundleValueReader.read(properties, BUNDLE_KEY_AMOUNT))
    }

    companion object {
        const val BUNDLE_KEY_CONTENTS = "contents"
        const val BUNDLE_KEY_TIMESTAMP = "timestamp"
        const val BUNDLE_KEY_LOCATION = "location"
        const val BUNDLE_KEY_PAYMENT_TYPE = "paymentType"
        const val BUNDLE_KEY_AMOUNT = "amount"
        const val BUNDLE_KEY_MERCHANT_DISPLAY_NAME = "merchantDisplayName"
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayingActivityBundleWrapper> = PayingActivityCreator()
    }
}
