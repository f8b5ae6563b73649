/*
 * Parcelable request that carries a fence key and a list of condition strings. writeToParcel
 * writes the key and then the list, and the Parcel constructor reads them back in that order, so
 * the two must change together. A null key read from a parcel becomes an empty string.
 */
package com.samsung.android.rubin.fence

import android.os.Parcel
import android.os.Parcelable

data class ContextFenceRequest(val key: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
        parcel.readStringList(contextConditions)
    }

    val contextConditions: ArrayList<String> = ArrayList<String>()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeStringList(contextConditions)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun addContextCondition(tpoContext: String) {
        contextConditions.add(tpoContext)
    }

    /**
     * Replaces the existing conditions rather than appending to them.
     */
    fun setContextCondition(tpoContexts: Collection<String>) {
        contextConditions.clear()
        contextConditions.addAll(tpoContexts)
    }

    companion object CREATOR : Parcelable.Creator<ContextFenceRequest> {
        override fun createFromParcel(parcel: Parcel): ContextFenceRequest {
            return ContextFenceRequest(parcel)
        }

        override fun newArray(size: Int): Array<ContextFenceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
