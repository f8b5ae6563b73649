package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.EngramBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.context.TravelState
import contextcreator.TravelStateBundleCreator

/**
 * Holds travel state in one Bundle, with the elberen nested inside it as a parcelable.
 */
@Keep
class TravelStateBundleWrapper(
    val properties: Bundle
) : Parcelable {
    companion object {
        const val BUNDLE_KEY_ELBEREN = "elberen"
        const val BUNDLE_KEY_IS_ABROAD = "isAbroad"
        const val BUNDLE_KEY_COUNTRY_CODE = "countryCode"

        @JvmField
        val CREATOR: Parcelable.Creator<TravelStateBundleWrapper> = TravelStateBundleCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(properties)
    }

    /**
     * Only countryCode and elberen may be null; a missing isAbroad reads as false. The typed
     * getParcelable call needs API 33 or later.
     */
    fun toContext() = TravelState(
        elberen = properties.getParcelable(BUNDLE_KEY_ELBEREN, EngramBundleWrapper::class.java)?.toElberen(),
        countryCode = properties.getString(BUNDLE_KEY_COUNTRY_CODE),
        isAbroad = properties.getBoolean(BUNDLE_KEY_IS_ABROAD, false)
    )
}
