/*
 * A ColorValue that keeps only a color resource id and looks the color up in the given Context on
 * each resolve, so the result follows that context's resources and theme; two providers are equal
 * exactly when their ids are.
 */
package color.provider

import android.content.Context
import androidx.compose.ui.graphics.y_2

class ResourceColorProvider(@JvmField val resId: Int) : ColorValue {

    override fun resolve(context: Context): Long {
        // y_2.b turns the Int color into the Long that resolve returns.
        val colorInt = context.getColor(resId)
        return y_2.b(colorInt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceColorProvider) return false

        val ownId = this.resId
        val otherId = other.resId

        if (ownId != otherId) return false

        return true
    }

    override fun hashCode(): Int {
        val hash = this.resId.hashCode()
        return hash
    }

    override fun toString(): String {
        val id = this.resId
        val string = "ResourceColorProvider(resId=" + id + ")"
        return string
    }
}
