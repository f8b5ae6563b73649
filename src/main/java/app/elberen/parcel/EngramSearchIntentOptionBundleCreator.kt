package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.EngramSearchIntentOptionBundleWrapper

class EngramSearchIntentOptionBundleCreator : Parcelable.Creator<EngramSearchIntentOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): EngramSearchIntentOptionBundleWrapper
    {
        // The wrapper's class loader is needed so that custom classes inside the bundle can be
        // found when reading.
        return EngramSearchIntentOptionBundleWrapper(source.readBundle(EngramSearchIntentOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<EngramSearchIntentOptionBundleWrapper?>
    {
        // The array is returned filled with nulls. Elements are supplied later by the caller.
        return arrayOfNulls(size)
    }
}
