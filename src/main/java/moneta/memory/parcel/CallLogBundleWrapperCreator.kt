/*
 * Recreates a CallLogBundleWrapper from parcel data and allocates arrays of it for the Parcelable
 * machinery.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.CallLogBundleWrapper

class CallLogBundleWrapperCreator : Parcelable.Creator<CallLogBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): CallLogBundleWrapper {
        // The string is read first and the bundle second; reversing them would misread the parcel.
        return CallLogBundleWrapper(parcel.readString(), parcel.readBundle(CallLogBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<CallLogBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
