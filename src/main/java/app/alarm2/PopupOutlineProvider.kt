package app.alarm2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * View.OutlineProvider that applies rounded rectangle outlines to the
 * main popup content layout.
 */
class PopupOutlineProvider(
    val popupView: AlarmPopupView
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Uses the same corner radius dimension as the blur background and the ripple background,
        // so the clip matches their rounded corners.
        val radius = popupView.context.resources.getDimension(2131165993)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
