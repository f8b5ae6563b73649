/*
 * Parcel creator chosen by kind: 0 reads one string into an EngramSearchEngramStatOptionWrapperV1,
 * and any other value reads an int and converts it with ErrorCode.toErrorCode. newArray returns a
 * null-filled array of the same type.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.fido.u2f.api.common.ErrorCode
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.search.EngramSearchEngramStatOptionWrapperV1

class StatOrErrorCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> EngramSearchEngramStatOptionWrapperV1(parcel.readString())
            else -> ErrorCode.toErrorCode(parcel.readInt())
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<EngramSearchEngramStatOptionWrapperV1>(size)
            else -> arrayOfNulls<ErrorCode>(size)
        }
    }
}
