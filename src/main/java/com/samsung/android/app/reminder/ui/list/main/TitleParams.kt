/*
 * A Parcelable title with a styled subtitle. writeToParcel writes the title, then the subtitle
 * through TextUtils so its spans are kept. TitleParamsCreator must read the fields back in that
 * same order.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.os.Parcelable
import android.text.TextUtils

data class TitleParams(val title: String, val subtitle: CharSequence) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        TextUtils.writeToParcel(subtitle, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleParams> = com.samsung.android.app.reminder.ui.list.main.TitleParamsCreator()
    }
}
