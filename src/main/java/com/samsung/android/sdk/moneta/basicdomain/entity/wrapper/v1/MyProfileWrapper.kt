/*
 * Moves a profile's name, phone numbers and extra properties through Android Parcels.
 * writeToParcel does the writing, and CREATOR rebuilds the object.
 */
package com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import serialization.MyProfileWrapperCreator

@Keep
data class MyProfileWrapper(
    val name: String,
    val phoneNumbers: List<String>,
    val properties: Bundle
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the name, then the phone list, then the Bundle. Whatever reads the Parcel must read
     * them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(phoneNumbers)
        dest.writeBundle(properties)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyProfileWrapper> = MyProfileWrapperCreator()
    }
}
