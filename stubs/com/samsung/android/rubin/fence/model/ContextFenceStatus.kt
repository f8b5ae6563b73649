// Stand-in for the Rubin app's contract model ContextFenceStatus, which its context fence provider
// returns parcelled in the "context_fence_status" bundle entry.
package com.samsung.android.rubin.fence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A fence's key, status code and expiration time. Parcelled in constructor order: key, status,
 * expirationTime.
 */
data class ContextFenceStatus(
    val key: String,
    val status: Int,
    val expirationTime: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(status)
        dest.writeLong(expirationTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContextFenceStatus> {
            override fun createFromParcel(parcel: Parcel): ContextFenceStatus =
                ContextFenceStatus(parcel.readString() ?: "", parcel.readInt(), parcel.readLong())

            override fun newArray(size: Int): Array<ContextFenceStatus?> = arrayOfNulls(size)
        }
    }
}
