/*
 * Carries a scanned image's Uri, file path, title and timestamp through a Parcel. writeToParcel
 * and CREATOR must use the same field order: Uri, path, title, then timestamp. The Uri is read
 * with the typed API on Android 13 and later, and with the untyped API on older releases.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class ScannedImage : Parcelable {
    @JvmField
    var filePath: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var uri: Uri? = null

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Any change to this order must also be made in createFromParcel, or later fields would be
     * read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.uri, flags)
        dest.writeString(this.filePath)
        dest.writeString(this.title)
        dest.writeLong(this.timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedImage?> = object : Parcelable.Creator<ScannedImage?> {
            override fun createFromParcel(source: Parcel): ScannedImage {
                var parcelableExtra: Uri? = null
                // On API 33 and above the class-checked overload returns a Uri directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parcelableExtra = source.readParcelable(Uri::class.java.getClassLoader(), Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    val parcelable: Parcelable? = source.readParcelable(Uri::class.java.getClassLoader())
                    // On older releases a non-Uri value is dropped, leaving uri null.
                    if (parcelable is Uri) {
                        parcelableExtra = parcelable
                    }
                }
                // The Uri must be read first; the strings and the long are then read in the order
                // they were written.
                return ScannedImage().also {
                    it.uri = parcelableExtra
                    it.filePath = source.readString()
                    it.title = source.readString()
                    it.timestamp = source.readLong()
                }
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<ScannedImage?> = arrayOfNulls(size)
        }
    }
}
