package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchElberenStatOptionBundleWrapper

class ElberenSearchElberenStatOptionBundleCreator : Parcelable.Creator<ElberenSearchElberenStatOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): ElberenSearchElberenStatOptionBundleWrapper
    {
        // The bundle is read with the wrapper's class loader so that nested custom classes inside
        // it can be unparceled.
        return ElberenSearchElberenStatOptionBundleWrapper(source.readBundle(ElberenSearchElberenStatOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ElberenSearchElberenStatOptionBundleWrapper?>
    {
        // The array starts with nulls only, and the Parcelable machinery fills it in later.
        return arrayOfNulls(size)
    }
}
