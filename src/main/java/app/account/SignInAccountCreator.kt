/*
 * Turns Parcel data into one of two objects chosen by kind. Kind 0 reads a GoogleSignInAccount
 * from tagged fields through ParcelReader, and any other kind reads a MessageWrapperV2 with plain
 * positional reads. createFromParcel and newArray branch on the same kind, so one instance builds
 * and allocates a single type.
 */
package app.account

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.content.MessageWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PersonWrapperV2

class SignInAccountCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        // For a nonzero kind the reads are positional: two strings, a long, then an int. That int
        // is 0 for no person; any other value means a PersonWrapperV2 follows inline. The order
        // must match the order the data was written in.
        return when (kind) {
            0 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                // Each field keeps its default (0, null or 0L) if its id never appears before end.
                var intField1 = 0
                var textField2: String? = null
                var textField3: String? = null
                var textField4: String? = null
                var textField5: String? = null
                var uri: Uri? = null
                var textField7: String? = null
                var longField8 = 0L
                var textField9: String? = null
                var scopes: ArrayList<Scope>? = null
                var textField11: String? = null
                var textField12: String? = null
                // Fields may come in any order. Each header int goes to the matching reader, and
                // ids outside 1 to 12 go to skipUnknownField.
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    // the low 16 bits of the header hold the field id
                    when (readInt and 0xFFFF) {
                        1 -> intField1 = ParcelReader.readInt(parcel, readInt)
                        2 -> textField2 = ParcelReader.createString(parcel, readInt)
                        3 -> textField3 = ParcelReader.createString(parcel, readInt)
                        4 -> textField4 = ParcelReader.createString(parcel, readInt)
                        5 -> textField5 = ParcelReader.createString(parcel, readInt)
                        6 -> {
                            uri = ParcelReader.createParcelable(parcel, readInt, Uri.CREATOR) as Uri?
                        }
                        7 -> textField7 = ParcelReader.createString(parcel, readInt)
                        8 -> longField8 = ParcelReader.readLong(parcel, readInt)
                        9 -> textField9 = ParcelReader.createString(parcel, readInt)
                        10 -> scopes = ParcelReader.createTypedList(parcel, readInt, Scope.CREATOR)
                        11 -> textField11 = ParcelReader.createString(parcel, readInt)
                        12 -> textField12 = ParcelReader.createString(parcel, readInt)
                        else -> ParcelReader.skipUnknownField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field ids 1 to 12 in order, so a new field needs both a reader
                // case and a constructor slot.
                GoogleSignInAccount(
                    intField1, textField2, textField3, textField4, textField5,
                    uri, textField7, longField8, textField9, scopes, textField11, textField12
                )
            }

            else -> MessageWrapperV2(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else PersonWrapperV2.CREATOR.createFromParcel(parcel)
            )
        }
    }

    /**
     * The array's runtime element type follows kind and is only cast to Array<Any?>, so storing an
     * object of the other class in it throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<GoogleSignInAccount>(size) as Array<Any?>

            else -> arrayOfNulls<MessageWrapperV2>(size) as Array<Any?>
        }
    }
}
