/*
 * Parcelable creator that rebuilds a PersonBundleWrapper from the Bundle read out of the parcel,
 * using that class's class loader; newArray returns an all-null array of the requested size.
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.PersonBundleWrapper

class PersonBundleCreator : Parcelable.Creator<PersonBundleWrapper> {

    override fun createFromParcel(parcel: Parcel): PersonBundleWrapper =
        PersonBundleWrapper(parcel.readBundle(PersonBundleWrapper::class.java.classLoader))

    override fun newArray(size: Int): Array<PersonBundleWrapper?> = arrayOfNulls(size)
}
