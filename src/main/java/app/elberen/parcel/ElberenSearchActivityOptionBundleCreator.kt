/*
 * Restores an ElberenSearchActivityOptionBundleWrapper from a Parcel by reading one Bundle with
 * the wrapper class's loader and passing it to the constructor; newArray returns an all-null array
 * of the requested size.
 */
package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchActivityOptionBundleWrapper

class ElberenSearchActivityOptionBundleCreator : Parcelable.Creator<ElberenSearchActivityOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): ElberenSearchActivityOptionBundleWrapper
    {
        return ElberenSearchActivityOptionBundleWrapper(source.readBundle(ElberenSearchActivityOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ElberenSearchActivityOptionBundleWrapper?>
    {
        return arrayOfNulls(size)
    }
}
