package app.ui.dialog

import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.graphics.Insets

/**
 * State of a view's rounded corners (RoundedCornerSupport): the corner drawer, its colour, the
 * insets it keeps from the edges, and whether the new-reminder animation is running (corners then
 * follow the full bounds).
 */
class CornerData {
    var roundedCorner: SeslRoundedCorner? = null
    var cornerColor: Int = 0
    var insets: Insets? = null
    var newReminderAnimated: Boolean = false
}

/** The corner colour set last on any rounded view, before its own colour is applied. */
object RoundedCornerState {
    @JvmField
    var lastColor: Int = 0
}
