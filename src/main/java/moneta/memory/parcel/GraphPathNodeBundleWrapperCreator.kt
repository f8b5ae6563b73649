/*
 * Reconstructs a GraphPathNodeBundleWrapper from a parcel and gives out null-filled arrays of it.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.GraphPathNodeBundleWrapper

class GraphPathNodeBundleWrapperCreator : Parcelable.Creator<GraphPathNodeBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): GraphPathNodeBundleWrapper {
        // Reads a single bundle, using the wrapper's class loader so the values nested in the
        // bundle can be loaded.
        return GraphPathNodeBundleWrapper(parcel.readBundle(GraphPathNodeBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<GraphPathNodeBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
