/*
 * Parcelable creator that rebuilds an AddressBundleWrapper from the Bundle read out of the parcel,
 * using that class's class loader; newArray returns an all-null array of the requested size.
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.AddressBundleWrapper

class BundleCreatorWrapper : Parcelable.Creator<AddressBundleWrapper> {

    override fun createFromParcel(parcel: Parcel): AddressBundleWrapper =
        AddressBundleWrapper(parcel.readBundle(AddressBundleWrapper::class.java.classLoader))

    override fun newArray(size: Int): Array<AddressBundleWrapper?> = arrayOfNulls(size)
}
