/*
 * Recreates an UnknownContentBundleWrapper from a parcel and provides null-filled arrays of it.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.UnknownContentBundleWrapper

class UnknownContentBundleWrapperCreator : Parcelable.Creator<UnknownContentBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): UnknownContentBundleWrapper {
        // Only one string is read here; no bundle follows it in the parcel.
        return UnknownContentBundleWrapper(parcel.readString())
    }

    override fun newArray(size: Int): Array<UnknownContentBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
