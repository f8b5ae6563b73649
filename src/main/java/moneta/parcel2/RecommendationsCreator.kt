/*
 * Kind 0 reads a GetRecommendationsResponse as a string followed by a counted list of KeywordInfo.
 * Every other kind parses a tagged record into an AlarmTimeInsertAction made from an int code, a
 * binder, a CredentialInfo and two flags. newArray applies the same kind split.
 */
package moneta.parcel2

import model.AlarmTimeInsertAction
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.memory.entity.content.GetRecommendationsResponse
import com.samsung.android.sdk.moneta.memory.entity.content.KeywordInfo
import common.CredentialInfo

class RecommendationsCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 ->{
                    val readString: String? = parcel.readString()
                    val readInt: Int        = parcel.readInt()
                    // The count sets both the capacity and the loop length. A count of 0 gives an
                    // empty list, while a negative count makes this ArrayList constructor throw
                    // IllegalArgumentException.
                    val arrayList = java.util.ArrayList<KeywordInfo>(readInt)

                    for (i in 0 until readInt) {
                        // Each KeywordInfo is decoded straight from the shared parcel. Its creator
                        // has to consume exactly its own bytes, or the next element will not line
                        // up.
                        arrayList.add(KeywordInfo.CREATOR.createFromParcel(parcel))
                    }

                    return GetRecommendationsResponse(
                        readString,
                        arrayList
                    )
            }
            else     -> {
                    val end = ParcelReader.validateHeader(parcel)
                    var firstFlag: Boolean = false
                    var secondFlag: Boolean = false
                    var code = 0
                    // Fields that are missing leave code at 0, both flags false, and binder and
                    // credentialInfo null.
                    var binder: IBinder? = null
                    var credentialInfo: CredentialInfo? = null

                    while (parcel.dataPosition() < end) {
                        val h = parcel.readInt()
                        // c is the low 16 bits of h, and values 1 to 5 pick a field.
                        val c: Char = h.toChar()
                        when (c) {
                            '\u0001' -> code = ParcelReader.readIntOrZero(parcel, h)
                            '\u0002' -> binder = ParcelReader.readBinder(parcel, h)
                            '\u0003' -> credentialInfo = ParcelReader.readParcelable(parcel, h, CredentialInfo.CREATOR) as CredentialInfo?
                            '\u0004' -> firstFlag = ParcelReader.readBoolean(parcel, h)
                            '\u0005' -> secondFlag = ParcelReader.readBoolean(parcel, h)
                            else   -> ParcelReader.skipUnknownField(parcel, h)
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end)

                    // The constructor order matches field ids 1 to 5, with firstFlag from id 4 and
                    // secondFlag from id 5.
                    return AlarmTimeInsertAction(
                        code,
                        binder,
                        credentialInfo,
                        firstFlag,
                        secondFlag
                    )
            }

        }
    }

    override fun newArray(i: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<GetRecommendationsResponse>(i)
            else -> return arrayOfNulls<AlarmTimeInsertAction>(i)
        }
    }

}
