/*
 * Parcelable creator that rebuilds a PlaceBundleWrapper from the Bundle read out of the parcel,
 * using that class's class loader; newArray returns an all-null array of the requested size.
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.PlaceBundleWrapper

class BundleCreator : Parcelable.Creator<PlaceBundleWrapper> {

    override fun createFromParcel(parcel: Parcel): PlaceBundleWrapper =
        PlaceBundleWrapper(parcel.readBundle(PlaceBundleWrapper::class.java.classLoader))

    override fun newArray(size: Int): Array<PlaceBundleWrapper?> = arrayOfNulls(size)
}
