package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.EngramSearchEngramStatOptionBundleWrapper

class EngramSearchEngramStatOptionBundleCreator : Parcelable.Creator<EngramSearchEngramStatOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): EngramSearchEngramStatOptionBundleWrapper
    {
        // The bundle is read with the wrapper's class loader so that nested custom classes inside
        // it can be unparceled.
        return EngramSearchEngramStatOptionBundleWrapper(source.readBundle(EngramSearchEngramStatOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<EngramSearchEngramStatOptionBundleWrapper?>
    {
        // The array starts with nulls only, and the Parcelable machinery fills it in later.
        return arrayOfNulls(size)
    }
}
