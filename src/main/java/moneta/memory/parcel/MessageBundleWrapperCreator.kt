/*
 * Restores a MessageBundleWrapper from a parcel and supplies arrays of that type for Parcelable
 * handling.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.MessageBundleWrapper

class MessageBundleWrapperCreator : Parcelable.Creator<MessageBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): MessageBundleWrapper {
        // The string is read ahead of the bundle, and the bundle's contents are resolved with the
        // wrapper's class loader.
        return MessageBundleWrapper(parcel.readString(), parcel.readBundle(MessageBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<MessageBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
