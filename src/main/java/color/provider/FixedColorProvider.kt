/*
 * A ColorValue that resolves to the same Long color for every context; equality, hash and text
 * form all come from that one value.
 */
package color.provider

import android.content.Context
import androidx.compose.ui.graphics.w

class FixedColorProvider(@JvmField val color: Long) : ColorValue {

    override fun resolve(context: Context): Long {
        return color
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedColorProvider) return false

        val color0 = this.color
        val color1 = other.color

        // Equality goes through w.c, while hashCode hashes the raw Long.
        if (!w.c(color0, color1)) return false

        return true
    }

    override fun hashCode(): Int {
        return this.color.hashCode()
    }

    override fun toString(): String {
        val color = this.color
        val sb = StringBuilder()
        sb.append("FixedColorProvider(color=")
        // w.i supplies the color's text form.
        sb.append(w.i(color))
        sb.append(")")
        return sb.toString()
    }
}
