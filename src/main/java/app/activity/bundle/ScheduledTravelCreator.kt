/*
 * Recreates a ScheduledTravelBundleWrapper from a Parcel as an id string followed by a Bundle.
 * newArray serves array reads with slots that stay null until the caller fills them.
 */
package app.activity.bundle

import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.ScheduledTravelBundleWrapper

class ScheduledTravelCreator : android.os.Parcelable.Creator<ScheduledTravelBundleWrapper> {
    override fun createFromParcel(parcel: android.os.Parcel): ScheduledTravelBundleWrapper {
        val id = parcel.readString()
        val rdigest = parcel.readBundle(ScheduledTravelBundleWrapper::class.java.classLoader)
        return ScheduledTravelBundleWrapper(
            id, rdigest
        )
    }

    override fun newArray( size: Int): Array<ScheduledTravelBundleWrapper?> {
        return arrayOfNulls<ScheduledTravelBundleWrapper>(size)
    }
}
