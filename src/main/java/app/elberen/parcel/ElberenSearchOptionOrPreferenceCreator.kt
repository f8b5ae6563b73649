package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.preference.Preference
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.ElberenSearchOptionBundleWrapper

/**
 * Type 0 builds an ElberenSearchOptionBundleWrapper. Every other value builds h_2 straight from the
 * parcel.
 */
class ElberenSearchOptionOrPreferenceCreator(val type: Int) : Parcelable.Creator<Any>
{
    override fun createFromParcel(source: Parcel): Any
    {
        return when (type)
        {
            0 -> ElberenSearchOptionBundleWrapper(source.readBundle(ElberenSearchOptionBundleWrapper::class.java.classLoader))
            else -> Preference.BaseSavedState(source)
        }
    }

    override fun newArray(size: Int): Array<Any?>
    {
        return when(type)
        {
            // The array element type follows the same switch as createFromParcel.
            0 -> arrayOfNulls<ElberenSearchOptionBundleWrapper>(size) as Array<Any?>
            else -> arrayOfNulls<Preference.BaseSavedState>(size) as Array<Any?>
        }
    }
}
