/*
 * Carries a view's focus, cursor visibility, mode, hint index and selection range on top of the
 * base class's saved state. The parcel constructor and writeToParcel must handle these six fields
 * in the same order after the base state. Android rebuilds instances through CREATOR.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class QuickAddSavedState : View.BaseSavedState {
    var hasFocus = false
    var cursorVisible = false
    var mode = 0
    var hintIndex = 0
    var selectionStart = 0
    var selectionEnd = 0

    /**
     * This constructor passes the parcel to the base class. The six fields written below are
     * then read back here in the same order.
     */
    constructor(parcel: Parcel) : super(parcel) {
        hasFocus = parcel.readBoolean()
        cursorVisible = parcel.readBoolean()
        mode = parcel.readInt()
        hintIndex = parcel.readInt()
        selectionStart = parcel.readInt()
        selectionEnd = parcel.readInt()
    }
    /**
     * Wraps the superclass state when saving; the six fields keep their defaults until they are
     * assigned.
     */
    constructor(parcelable: Parcelable) : super(parcelable)

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The base state goes first because the parcel constructor's super call reads it before
        // the six fields.
        super.writeToParcel(parcel, i)
        parcel.writeBoolean(hasFocus)
        parcel.writeBoolean(cursorVisible)
        parcel.writeInt(mode)
        parcel.writeInt(hintIndex)
        parcel.writeInt(selectionStart) 
        parcel.writeInt(selectionEnd) 
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickAddSavedState> = object : Parcelable.Creator<QuickAddSavedState> {
            override fun createFromParcel(parcel: Parcel): QuickAddSavedState = QuickAddSavedState(parcel)

            override fun newArray(size: Int): Array<QuickAddSavedState?> = arrayOfNulls(size)
        }
    }
}
