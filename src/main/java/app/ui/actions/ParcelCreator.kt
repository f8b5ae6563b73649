/*
 * A single Parcelable.Creator that serves three types, chosen by kind: 0 builds an AdapterObserver
 * from the parcel, 1 a MediaWrapperV1, and any other value a QuickAddSavedState. newArray returns
 * an array of the matching type.
 */
package app.ui.actions

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.app.reminder.ui.quickadd.QuickAddSavedState
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.content.MediaWrapperV1

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any? {
        when (kind) {
            0 -> return AdapterObserver(parcel)
            // Reads two strings, then a long; this order must match the order in which the values
            // were written to the parcel.
            1 -> return MediaWrapperV1(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
            else -> return QuickAddSavedState(parcel).apply {
                hasFocus = parcel.readBoolean()
                cursorVisible = parcel.readBoolean()
                mode = parcel.readInt()
                hintIndex = parcel.readInt()
                extraA = parcel.readInt()
                extraB = parcel.readInt()
            }
        }
    }
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<AdapterObserver>(size)
            1 -> arrayOfNulls<MediaWrapperV1>(size)
            else -> arrayOfNulls<QuickAddSavedState>(size)
        }
    }
}
