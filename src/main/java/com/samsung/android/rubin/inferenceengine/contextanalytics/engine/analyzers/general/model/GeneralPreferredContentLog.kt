/*
 * Holds one preferred-content log entry, a label with feature strings and a timestamp also given
 * to ContextLogEntry, and converts it to and from an Android Parcel. writeToParcel and CREATOR
 * must keep one field order, since a Parcel is read back sequentially.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcelable

import com.samsung.android.rubin.inferenceengine.contextanalytics.models.logger.ContextLogEntry

import kotlinx.parcelize.Parcelize

data class GeneralPreferredContentLog(
    val label: String,
    val featureList: List<String>,
    private val timestamp: Long
) : ContextLogEntry(timestamp), Parcelable {
    constructor(label: String, time: Long) : this(
        label, mutableListOf(), time
    )

    // Written in constructor order: label, features, timestamp.
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeStringList(featureList)
        dest.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralPreferredContentLog> = object : Parcelable.Creator<GeneralPreferredContentLog> {
            override fun createFromParcel(source: android.os.Parcel): GeneralPreferredContentLog =
                GeneralPreferredContentLog(source.readString() ?: "", source.createStringArrayList() ?: mutableListOf(), source.readLong())

            override fun newArray(size: Int): Array<GeneralPreferredContentLog?> = arrayOfNulls(size)
        }
    }
}
