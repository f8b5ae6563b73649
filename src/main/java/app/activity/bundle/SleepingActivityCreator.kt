/*
 * Unparcels a SleepingActivityBundleWrapper by reading its id and then its Bundle. Either value
 * may come back null and is passed to the constructor exactly as read.
 */
package app.activity.bundle

import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.SleepingActivityBundleWrapper

class SleepingActivityCreator : android.os.Parcelable.Creator<SleepingActivityBundleWrapper> {
    override fun createFromParcel(parcel: android.os.Parcel): SleepingActivityBundleWrapper {
        val id = parcel.readString()
        val rdigest = parcel.readBundle(
            SleepingActivityBundleWrapper::class.java.classLoader)
        return SleepingActivityBundleWrapper(
            id, rdigest
        )
    }

   override fun newArray(size: Int): Array<SleepingActivityBundleWrapper?> {
      return arrayOfNulls<SleepingActivityBundleWrapper>(size)
   }
}
