/*
 * Writes one margin value to the top, left, right and bottom fields, using left and right rather
 * than start and end.
 */
package app.list.category

import android.view.ViewGroup
import java.util.function.Consumer

class UniformMarginApplier(val margin: Int) : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(params: ViewGroup.MarginLayoutParams) {
        params.topMargin = margin
        params.leftMargin = margin
        params.rightMargin = margin
        params.bottomMargin = margin
    }
}
