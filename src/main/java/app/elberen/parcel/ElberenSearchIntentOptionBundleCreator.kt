package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchIntentOptionBundleWrapper

class ElberenSearchIntentOptionBundleCreator : Parcelable.Creator<ElberenSearchIntentOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): ElberenSearchIntentOptionBundleWrapper
    {
        // The wrapper's class loader is needed so that custom classes inside the bundle can be
        // found when reading.
        return ElberenSearchIntentOptionBundleWrapper(source.readBundle(ElberenSearchIntentOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ElberenSearchIntentOptionBundleWrapper?>
    {
        // The array is returned filled with nulls. Elements are supplied later by the caller.
        return arrayOfNulls(size)
    }
}
