/*
 * Rebuilds a CalendarEventBundleWrapper from a parcel and creates typed arrays for it, as
 * Parcelable.Creator requires.
 */
package moneta.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content.CalendarEventBundleWrapper

class CalendarEventBundleWrapperCreator : Parcelable.Creator<CalendarEventBundleWrapper> {
    override fun createFromParcel(parcel: Parcel): CalendarEventBundleWrapper {
        // Parcel values are read in the order they were written, so the string comes before the
        // bundle.
        return CalendarEventBundleWrapper(parcel.readString(), parcel.readBundle(CalendarEventBundleWrapper::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<CalendarEventBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
