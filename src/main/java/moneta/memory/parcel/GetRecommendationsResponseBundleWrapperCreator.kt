/*
 * Unparcels a GetRecommendationsResponseBundleWrapper and creates arrays of it, as the
 * Parcelable.Creator interface requires.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.GetRecommendationsResponseBundleWrapper

class GetRecommendationsResponseBundleWrapperCreator : Parcelable.Creator<GetRecommendationsResponseBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): GetRecommendationsResponseBundleWrapper {
        // Only a bundle is read here, with no leading string. The reader must match a writer that
        // writes just the bundle.
        return GetRecommendationsResponseBundleWrapper(parcel.readBundle(GetRecommendationsResponseBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<GetRecommendationsResponseBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
