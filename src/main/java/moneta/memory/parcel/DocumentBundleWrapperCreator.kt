/*
 * Restores a DocumentBundleWrapper from a parcel and supplies null-filled arrays of that type on
 * request.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.DocumentBundleWrapper

class DocumentBundleWrapperCreator : Parcelable.Creator<DocumentBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): DocumentBundleWrapper {
        // The bundle's class loader is the wrapper's own, so classes stored inside the bundle can
        // be resolved.
        return DocumentBundleWrapper(parcel.readString(), parcel.readBundle(DocumentBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<DocumentBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
