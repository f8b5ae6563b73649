/*
 * Kind 0 rebuilds an UnknownContent from one string. Every other kind parses a tagged record into
 * an AccountUtils, and the companion writeFields writes that same record from an AccountUtils.
 * Reader and writer share one id table of 1 to 8 and 10 to 15: id 9 is never written and has no
 * case on read, so it falls to skipUnknownField. A change to any id or its type has to be made in
 * both writeFields and the when block.
 */
package moneta.parcel2

import model.AccountUtils
import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.google.android.gms.common.api.Scope
import com.samsung.android.sdk.moneta.memory.entity.content.UnknownContent
import melnelio.ConnectionUtil
import common.ConsentEntry

class UnknownContentCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> return UnknownContent(
                parcel.readString()
            )
            else -> {
                val end: Int = ParcelReader.validateHeader(parcel)

                // ownerName starts as an empty Bundle, not null, so a record without field 7 still
                // passes a Bundle to AccountUtils.
                var ownerName:     Bundle?  = Bundle()
                // lastName falls back to AccountUtils.DEFAULT_SCOPES when field 6 is absent.
                var lastName:    Array<Scope>? = AccountUtils.DEFAULT_SCOPES
                var house:       Array<ConsentEntry>? = AccountUtils.DEFAULT_ENTRIES
                var businessId:   String? = null
                var name:      IBinder? = null
                var accountId:   Account? = null
                var countryCode:      String? = null
                var typeId:    Int          = 0
                var contactId:    Int  = 0
                var recipientId:  Int  = 0
                var addressLine:  Boolean = false
                var reportReason: Int  = 0
                var state:     Boolean = false
                // zipCode copies the reference held in house at this point, which is
                // DEFAULT_ENTRIES. Reading field 10 later changes only house, so zipCode keeps the
                // default unless field 11 is present.
                var zipCode:  Array<ConsentEntry>? = house

                while (parcel.dataPosition() < end) {
                    val h: Int = parcel.readInt()
                    when (h.toChar()) {
                        '\u0001' -> typeId      = ParcelReader.readIntOrZero(parcel, h)
                        '\u0002' -> contactId   = ParcelReader.readIntOrZero(parcel, h)
                        '\u0003' -> recipientId = ParcelReader.readIntOrZero(parcel, h)
                        '\u0004' -> businessId  = ParcelReader.readStringOrNull(parcel, h)
                        '\u0005' -> name        = ParcelReader.readBinder(parcel, h)
                        '\u0006' -> lastName    = ParcelReader.readTypedArray(parcel, h, Scope.CREATOR) as Array<Scope>?
                        '\u0007' -> ownerName   = ParcelReader.readBundle(parcel, h)
                        '\u0008' -> accountId   = ParcelReader.readParcelable(parcel, h, Account.CREATOR) as Account?
                        '\u000a' -> house       = ParcelReader.readTypedArray(parcel, h, ConsentEntry.CREATOR) as Array<ConsentEntry>?
                        '\u000b' -> zipCode     = ParcelReader.readTypedArray(parcel, h, ConsentEntry.CREATOR) as Array<ConsentEntry>?
                        '\u000c' -> addressLine = ParcelReader.readBoolean(parcel, h)
                        '\u000d' -> reportReason= ParcelReader.readIntOrZero(parcel, h)
                        '\u000e' -> state       = ParcelReader.readBoolean(parcel, h)
                        '\u000f' -> countryCode = ParcelReader.readStringOrNull(parcel, h)
                        else   -> ParcelReader.skipUnknownField(parcel, h)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The constructor arguments follow id order and skip 9, the same order writeFields
                // uses.
                return AccountUtils(typeId, contactId, recipientId, businessId, name, lastName, ownerName, accountId, house, zipCode, addressLine, reportReason, state, countryCode)
            }
        }
    }

    companion object {
        @JvmStatic
        fun writeFields(account: AccountUtils, parcel: Parcel, i: Int) {
            // start has to be passed to finishObjectHeader after the last field, so every field
            // write has to happen between these two calls.
            val start = ConnectionUtil.beginObjectHeader(parcel, 20293)
            val typeId = account.typeId
            // Each fixed-size int is written as a header carrying its id and a size of 4, then the
            // int itself. The reader takes ids 1 to 3 back through readIntOrZero.
            ConnectionUtil.writeHeader(parcel, 1, 4)
            parcel.writeInt(typeId)
            val contactId = account.contactId
            ConnectionUtil.writeHeader(parcel, 2, 4)
            parcel.writeInt(contactId)
            val recipientId = account.recipientId
            ConnectionUtil.writeHeader(parcel, 3, 4)
            parcel.writeInt(recipientId)
            // The string, binder, typed array, bundle and parcelable helpers get only the field id
            // and no size argument.
            ConnectionUtil.writeString(parcel, 4, account.businessId)
            ConnectionUtil.writeBinder(parcel, 5, account.name)
            // i is passed unchanged to every nested typed array and parcelable write.
            ConnectionUtil.writeTypedArray(parcel, 6, account.lastName, i)
            ConnectionUtil.writeBundle(parcel, 7, account.ownerName)
            ConnectionUtil.writeParcelable(parcel, 8, account.accountId, i)
            // Id 10 comes directly after 8, because no id 9 is written.
            ConnectionUtil.writeTypedArray(parcel, 10, account.house, i)
            ConnectionUtil.writeTypedArray(parcel, 11, account.zipCode, i)
            val addressLine = account.addressLine
            ConnectionUtil.writeHeader(parcel, 12, 4)
            // Each boolean is written under size 4 as 1 for true or 0 for false, using ids 12 and
            // 14.
            val i2 = if (addressLine) 1 else 0
            parcel.writeInt(i2)
            val reportReason = account.reportReason
            ConnectionUtil.writeHeader(parcel, 13, 4)
            parcel.writeInt(reportReason)
            val state = account.state
            ConnectionUtil.writeHeader(parcel, 14, 4)
            val i4 = if (state) 1 else 0
            parcel.writeInt(i4)
            ConnectionUtil.writeString(parcel, 15, account.countryCode)
            // The header is closed last, after id 15. Any field written after this call would lie
            // outside the record.
            ConnectionUtil.finishObjectHeader(parcel, start)
        }
    }

    /**
     * Kinds other than 0 allocate AccountUtils arrays, which matches the tagged branch above.
     */
    override fun newArray(i: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<UnknownContent>(i)
            else -> return arrayOfNulls<AccountUtils>(i)
        }
    }
}
