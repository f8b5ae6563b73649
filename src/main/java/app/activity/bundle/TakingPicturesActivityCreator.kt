/*
 * Restores a TakingPicturesActivityBundleWrapper from a Parcel, reading the id and the Bundle in
 * write order, and allocates null-filled arrays for Parcelable array reads.
 */
package app.activity.bundle

import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.TakingPicturesActivityBundleWrapper

class TakingPicturesActivityCreator : android.os.Parcelable.Creator<TakingPicturesActivityBundleWrapper> {
    override fun createFromParcel(parcel: android.os.Parcel): TakingPicturesActivityBundleWrapper {
        val id = parcel.readString()
        // The class loader resolves any Parcelable types stored inside the Bundle when its
        // contents are unpacked.
        val rdigest = parcel.readBundle(
            TakingPicturesActivityBundleWrapper::class.java.classLoader)
        return TakingPicturesActivityBundleWrapper(
            id, rdigest
        )
    }
    override fun newArray(size: Int): Array<TakingPicturesActivityBundleWrapper?> {
        return arrayOfNulls<TakingPicturesActivityBundleWrapper>(size)
    }
}
