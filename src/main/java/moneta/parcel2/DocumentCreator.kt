/*
 * Reads one of two parcel layouts, chosen by kind. Kind 0 gives a Document from three strings and
 * a long. Every other kind fills a V1_2 from two ints, two counted int arrays, three int-coded
 * flags and a list. newArray uses the same split, so the array type matches what createFromParcel
 * builds.
 */
package moneta.parcel2

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.T1_2
import androidx.recyclerview.widget.V1_2
import com.samsung.android.sdk.moneta.memory.entity.content.Document

class DocumentCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> return Document(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
            else -> {
                val obj = V1_2()
                obj.a = parcel.readInt()
                obj.b = parcel.readInt()
                val readInt = parcel.readInt()
                obj.c = readInt
                // A count of zero or less means no array follows. obj.d is not assigned, nothing
                // more is read, and the next read is the count for obj.f.
                if (readInt > 0) {
                    obj.d = IntArray(readInt)
                    // readIntArray reads its own length prefix, and that prefix has to equal
                    // readInt, because the array was sized from that count.
                    parcel.readIntArray(obj.d)
                }
                val readInt2 = parcel.readInt()
                obj.e = readInt2
                if (readInt2 > 0) {
                    obj.f = IntArray(readInt2)
                    parcel.readIntArray(obj.f)
                }
                // Each flag is true only for the exact value 1, so 2 or -1 read as false.
                obj.h = parcel.readInt() == 1
                obj.i = parcel.readInt() == 1
                obj.j = parcel.readInt() == 1
                obj.g = parcel.readArrayList(T1_2::class.java.classLoader)
                return obj
            }
        }
    }

    override fun newArray(i: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<Document>(i)
            else -> return arrayOfNulls<V1_2>(i)
        }
    }
}
