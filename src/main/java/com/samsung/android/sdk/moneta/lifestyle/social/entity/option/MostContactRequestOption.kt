/*
 * Parcels an optional contact channel and a nullable phone number for a most-contact request,
 * using the same layout as the frequent-contact option.
 */
package com.samsung.android.sdk.moneta.lifestyle.social.entity.option

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.lifestyle.social.entity.ContactChannel
import app.moneta.parcel.MostContactRequestCreator

@Keep
class MostContactRequestOption(
    val contactChannel: ContactChannel? = null,
    val myPhoneNumber: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (contactChannel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The channel travels as its enum name, so renaming a ContactChannel constant changes
            // what gets written.
            dest.writeString(contactChannel.name)
        }
        dest.writeString(myPhoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MostContactRequestOption?> = MostContactRequestCreator(0)
    }
}
