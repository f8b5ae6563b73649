package colors

import android.content.Context
import android.content.res.ColorStateList

/** Colour resources that may be selectors: the whole state list, so the text follows its view's state. */
object ColorHelper {
    @JvmStatic
    fun getColor(resId: Int, context: Context): ColorStateList = context.getColorStateList(resId)
}
