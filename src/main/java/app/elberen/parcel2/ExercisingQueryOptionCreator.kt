/*
 * Rebuilds an ExercisingQueryOption from a Parcel that holds a single Bundle, which is passed
 * unchanged to the constructor.
 */
package app.elberen.parcel2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.ExercisingQueryOption

class ExercisingQueryOptionCreator : Parcelable.Creator<ExercisingQueryOption?> {
    override fun createFromParcel(parcel: Parcel): ExercisingQueryOption {
        // The class loader of ExercisingQueryOption is used to resolve any Parcelable values
        // inside the Bundle.
        val bundle: Bundle? = parcel.readBundle(ExercisingQueryOption::class.java.getClassLoader())
        return ExercisingQueryOption(bundle)
    }

    override fun newArray(size: Int): Array<ExercisingQueryOption?> {
        return arrayOfNulls<ExercisingQueryOption>(size)
    }
}
