// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.basicdomain.entity.RelationShip:
// how a person in the user's profile relates to the user. Parcelled by name, as the app's parcel
// creators read it back (valueOf of the string); names other than the stand-in's are not served.
package com.samsung.android.sdk.moneta.basicdomain.entity

import android.os.Parcel
import android.os.Parcelable

enum class RelationShip : Parcelable {
    UNKNOWN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationShip> = object : Parcelable.Creator<RelationShip> {
            override fun createFromParcel(source: Parcel): RelationShip =
                source.readString()?.let { name -> entries.firstOrNull { it.name == name } } ?: UNKNOWN

            override fun newArray(size: Int): Array<RelationShip?> = arrayOfNulls(size)
        }
    }
}
