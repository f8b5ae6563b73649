/*
 * Rebuilds an ElberenSearchContentOptionBundleWrapper by reading a single Bundle from the parcel,
 * using that wrapper class's loader, and wrapping it; newArray hands back an all-null array of the
 * requested length.
 */
package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchContentOptionBundleWrapper

class ElberenSearchContentOptionBundleCreator : Parcelable.Creator<ElberenSearchContentOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): ElberenSearchContentOptionBundleWrapper
    {
        return ElberenSearchContentOptionBundleWrapper(source.readBundle(ElberenSearchContentOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ElberenSearchContentOptionBundleWrapper?>
    {
        return arrayOfNulls(size)
    }
}
