/*
 * Turns Parcel data into one of two objects chosen by kind. Kind 0 reads tagged fields through
 * ParcelReader into a GoogleSignInOptions, and any other kind reads five strings in order into a
 * WebPageWrapperV2. newArray branches on the same kind to pick the array type.
 */
package app.account

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import app.signin.SignInExtensionParcel
import app.util2.ParcelReader
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.content.WebPageWrapperV2

class SignInOptionsCreator(val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * The parcel is nullable here; for a nonzero kind a null parcel throws NullPointerException at
     * the first !!.
     */
    override fun createFromParcel(parcel: Parcel?): Any? {
        return when (kind) {
            0 -> {
                var extensions: ArrayList<SignInExtensionParcel>? = null
                val end = ParcelReader.validateObjectHeader(parcel)
                var intField1 = 0
                var scopes: ArrayList<Scope>? = null
                // Flags 4 to 6 default to false, and the other fields to 0 or null, when their id
                // is absent.
                var flagField4 = false
                var flagField5 = false
                var flagField6 = false
                var account: Account? = null
                var textField7: String? = null
                var textField8: String? = null
                var textField10: String? = null
                // Headers are read until end. Ids 1 to 10 each have a reader, and any other id
                // goes to skipUnknownField.
                while (parcel!!.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    // the low 16 bits of the header hold the field id
                    when (readInt and 0xFFFF) {
                        1 -> intField1 = ParcelReader.readInt(parcel, readInt)
                        2 -> scopes = ParcelReader.createTypedList(parcel, readInt, Scope.CREATOR)
                        3 -> account = ParcelReader.createParcelable(parcel, readInt, Account.CREATOR) as Account?
                        4 -> flagField4 = ParcelReader.readBoolean(parcel, readInt)
                        5 -> flagField5 = ParcelReader.readBoolean(parcel, readInt)
                        6 -> flagField6 = ParcelReader.readBoolean(parcel, readInt)
                        7 -> textField7 = ParcelReader.createString(parcel, readInt)
                        8 -> textField8 = ParcelReader.createString(parcel, readInt)
                        9 -> extensions = ParcelReader.createTypedList(parcel, readInt, SignInExtensionParcel.CREATOR)
                        10 -> textField10 = ParcelReader.createString(parcel, readInt)
                        else -> ParcelReader.skipUnknownField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field ids 1 to 10 in order, except that field 9's extension
                // list is first handed to GoogleSignInOptions.b.
                GoogleSignInOptions(
                    intField1,
                    scopes,
                    account,
                    flagField4,
                    flagField5,
                    flagField6,
                    textField7,
                    textField8,
                    GoogleSignInOptions.b(extensions),
                    textField10
                )
            }

            else -> WebPageWrapperV2(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
    }

    /**
     * The returned array's runtime element type is GoogleSignInOptions or WebPageWrapperV2 by
     * kind, despite the cast to Array<Any?>.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<GoogleSignInOptions>(size) as Array<Any?>

            else -> arrayOfNulls<WebPageWrapperV2>(size) as Array<Any?>
        }
    }
}
