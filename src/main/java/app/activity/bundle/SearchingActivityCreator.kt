/*
 * Rebuilds SearchingActivityBundleWrapper instances from a Parcel by reading one id string and
 * then one Bundle, the same order they were written in.
 */
package app.activity.bundle

import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.SearchingActivityBundleWrapper

class SearchingActivityCreator : android.os.Parcelable.Creator<SearchingActivityBundleWrapper> {
    override fun createFromParcel(parcel: android.os.Parcel): SearchingActivityBundleWrapper {
        val id = parcel.readString()
        // The wrapper's own class loader lets the Bundle unmarshal any custom Parcelable values it
        // carries, rather than failing on classes it cannot find.
        val rdigest = parcel.readBundle(
            SearchingActivityBundleWrapper::class.java.classLoader
        )
        return SearchingActivityBundleWrapper(
            id, rdigest
        )
    }

    override fun newArray( size: Int): Array<SearchingActivityBundleWrapper?> {
        return arrayOfNulls<SearchingActivityBundleWrapper>(size)
    }
}
