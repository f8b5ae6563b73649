/*
 * Sets a layout's start margin to 24 dp and its end margin to 12 dp, converted to pixels. Start
 * and end follow the layout direction, so the two swap sides in right-to-left layouts.
 */
package preset

import android.view.ViewGroup
import app.log2.DisplayUtils
import java.util.function.Consumer

class MarginConsumer : Consumer<ViewGroup.MarginLayoutParams> {

    override fun accept(marginLayoutParams: ViewGroup.MarginLayoutParams) {
        marginLayoutParams.setMarginStart(DisplayUtils.dpToPx(24))
        marginLayoutParams.setMarginEnd(DisplayUtils.dpToPx(12))
    }
}
