/*
 * Rebuilds an EngramSearchContentStatOption from a Parcel that holds a nullable start-time string
 * followed by a content type name, read in that order.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.content.ContentType
import com.samsung.android.sdk.moneta.memory.option.EngramSearchContentStatOption

class ElberenSearchContentStatOptionCreator : Parcelable.Creator<EngramSearchContentStatOption?> {
    override fun createFromParcel(parcel: Parcel): EngramSearchContentStatOption {
        val startTime: String? = parcel.readString()
        // A null or unknown name makes this throw instead of returning an option.
        val contentType: ContentType = ContentType.valueOf(parcel.readString()!!)
        return EngramSearchContentStatOption(startTime, contentType)
    }

    override fun newArray(size: Int): Array<EngramSearchContentStatOption?> {
        return arrayOfNulls<EngramSearchContentStatOption>(size)
    }
}
