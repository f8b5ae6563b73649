/*
 * Restores a KeywordBundleWrapper from a parcel and supplies arrays of that type for Parcelable
 * handling.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.KeywordBundleWrapper

class KeywordBundleWrapperCreator : Parcelable.Creator<KeywordBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): KeywordBundleWrapper {
        // The leading string must be consumed before the bundle, in the same order the values were
        // written.
        return KeywordBundleWrapper(parcel.readString(), parcel.readBundle(KeywordBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<KeywordBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
