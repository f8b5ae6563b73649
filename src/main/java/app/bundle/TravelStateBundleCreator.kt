/*
 * Parcelable creator that rebuilds a TravelStateBundleWrapper from the Bundle read out of the
 * parcel, passing that wrapper class's own class loader; newArray returns an all-null array of the
 * requested size.
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.TravelStateBundleWrapper

class BundleCreatorEnum : Parcelable.Creator<TravelStateBundleWrapper> {

    override fun createFromParcel(parcel: Parcel): TravelStateBundleWrapper =
        TravelStateBundleWrapper(parcel.readBundle(TravelStateBundleWrapper::class.java.classLoader))

    override fun newArray(size: Int): Array<TravelStateBundleWrapper?> {
        return arrayOfNulls(size)
    }

}
