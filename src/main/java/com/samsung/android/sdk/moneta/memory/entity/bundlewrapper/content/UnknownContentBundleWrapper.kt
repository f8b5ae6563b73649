/*
 * Represents content of an unrecognized kind by its id alone. writeToParcel writes only the id
 * string, CREATOR reads it back, and toContent wraps that same id in an UnknownContent, so nothing
 * else survives parcelling.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.content.UnknownContent
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class UnknownContentBundleWrapper(
    val id : String,
) : ContentWrapper() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnknownContentBundleWrapper> {
            override fun createFromParcel(parcel: Parcel): UnknownContentBundleWrapper? {
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                return UnknownContentBundleWrapper(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnknownContentBundleWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun toContent() : UnknownContent {
        return UnknownContent(id)
    }

}
