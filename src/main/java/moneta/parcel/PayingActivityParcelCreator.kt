/*
 * Rebuilds a PayingActivity when type is 0 and an ObservableShort for any other type, reading the
 * Parcel in a fixed field order that has to match how it was written. newArray creates a matching
 * array, and the array's runtime element type limits what can be stored in it.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableShort
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.PayingActivity
import com.samsung.android.sdk.moneta.memory.entity.context.Place

/** Creator for several parcelable types; [type] selects which one. */
class PayingActivityParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val id = parcel.readString()!!
                val followingActivityCount = parcel.readInt()
                val followingActivities = ArrayList<PayingActivity>(followingActivityCount).apply {
                    var i = 0
                    while (i != followingActivityCount) {
                        i = ParcelListReader.readInto(PayingActivity::class.java, parcel, this, i, 1)
                    }
                }

                val startTimestamp = parcel.readLong()
                val place = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel)
                val systemPaymentCategory = parcel.readString()!!
                val paymentMethod = parcel.readString()
                // The amount is read only when the preceding flag is nonzero; paymentMethod above
                // has no flag and may come back null.
                val amount = if (parcel.readInt() == 0) null else parcel.readDouble()

                PayingActivity(id, followingActivities, startTimestamp, place, systemPaymentCategory, paymentMethod, amount)
            }
            else -> ObservableShort(parcel.readInt().toShort())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<PayingActivity>(size)
            else -> arrayOfNulls<ObservableShort>(size)
        } as Array<Any?>
    }
}
