/*
 * Rebuilds an ExercisingActivity (type 0), a PersonWrapperV1 (type 1) or an ObservableInt (any
 * other type) from a Parcel. Each field is read in a fixed sequence, so the writer must emit them
 * in the same order. Optional values are each preceded by an int flag, where 0 means null.
 * newArray returns an array whose element type follows the same choice.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableInt
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.ExercisingActivity
import com.samsung.android.sdk.moneta.memory.entity.content.ExerciseType
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.context.PersonWrapperV1

/** Creator for several parcelable types; [type] selects which one. */
class ExercisingActivityParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val id = parcel.readString()!!
                val followingActivityCount = parcel.readInt()
                val followingActivities = ArrayList<ExercisingActivity>(followingActivityCount).apply {
                    var i = 0
                    while (i != followingActivityCount) {
                        // readInto returns the next index to fill, and each pass feeds that value
                        // back in until it equals followingActivityCount.
                        i = ParcelListReader.readInto(ExercisingActivity::class.java, parcel, this, i, 1)
                    }
                }

                val activityTypeCategory = parcel.readString()!!
                val place = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel)
                // Each of the four heart-rate and calorie floats has its own presence flag, so a
                // parcel holding only a max heart rate reads flag 0, then flag 1 with a float,
                // then flag 0 and flag 0.
                val heartRateInBeatsPerMinute = if (parcel.readInt() == 0) null else parcel.readFloat()
                val maxHeartRateInBeatsPerMinute = if (parcel.readInt() == 0) null else parcel.readFloat()
                val minHeartRateInBeatsPerMinute = if (parcel.readInt() == 0) null else parcel.readFloat()
                val totalCaloriesInKilocalories = if (parcel.readInt() == 0) null else parcel.readFloat()
                val startTimestamp = parcel.readLong()
                val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
                // The type name is read as a non-null string and passed to ExerciseType.valueOf; a
                // null string fails the !! with a NullPointerException.
                val exerciseType = ExerciseType.valueOf(parcel.readString()!!)

                ExercisingActivity(
                    id,
                    followingActivities,
                    activityTypeCategory,
                    place,
                    heartRateInBeatsPerMinute,
                    maxHeartRateInBeatsPerMinute,
                    minHeartRateInBeatsPerMinute,
                    totalCaloriesInKilocalories,
                    startTimestamp,
                    endTimestamp,
                    exerciseType,
                )
            }
            // Person wrapper: two strings, a string list, then two optional longs, each behind its
            // own presence flag.
            1 -> PersonWrapperV1(parcel.readString(), parcel.readString(), parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong())
            else -> ObservableInt(parcel.readInt())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<ExercisingActivity>(size)
            1 -> arrayOfNulls<PersonWrapperV1>(size)
            else -> arrayOfNulls<ObservableInt>(size)
        } as Array<Any?>
    }
}
