/*
 * Turns a Parcel back into a PayingActivityBundleWrapper by reading the id string first and then
 * the Bundle. The reads must stay in the same order the values were written to the Parcel.
 */
package app.activity.bundle

import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity.PayingActivityBundleWrapper

class PayingActivityCreator : android.os.Parcelable.Creator<PayingActivityBundleWrapper> {
    override fun createFromParcel(parcel: android.os.Parcel): PayingActivityBundleWrapper {
        val id = parcel.readString()
        val rdigest = parcel.readBundle(PayingActivityBundleWrapper::class.java.classLoader)
        return PayingActivityBundleWrapper(
            id, rdigest
        )
    }

    override fun newArray(size: Int): Array<PayingActivityBundleWrapper?> {
        return arrayOfNulls(size)
    }
}
