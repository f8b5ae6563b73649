/*
 * Reads a WatchingVideoActivityBundleWrapper back from a Parcel as an id string followed by a
 * Bundle. The same two-step read is used by the other activity creators in this package.
 */
package app.activity.bundle

import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.WatchingVideoActivityBundleWrapper

class WatchingVideoActivityCreator : android.os.Parcelable.Creator<WatchingVideoActivityBundleWrapper> {
    override fun createFromParcel(parcel: android.os.Parcel): WatchingVideoActivityBundleWrapper {
        val id = parcel.readString()
        // The Bundle is unmarshalled with the wrapper's class loader so that nested Parcelable
        // values can be instantiated.
        val rdigest = parcel.readBundle(com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.WatchingVideoActivityBundleWrapper::class.java.classLoader)
        return WatchingVideoActivityBundleWrapper(
            id, rdigest
        )
    }

    override fun newArray(size: Int):  Array<com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.WatchingVideoActivityBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
