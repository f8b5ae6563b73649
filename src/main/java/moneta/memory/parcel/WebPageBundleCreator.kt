/*
 * Rebuilds a WebPageBundleWrapper from a parcel and creates typed arrays for it, per
 * Parcelable.Creator.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.WebPageBundleWrapper

class WebPageBundleCreator : Parcelable.Creator<WebPageBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): WebPageBundleWrapper {
        // The string precedes the bundle, matching the write order, and the bundle uses the
        // wrapper's class loader.
        return WebPageBundleWrapper(parcel.readString(), parcel.readBundle(WebPageBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<WebPageBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
