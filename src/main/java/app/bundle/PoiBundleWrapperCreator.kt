/*
 * Parcelable creator that rebuilds a PoiBundleWrapper from the Bundle read out of the parcel,
 * using that class's class loader; newArray returns an all-null array of the requested size.
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.PoiBundleWrapper

class BundleParcelCreator : Parcelable.Creator<PoiBundleWrapper> {

    override fun createFromParcel(parcel: Parcel): PoiBundleWrapper =
        PoiBundleWrapper(parcel.readBundle(PoiBundleWrapper::class.java.classLoader))

    override fun newArray(size: Int): Array<PoiBundleWrapper?> =
        arrayOfNulls(size)
}
