// Stand-in for the maker's Moneta SDK entity Person (a person context of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.context

import android.os.Parcel
import android.os.Parcelable

/**
 * A person: the fields PersonBundleWrapper.toContext fills. The parcel form written here is read
 * back by CREATOR in the same (constructor) order.
 */
data class Person(
    val id: String,
    val name: String,
    val relationships: List<String>,
    val contactId: Long,
    val personId: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeStringList(relationships)
        dest.writeLong(contactId)
        dest.writeLong(personId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
            override fun createFromParcel(parcel: Parcel): Person = Person(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readLong(),
                parcel.readLong(),
            )

            override fun newArray(size: Int): Array<Person?> = arrayOfNulls(size)
        }
    }
}
