/*
 * Rebuilds most-contact requests from a Parcel, with the shape chosen by the type passed to the
 * constructor. Type 0 reads a flag, an optional ContactChannel name and a string, in that order.
 * Any other type walks a SafeParcel object, fills nine nullable locals by field id and passes them
 * to MostContactRequest in field order.
 */
package app.moneta.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import app.credential.ContactChannelInfo
import app.request.MostContactRequest

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.samsung.android.sdk.moneta.lifestyle.social.entity.ContactChannel
import com.samsung.android.sdk.moneta.lifestyle.social.entity.option.MostContactRequestOption

// Type 0 creates MostContactRequestOption, any other type MostContactRequest.
class MostContactRequestCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        if (type == 0) {
            // A flag of 0 means no channel; any other value requires a following string that names
            // a ContactChannel constant, otherwise valueOf or the non-null assertion throws.
            val channel = if (parcel.readInt() == 0) null else ContactChannel.valueOf(parcel.readString()!!)
            return MostContactRequestOption(channel, parcel.readString())
        }

        // Every field starts as null, so an id that is absent from the parcel reaches the
        // constructor as null.
        var requestKey: String? = null
        var analyzeId: String? = null
        var address: String? = null
        var content: String? = null
        var imageUri: Uri? = null
        var mediaUrl: String? = null
        var title: String? = null
        var label: String? = null
        var channelInfo: ContactChannelInfo? = null

        // Returns the end offset of the payload; fields may arrive in any order until that
        // position is reached.
        val end = SafeParcelReader.validateObjectHeader(parcel)
        while (parcel.dataPosition() < end) {
            val header = parcel.readInt()
            // The low 16 bits of the header are the field id. Ids 1 to 8 are strings, except 5,
            // which is a Uri, and 9 is a ContactChannelInfo. A repeated id overwrites the earlier
            // value, and unknown ids are skipped by their size.
            when (header.toChar()) {
                '\u0001' -> requestKey = SafeParcelReader.createString(parcel, header)
                '\u0002' -> analyzeId = SafeParcelReader.createString(parcel, header)
                '\u0003' -> address = SafeParcelReader.createString(parcel, header)
                '\u0004' -> content = SafeParcelReader.createString(parcel, header)
                '\u0005' -> imageUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR)
                '\u0006' -> mediaUrl = SafeParcelReader.createString(parcel, header)
                '\u0007' -> title = SafeParcelReader.createString(parcel, header)
                '\b' -> label = SafeParcelReader.createString(parcel, header)
                '\t' -> channelInfo = SafeParcelReader.createParcelable(parcel, header, ContactChannelInfo.CREATOR)
                else -> SafeParcelReader.skipUnknownField(parcel, header)
            }
        }
        // Throws when reading stopped past the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end)
        // The argument order matches field ids 1 through 9.
        return MostContactRequest(requestKey, analyzeId, address, content, imageUri, mediaUrl, title, label, channelInfo)
    }

    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<MostContactRequestOption>(size)
        else -> arrayOfNulls<MostContactRequest>(size)
    } as Array<Any?>
}
