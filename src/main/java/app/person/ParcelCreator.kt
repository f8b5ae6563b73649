/*
 * Rebuilds one of two parcelable classes from a Parcel, chosen by the constructor's type value: 0
 * gives a PersonWrapper, and any other value gives a GoogleMapStrategy. createFromParcel and
 * newArray branch on the same value, so one instance acts as the Creator for a single class.
 */
package app.person

import android.os.Parcel
import android.os.Parcelable
import app.maps.GoogleMapStrategy
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.lifestyle.social.entity.wrapper.v1.PersonWrapper

public class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {

            // Reads a string and then two bundles, in the same order the writer used; a different
            // order would misread the parcel.
            0 -> return PersonWrapper(
                parcel.readString(),
                parcel.readBundle(PersonWrapper::class.java.classLoader),
                parcel.readBundle(PersonWrapper::class.java.classLoader),
            )


            else -> {
                // The returned end bounds the field loop and the final check. If field 1 is
                // absent, the flag stays false.
                val end = ParcelReader.validateObjectHeader(parcel)
                var value = false
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    // Field 1 holds the flag; every other field is skipped.
                    when (readInt.toChar()) {
                        '\u0001' -> value = ParcelReader.readBoolean(parcel, readInt)
                        else -> ParcelReader.skipUnknownField(parcel, readInt)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return GoogleMapStrategy(value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {

            0 -> arrayOfNulls<PersonWrapper>(size) as Array<Any?>

            else -> arrayOfNulls<GoogleMapStrategy>(size) as Array<Any?>
        }
    }
}
