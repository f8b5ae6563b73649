/*
 * Kind 0 reads a MobileApplication by position from three strings and a string list. Every other
 * kind parses a tagged record into a BundleUtils that holds a nested BundleUtil, two flags, two
 * int arrays and an int. Both array fields are read the same way: get the field size, note the
 * position, read the array, then jump to the end of the field. newArray follows the same kind
 * split.
 */
package moneta.parcel2

import model.BundleUtil
import model.BundleUtils
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.memory.entity.content.MobileApplication

class MobileApplicationCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            // createStringArrayList returns null when the written length is negative, so the last
            // argument can be null.
            0 -> return MobileApplication(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
            else -> {
                    val end: Int = ParcelReader.validateHeader(parcel)
                    var bundleUtil: BundleUtil? = null
                    var handle: IntArray? = null
                    var spipWrapper: IntArray? = null
                    var flag: Boolean = false
                    var otherFlag = false
                    var number = 0

                    // Arguments to BundleUtils follow field id order 1 through 6, and any field
                    // not seen keeps its null, false or 0 default.
                    while (parcel.dataPosition() < end) {
                        val h: Int = parcel.readInt()
                        when (h.toChar()) {
                            '\u0001' -> bundleUtil = ParcelReader.readParcelable(parcel, h, BundleUtil.CREATOR) as BundleUtil?
                            '\u0002' -> flag        = ParcelReader.readBoolean(parcel, h)
                            '\u0003' -> otherFlag   = ParcelReader.readBoolean(parcel, h)
                            '\u0004' -> {
                                // size is the payload length that readSize reports for field 4.
                                // dataPosition marks where that payload begins.
                                val size = ParcelReader.readSize(parcel, h)
                                val dataPosition = parcel.dataPosition()
                                // A zero size means no array was written, so handle becomes null
                                // and nothing is read.
                                if (size == 0) {
                                    handle = null
                                } else {
                                    handle = parcel.createIntArray()
                                    // Seeking to dataPosition + size puts the next read at the end
                                    // of the field, whatever createIntArray consumed. For example,
                                    // a payload starting at 100 with size 12 resumes at 112.
                                    parcel.setDataPosition(dataPosition + size)
                                }
                            }
                            '\u0005' -> number      = ParcelReader.readIntOrZero(parcel, h)
                            '\u0006' -> {
                                // Field 6 uses the same size, read and seek steps as field 4,
                                // storing into spipWrapper.
                                val size = ParcelReader.readSize(parcel, h)
                                val dataPosition = parcel.dataPosition()
                                if (size == 0) {
                                    spipWrapper = null
                                } else {
                                    spipWrapper = parcel.createIntArray()
                                    parcel.setDataPosition(dataPosition + size)
                                }
                            }
                            else     -> ParcelReader.skipUnknownField(parcel, h)
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end)

                    return BundleUtils(bundleUtil, flag, otherFlag, handle, number, spipWrapper)
            }
        }
    }

    override fun newArray(i: Int): Array<out Any?> {
        when(kind){
            0 -> return arrayOfNulls<MobileApplication>(i)
            else -> return arrayOfNulls<BundleUtils>(i)
        }
    }
}
