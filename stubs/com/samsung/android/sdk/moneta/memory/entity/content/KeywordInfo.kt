// Stand-in for the maker's Moneta SDK class KeywordInfo (keyword of a recommendation with its extra bundle).
package com.samsung.android.sdk.moneta.memory.entity.content

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/** A recommended [keyword] and its [extra] data; parcelled as the keyword then the bundle. */
data class KeywordInfo(val keyword: String? = null, val extra: Bundle = Bundle()) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        dest.writeBundle(extra)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeywordInfo> = object : Parcelable.Creator<KeywordInfo> {
            override fun createFromParcel(parcel: Parcel): KeywordInfo =
                KeywordInfo(parcel.readString(), parcel.readBundle(KeywordInfo::class.java.classLoader) ?: Bundle())

            override fun newArray(size: Int): Array<KeywordInfo?> = arrayOfNulls(size)
        }
    }
}
