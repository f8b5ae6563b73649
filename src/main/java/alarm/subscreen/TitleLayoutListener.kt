/*
 * One-shot global-layout listener for the alarm title. After layout, if the title wraps to exactly
 * two lines and the host has a dismissView, it applies dimension-based top margins to both views.
 * It removes itself on the first callback in every case, so titles of one or three lines keep
 * their margins.
 */
package alarm.subscreen

import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.app.reminder.R

class TitleLayoutListener(private val textView: TextView, private val host: BloomSubScreenFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (textView.lineCount == 2 && host.dismissView != null) {
            val cnstrLayoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            val dismissParams =
                host.dismissView!!.layoutParams as ConstraintLayout.LayoutParams
            cnstrLayoutParams.topMargin =
                host.resources.getDimensionPixelSize(R.dimen.subscr_alarm_title_from_top)
            dismissParams.topMargin =
                host.resources.getDimensionPixelSize(R.dimen.subscr_alarm_dismiss_from_top)
            // Reassigning the layout params requests a new layout, which is what makes the changed
            // margins take effect.
            textView.layoutParams = cnstrLayoutParams
            host.dismissView!!.layoutParams = dismissParams
        }
        // Removal runs on every path, so the adjustment is evaluated only once.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
