/*
 * Builds a Keyword from two strings and a counted list of Category names, each turned back into a
 * Category through Category.valueOf.
 */
package moneta.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.content.Category
import com.samsung.android.sdk.moneta.memory.entity.content.Keyword

class KeywordCreator : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        val readString = parcel.readString()
        val readString2 = parcel.readString()
        val readInt: Int = parcel.readInt()
        // A count of 0 gives an empty list and no more reads. A negative count makes this
        // ArrayList constructor throw IllegalArgumentException.
        val arrayList: ArrayList<Category> = ArrayList(readInt)
        for (i in 0 until readInt) {
            // The !! raises a NullPointerException for a null name instead of passing null to
            // valueOf.
            val readString3: String = parcel.readString()!!
            arrayList.add(Category.valueOf(readString3))
        }
        return Keyword(readString, readString2, arrayList)
    }

    override fun newArray(i: Int): Array<out Any?> {
        return arrayOfNulls<Keyword>(i)
    }
}
