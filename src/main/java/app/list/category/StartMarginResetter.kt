/*
 * Clears the start margin of a MarginLayoutParams and leaves its other margins unchanged.
 */
package app.list.category

import android.view.ViewGroup
import java.util.function.Consumer

class StartMarginResetter : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(params: ViewGroup.MarginLayoutParams) {
        params.marginStart = 0
    }
}
