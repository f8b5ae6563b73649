/*
 * Rebuilds one of two request shapes from a Parcel, chosen by the type fixed at construction. Type
 * 0 reads a flat sequence of a flag, an optional channel name and a string. Any other type walks a
 * SafeParcel object and keeps only field 1, a PendingIntent.
 */
package app.moneta.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

import app.request.FrequentContactRequest

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.samsung.android.sdk.moneta.lifestyle.social.entity.ContactChannel
import com.samsung.android.sdk.moneta.lifestyle.social.entity.option.FrequentContactRequestOption

// Type 0 creates FrequentContactRequestOption, any other type FrequentContactRequest.
class FrequentContactRequestCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // A leading int of 0 means no channel; any other value requires a following string
                // that exactly names a ContactChannel constant, otherwise valueOf or the non-null
                // assertion throws.
                val channel = if (parcel.readInt() == 0) null
                else ContactChannel.valueOf(parcel.readString()!!)
                // This string is read after the channel, so the writer must write the flag, the
                // optional name and then this string, in that order.
                return FrequentContactRequestOption(channel, parcel.readString())
            }
            else -> {
                var pendingIntent: PendingIntent? = null
                // Returns the end position of the object's payload; the loop reads field headers
                // until it reaches that position.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps the low 16 bits of the header, which hold the field id; every
                    // id other than 1 is skipped by its encoded size.
                    if (header.toChar() != '\u0001') {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                    }
                }
                // Throws if reading went past the declared end.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // If field 1 never appeared, the request is built with a null PendingIntent.
                return FrequentContactRequest(pendingIntent)
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<FrequentContactRequestOption>(size)
        else -> arrayOfNulls<FrequentContactRequest>(size)
    } as Array<Any?>
}
