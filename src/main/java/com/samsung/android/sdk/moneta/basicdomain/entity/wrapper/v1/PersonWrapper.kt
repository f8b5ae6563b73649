/*
 * Parcels a person as an id plus a Bundle of properties. writeToParcel does the writing, and
 * CREATOR rebuilds the object.
 */
package com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import serialization.PersonWrapperCreator

@Keep
data class PersonWrapper(
    val id: String,
    val properties: Bundle
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the id before the Bundle, so the reading side must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonWrapper> = PersonWrapperCreator()
    }
}
