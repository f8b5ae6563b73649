/*
 * Reconstructs a GraphPathEdgeBundleWrapper from a parcel and gives out null-filled arrays of it.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.GraphPathEdgeBundleWrapper

class GraphPathEdgeBundleWrapperCreator : Parcelable.Creator<GraphPathEdgeBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): GraphPathEdgeBundleWrapper {
        // Reads a single bundle, using the wrapper's class loader so the values nested in the
        // bundle can be loaded.
        return GraphPathEdgeBundleWrapper(parcel.readBundle(GraphPathEdgeBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<GraphPathEdgeBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
