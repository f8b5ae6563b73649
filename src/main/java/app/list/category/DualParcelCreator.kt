/*
 * Rebuilds either a SavedViewState or a When from a Parcel, and makes arrays of the matching
 * element type. Which of the two it uses depends on the int passed at construction.
 */
package app.list.category

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.event.entity.When

// Type 0 restores a SavedViewState, any other type a When
class DualParcelCreator<T>(val type: Int) : Parcelable.Creator<T> {

    companion object {
        /**
         * Reads firstVisible, label, offsetX and offsetY in that order. The writer must have used
         * the same order, because a Parcel carries no field names.
         */
        private fun readSavedViewState(parcel: Parcel): SavedViewState {
            return SavedViewState(parcel).apply {
                this.firstVisible = parcel.readInt()
                this.label = parcel.readString()
                this.offsetX = parcel.readInt()
                this.offsetY = parcel.readInt()
            }
        }
    }

    /**
     * Reads two longs, then two strings with null turned into an empty string, then an int where
     * any non-zero value means lunar.
     */
    private fun readWhen(parcel: Parcel): When {
        return When(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            isLunar = parcel.readInt() != 0
        )
    }

    override fun createFromParcel(parcel: Parcel): T? {
        return when (type) {
            0 -> readSavedViewState(parcel) as? T
            else -> readWhen(parcel) as? T
        }
    }

    override fun newArray(size: Int): Array<out T?> {
        return when (type) {
            0 -> arrayOfNulls<SavedViewState>(size)
            else -> arrayOfNulls<When>(size)
        } as Array<out T?>
    }
}
