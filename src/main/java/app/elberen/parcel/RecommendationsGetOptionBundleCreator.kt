/*
 * Restores a RecommendationsGetOptionBundleWrapper by reading one Bundle with that wrapper class's
 * loader and passing it to the constructor; newArray gives an all-null array of the requested
 * size.
 */
package app.elberen.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search.RecommendationsGetOptionBundleWrapper

class RecommendationsGetOptionBundleCreator : Parcelable.Creator<RecommendationsGetOptionBundleWrapper>
{
    override fun createFromParcel(source: Parcel): RecommendationsGetOptionBundleWrapper
    {
        return RecommendationsGetOptionBundleWrapper(source.readBundle(RecommendationsGetOptionBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<RecommendationsGetOptionBundleWrapper?>
    {
        return arrayOfNulls(size)
    }
}
