package app.list.category

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

/**
 * Posted after a to-do content row is laid out: widens the row checkbox's touch area by its
 * margins, so a tap next to the box still toggles it. This is kind 0 of [DelegateRunnable]
 * (the content rows of ReminderViewHolder); the holder and kind are kept for that shape.
 */
class ContentsCheckBoxLayoutRunnable(
    val holder: ReminderViewHolder,
    val kind: Int,
    val checkBox: CheckBox,
    val container: View
) : Runnable {
    override fun run() {
        val lp = checkBox.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val rect = Rect()
        checkBox.getHitRect(rect)
        rect.top -= lp.topMargin
        rect.left -= lp.leftMargin
        rect.right += lp.rightMargin
        rect.bottom += lp.bottomMargin
        // The delegate is set on the container, which must be the checkbox's parent for the rect
        // coordinates to match.
        container.touchDelegate = TouchDelegate(rect, checkBox)
    }
}
