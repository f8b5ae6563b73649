/*
 * Handles three layouts, chosen by kind. Kind 0 reads a CalendarEvent by position, with a nullable
 * long and an optional Place, each guarded by a presence int. Kind 1 parses a tagged record of up
 * to nine fields into a TimedEvent. Any other kind fills a T1_2 from two ints, a flag and an
 * optional int array. newArray returns the matching array type for each kind.
 */
package moneta.parcel2

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.T1_2
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.memory.entity.content.CalendarEvent
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import model.TimedEvent

class MultiTypeCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            // Arguments are evaluated left to right. The presence int for the third value is read
            // right after the second string, and the Place presence int is read last, after the
            // final two longs.
            0 -> return CalendarEvent(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() != 0) Place.CREATOR.createFromParcel(parcel) else null
            )
            1 -> {
                val end = ParcelReader.validateHeader(parcel)
                var eventStart: Long = 0
                var eventEnd = 0
                var day = 0
                var month = 0
                var year = 0
                // contactId starts at -1 while the other ints start at 0, so a record without
                // field 9 gives -1.
                var contactId = -1
                var lastModified: Long = 0
                var name: String? = null
                var ownerName: String? = null
                while (parcel.dataPosition() < end) {
                    // Only the low 16 bits of h select among ids 1 to 9. lastModified and
                    // eventStart come in as longs, eventEnd as an int, and name and ownerName can
                    // be null.
                    val h = parcel.readInt()
                    when (h.toChar()) {
                        '\u0001' -> day = ParcelReader.readIntOrZero(parcel, h)
                        '\u0002' -> month = ParcelReader.readIntOrZero(parcel, h)
                        '\u0003' -> year = ParcelReader.readIntOrZero(parcel, h)
                        '\u0004' -> lastModified = ParcelReader.readLongOrZero(parcel, h)
                        '\u0005' -> eventStart = ParcelReader.readLongOrZero(parcel, h)
                        '\u0006' -> name = ParcelReader.readStringOrNull(parcel, h)
                        '\u0007' -> ownerName = ParcelReader.readStringOrNull(parcel, h)
                        '\u0008' -> eventEnd = ParcelReader.readIntOrZero(parcel, h)
                        '\u0009' -> contactId = ParcelReader.readIntOrZero(parcel, h)
                        else -> ParcelReader.skipUnknownField(parcel, h)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The constructor arguments follow field ids 1 to 9 in order.
                return TimedEvent(
                    day,
                    month,
                    year,
                    lastModified,
                    eventStart,
                    name,
                    ownerName,
                    eventEnd,
                    contactId
                )
            }
            else -> {
                val obj = T1_2()
                obj.a = parcel.readInt()
                obj.b = parcel.readInt()
                // The flag is read before the array count, and only the value 1 counts as true.
                obj.d = parcel.readInt() == 1
                val readInt2 = parcel.readInt()
                // A count of zero or less leaves obj.c unassigned and reads no array. Otherwise
                // readIntArray reads its own length prefix, which has to equal readInt2.
                if (readInt2 > 0) {
                    obj.c = IntArray(readInt2)
                    parcel.readIntArray(obj.c)
                }
                return obj
            }
        }
    }

    override fun newArray(i: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<CalendarEvent>(i)
            1 -> return arrayOfNulls<TimedEvent>(i)
            else -> {
                return arrayOfNulls<T1_2>(i)
            }
        }
    }
}
