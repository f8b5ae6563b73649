/*
 * Holds SQLite helpers for the change count and last row id, and a one-time handoff of Maps
 * creator delegates to CameraUpdateFactory and BitmapDescriptorFactory. It also holds Parcel
 * writers for optional fields. Each writer skips a null value entirely. Variable-size writers emit
 * an id with a placeholder length through beginObjectHeader, write the payload, then backpatch the
 * length in finishObjectHeader, while writeFloat packs its fixed size into a single header int.
 */
package melnelio

import androidx.sqlite.SQLiteConnection
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Set only after both handoffs succeed; an early return or exception leaves it false, so a later
 * call retries.
 */
var initialized = false

/**
 * Returns -1 when changes() reports no touched rows, otherwise reads last_insert_rowid().
 */
fun SQLiteConnection.getLastInsertRowId(): Long =
    if (changesCount == 0) -1 else prepare("SELECT last_insert_rowid()").use { stmt ->
        stmt.step()
        stmt.getLong(0)
    }

/**
 * Each read prepares and closes its own statement; changes() counts rows touched by the latest
 * statement on this connection.
 */
val SQLiteConnection.changesCount: Int
    get() = prepare("SELECT changes()").use { stmt ->
        stmt.step()
        stmt.getLong(0).toInt()
    }

/**
 * Synchronized so concurrent callers cannot both pass the initialized check.
 */
@Synchronized
public fun initialize(context: Context) {
    Preconditions.checkNotNull(context, "Context is null")
    val creator = if (initialized) return else {
        try {
            zzcc.zza(context, null)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Play services missing: returns quietly and leaves initialized false.
            return
        }
    }
    try {
        val callbacks = creator.zze()
        Preconditions.checkNotNull(callbacks)
        CameraUpdateFactory.zza(callbacks)
        val ipcCallbacks = creator.zzj()
        // An existing value is kept (BitmapDescriptorFactory.zza checks it). The CameraUpdateFactory delegate is overwritten on every run.
        BitmapDescriptorFactory.zza(ipcCallbacks)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
    initialized = true
}

fun Parcel.writeBundle(
    fieldId: Int,
    bundle: Bundle?,
) {
    // A null value writes nothing, not even a header, so the field is absent.
    if (bundle == null) return
    val start = beginObjectHeader(fieldId)
    writeBundle(bundle)
    finishObjectHeader(start)
}

fun Parcel.writeByteArray(
    fieldId: Int,
    bytes: ByteArray?,
) {
    if (bytes == null) return
    val start = beginObjectHeader(fieldId)
    writeByteArray(bytes)
    finishObjectHeader(start)
}

fun Parcel.writeFloat(
    fieldId: Int,
    f: Float?,
) {
    if (f == null) return
    // The size rides in the header's upper 16 bits, so no length slot or backpatch is needed.
    writeHeader(fieldId, 4)
    writeFloat(f)
}

fun Parcel.writeBinder(
    fieldId: Int,
    binder: IBinder?,
) {
    if (binder == null) return
    val start = beginObjectHeader(fieldId)
    writeStrongBinder(binder)
    finishObjectHeader(start)
}

fun Parcel.writeParcelable(
    fieldId: Int,
    parcelable: Parcelable?,
    flags: Int,
) {
    if (parcelable == null) return
    val start = beginObjectHeader(fieldId)
    parcelable.writeToParcel(this, flags)
    finishObjectHeader(start)
}

fun Parcel.writeString(
    fieldId: Int,
    string: String?,
) {
    if (string == null) return
    val start = beginObjectHeader(fieldId)
    writeString(string)
    finishObjectHeader(start)
}

internal fun Parcel.writeParcelableArray(
    fieldId: Int,
    array: Array<out Parcelable?>?,
    flags: Int,
) {
    if (array == null) return
    val start = beginObjectHeader(fieldId)
    val size = array.size
    // Layout is a count, then for each element either 0 for null or a length slot followed by its
    // bytes.
    writeInt(size)
    var index = 0
    while (index < size) {
        val parcelable = array[index]
        when (parcelable) {
            null -> {
                writeInt(0)
            }
            else -> {
                val lengthPosition = dataPosition()
                writeInt(1)
                val startPosition = dataPosition()
                parcelable.writeToParcel(this, flags)
                val endPosition = dataPosition()
                // Replaces the provisional 1 with the byte count; an element writing 12 bytes
                // leaves 12, then the position returns to the end.
                setDataPosition(lengthPosition)
                writeInt(endPosition - startPosition)
                setDataPosition(endPosition)
            }
        }
        index++
    }
    finishObjectHeader(start)
}

fun Parcel.writeParcelableList(
    fieldId: Int,
    list: List<*>?,
) {
    if (list == null) return
    val start = beginObjectHeader(fieldId)
    val size = list.size
    writeInt(size)
    var index = 0
    while (index < size) {
        // Every non-null element must be Parcelable or the cast throws ClassCastException;
        // elements are written with flags 0.
        val parcelable = list[index] as Parcelable?
        when (parcelable) {
            null -> {
                writeInt(0)
            }
            else -> {
                val lengthPosition = dataPosition()
                writeInt(1)
                val startPosition = dataPosition()
                parcelable.writeToParcel(this, 0)
                val endPosition = dataPosition()
                setDataPosition(lengthPosition)
                writeInt(endPosition - startPosition)
                setDataPosition(endPosition)
            }
        }
        index++
    }
    finishObjectHeader(start)
}

// Writes the field id with a placeholder length and returns the position where the payload starts.
private fun Parcel.beginObjectHeader(fieldId: Int): Int {
    // The upper 16 bits are set and fieldId fills the low 16, so wider ids would overlap them; the
    // 0 reserves the length slot.
    writeInt(-65536 or fieldId)
    writeInt(0)
    return dataPosition()
}

// Fills in the payload length left open by beginObjectHeader.
private fun Parcel.finishObjectHeader(start: Int) {
    val end = dataPosition()
    // With the header at 100, the slot is at 104 and start is 108; a payload ending at 120 stores
    // 12.
    setDataPosition(start - 4)
    writeInt(end - start)
    setDataPosition(end)
}

// Packs the field id and a fixed payload size into a single header int.
private fun Parcel.writeHeader(fieldId: Int, size: Int) {
    // Field 3 with size 4 gives 3 or 262144, which is 262147.
    writeInt(fieldId or (size shl 16))
}
