/*
 * Creates KeywordInfoBundleWrapper instances from parcels and null-filled arrays of that type.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.KeywordInfoBundleWrapper

class KeywordInfoBundleWrapperCreator : Parcelable.Creator<KeywordInfoBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): KeywordInfoBundleWrapper {
        // Unlike the keyword wrapper, this reads only a bundle, loaded with the wrapper's class
        // loader.
        return KeywordInfoBundleWrapper(parcel.readBundle(KeywordInfoBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<KeywordInfoBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
