/*
 * Decodes two unrelated parcel formats, picked by kind. Kind 0 reads a FourWEvent by position:
 * four strings, two longs, an optional Place, a string list and an optional list of Poi, with each
 * optional part guarded by a presence int. Any other kind reads a tagged record whose fields can
 * arrive in any order, collects them into locals and then builds a PresetController. newArray uses
 * the same kind split.
 */
package moneta.parcel2

import model.PresetController
import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.samsung.android.sdk.moneta.memory.entity.content.FourWEvent
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.context.Poi

class FourWEventCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when(kind){
            0     -> {
                val readString = parcel.readString()
                val readString2 = parcel.readString()
                val readString3 = parcel.readString()
                val readString4 = parcel.readString()
                val readLong: Long = parcel.readLong()
                val readLong2: Long = parcel.readLong()
                // A presence int of 0 means no Place was written. Otherwise the Place bytes follow
                // directly.
                val place =  if (parcel.readInt() == 0)
                                null
                             else {
                                 Place.CREATOR.createFromParcel(parcel) }
                val createStringArrayList = parcel.createStringArrayList()
                // The Poi list starts with two ints: a presence flag, then the element count,
                // which is read only when the flag is nonzero.
                val value: java.util.ArrayList<Poi>?
                if (parcel.readInt() == 0) {
                    value = null
                } else {
                    val readInt = parcel.readInt()
                    // The written count sets the capacity. Each Poi is then read back in order,
                    // and a count of 0 gives an empty list that is not null.
                    value = java.util.ArrayList(readInt)
                    for (i in 0 until readInt) {
                        value.add(Poi.CREATOR.createFromParcel(parcel))
                    }
                }
                return FourWEvent(
                    readString,
                    readString2,
                    readString3,
                    readString4,
                    readLong,
                    readLong2,
                    place,
                    createStringArrayList,
                    value
                )
            }
            else  -> {
                // end is the parcel position where this record stops. The loop reads headers until
                // the data position reaches it.
                val end: Int = ParcelReader.validateHeader(parcel)
                // An id that never appears keeps its default here: 0 for both ints and null for
                // both accounts.
                var controller: Int = 0
                var googleSignInOptions: Int = 0
                var account: Account? = null
                var account2: GoogleSignInAccount? = null
                while (parcel.dataPosition() < end) {
                    val h: Int = parcel.readInt()
                    // toChar keeps only the low 16 bits of h, so those bits pick the field, while
                    // the full h is still passed to the reader.
                    when (h.toChar()) {
                        '\u0001' -> controller = ParcelReader.readIntOrZero(parcel, h)
                        '\u0002' -> account = ParcelReader.readParcelable(
                            parcel,
                            h,
                            Account.CREATOR
                        ) as Account?
                        '\u0003' -> googleSignInOptions = ParcelReader.readIntOrZero(parcel, h)
                        '\u0004' -> account2 = ParcelReader.readParcelable(
                            parcel,
                            h,
                            GoogleSignInAccount.CREATOR
                        ) as GoogleSignInAccount?
                        else -> ParcelReader.skipUnknownField(parcel, h)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return PresetController(controller, account, googleSignInOptions, account2)
            }
        }
    }

    override fun newArray(p0: Int): Array<out Any?> {
        when(kind){
            0  -> return arrayOfNulls<FourWEvent>(p0)
            else -> return arrayOfNulls<PresetController>(p0)
        }
    }
}
