/*
 * One creator serves two parcelable kinds, fixed once by the constructor's type value;
 * createFromParcel and newArray branch on that same value, so elements and array component type
 * agree.
 */
package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.preference.Preference
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.EngramSearchOptionBundleWrapper

/**
 * Type 0 builds an EngramSearchOptionBundleWrapper. Every other value builds Preference.BaseSavedState straight from the
 * parcel.
 */
class EngramSearchOptionOrPreferenceCreator(val type: Int) : Parcelable.Creator<Any>
{
    override fun createFromParcel(source: Parcel): Any
    {
        return when (type)
        {
            0 -> EngramSearchOptionBundleWrapper(source.readBundle(EngramSearchOptionBundleWrapper::class.java.classLoader))
            else -> Preference.BaseSavedState(source)
        }
    }

    override fun newArray(size: Int): Array<Any?>
    {
        return when(type)
        {
            // The cast only changes the static type: the array keeps its
            // EngramSearchOptionBundleWrapper component type, so storing another kind of object in
            // it throws ArrayStoreException.
            0 -> arrayOfNulls<EngramSearchOptionBundleWrapper>(size) as Array<Any?>
            else -> arrayOfNulls<Preference.BaseSavedState>(size) as Array<Any?>
        }
    }
}
