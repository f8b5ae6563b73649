// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.basicdomain.entity.PersonType:
// which persons of the profile to list. Only CONTACT is asked for by the app.
// Parcelled by name, as the app's parcel creators read it back (valueOf of the string).
package com.samsung.android.sdk.moneta.basicdomain.entity

import android.os.Parcel
import android.os.Parcelable

enum class PersonType : Parcelable {
    CONTACT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonType> = object : Parcelable.Creator<PersonType> {
            override fun createFromParcel(source: Parcel): PersonType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<PersonType?> = arrayOfNulls(size)
        }
    }
}
