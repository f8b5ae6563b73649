package serialization

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1.PersonWrapper

/**
 * Reads a [PersonWrapper] in the order writeToParcel writes it: id, then properties.
 */
class PersonWrapperCreator : Parcelable.Creator<PersonWrapper> {
    override fun createFromParcel(parcel: Parcel): PersonWrapper {
        val id = parcel.readString() ?: ""
        val properties = parcel.readBundle(PersonWrapper::class.java.classLoader) ?: Bundle()
        return PersonWrapper(id, properties)
    }

    override fun newArray(size: Int): Array<PersonWrapper?> = arrayOfNulls(size)
}
