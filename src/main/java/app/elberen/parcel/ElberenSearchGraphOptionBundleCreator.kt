package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchGraphOptionBundleWrapper

class ElberenSearchGraphOptionBundleCreator : Parcelable.Creator<ElberenSearchGraphOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): ElberenSearchGraphOptionBundleWrapper
    {
        // Using the wrapper's class loader lets custom types stored inside the bundle resolve
        // during unparceling.
        return ElberenSearchGraphOptionBundleWrapper(source.readBundle(ElberenSearchGraphOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ElberenSearchGraphOptionBundleWrapper?>
    {
        // The array is returned filled with nulls. Elements are supplied later by the caller.
        return arrayOfNulls(size)
    }
}
