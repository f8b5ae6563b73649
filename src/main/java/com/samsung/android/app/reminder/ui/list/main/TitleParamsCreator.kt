/*
 * Rebuilds TitleParams in the order writeToParcel wrote it: first the title string, then the
 * subtitle through TextUtils' CharSequence creator. readString()!! throws on a null title, and the
 * non-null title field prevents that.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.os.Parcelable
import android.text.TextUtils

class TitleParamsCreator : Parcelable.Creator<com.samsung.android.app.reminder.ui.list.main.TitleParams> {
    override fun createFromParcel(parcel: android.os.Parcel): com.samsung.android.app.reminder.ui.list.main.TitleParams {
        return com.samsung.android.app.reminder.ui.list.main.TitleParams(
                parcel.readString()!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<com.samsung.android.app.reminder.ui.list.main.TitleParams?> {
        return arrayOfNulls(size)
    }
}
