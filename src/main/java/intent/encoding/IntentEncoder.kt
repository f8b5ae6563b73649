/*
 * Serializes an intent once, at construction, into a Parcel and keeps its bytes as Base64 text.
 */
package intent.encoding

import android.content.Intent
import android.os.Parcel
import android.util.Base64

class IntentEncoder(intent: Intent) {
    private val encoded: String

    init {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The bytes are taken out before recycle() returns the parcel.
        val bytes = parcel.marshall()
        parcel.recycle()
        // Base64.DEFAULT inserts line breaks.
        encoded = Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun getEncoded(): String = encoded
}
