package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.EngramSearchGraphOptionBundleWrapper

class EngramSearchGraphOptionBundleCreator : Parcelable.Creator<EngramSearchGraphOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): EngramSearchGraphOptionBundleWrapper
    {
        // Using the wrapper's class loader lets custom types stored inside the bundle resolve
        // during unparceling.
        return EngramSearchGraphOptionBundleWrapper(source.readBundle(EngramSearchGraphOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<EngramSearchGraphOptionBundleWrapper?>
    {
        // The array is returned filled with nulls. Elements are supplied later by the caller.
        return arrayOfNulls(size)
    }
}
