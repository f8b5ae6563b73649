package serialization

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1.MyProfileWrapper

/**
 * Reads a [MyProfileWrapper] in the order writeToParcel writes it: name, phone numbers, properties.
 */
class MyProfileWrapperCreator : Parcelable.Creator<MyProfileWrapper> {
    override fun createFromParcel(parcel: Parcel): MyProfileWrapper {
        val name = parcel.readString() ?: ""
        val phoneNumbers = parcel.createStringArrayList() ?: arrayListOf()
        val properties = parcel.readBundle(MyProfileWrapper::class.java.classLoader) ?: Bundle()
        return MyProfileWrapper(name, phoneNumbers, properties)
    }

    override fun newArray(size: Int): Array<MyProfileWrapper?> = arrayOfNulls(size)
}
