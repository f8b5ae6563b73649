/*
 * Kind 0 decodes a GraphPathEdge by position. Every other kind decodes a tagged record into a
 * BundleUtil of three ints and two flags. Fields missing from the tagged record stay 0 or false,
 * and newArray follows the same kind split.
 */
package moneta.parcel2

import model.BundleUtil
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.memory.entity.content.GraphPathEdge

class GraphPathEdgeCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            // The third value is stored as an int, and any nonzero int counts as true.
            0 -> return GraphPathEdge(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
            else -> {
                val end = ParcelReader.validateHeader(parcel)
                var number: Int = 0
                var secondNumber: Int = 0
                var flag = false
                var otherFlag = false
                var thirdNumber = 0
                // Ids 1 to 5 can arrive in any order. If an id repeats, the later value overwrites
                // the earlier one.
                while (parcel.dataPosition() < end) {
                    val h = parcel.readInt()
                    when (h.toChar()) {
                        '\u0001' -> number = ParcelReader.readIntOrZero(parcel, h)
                        '\u0002' -> flag = ParcelReader.readBoolean(parcel, h)
                        '\u0003' -> otherFlag = ParcelReader.readBoolean(parcel, h)
                        '\u0004' -> secondNumber = ParcelReader.readIntOrZero(parcel, h)
                        '\u0005' -> thirdNumber = ParcelReader.readIntOrZero(parcel, h)
                        else -> ParcelReader.skipUnknownField(parcel, h)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)

                // Both flags (ids 2 and 3) come before secondNumber (id 4) in the constructor.
                return BundleUtil(number, flag, otherFlag, secondNumber, thirdNumber)
            }
        }
    }

    override fun newArray(i: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<GraphPathEdge>(i)
            else -> return arrayOfNulls<BundleUtil>(i)
        }
    }
}
