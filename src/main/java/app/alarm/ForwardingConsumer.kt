/*
 * The kind selects the job: kind 0 passes the value to a target PreAlarmLogger, and other kinds
 * set margins on a MarginLayoutParams from target Insets.
 */
package app.alarm

import android.graphics.Insets
import android.view.ViewGroup
import app.log2.DisplayUtils
import java.util.function.Consumer

class ForwardingConsumer(private val target: Any?, private val kind: Int) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                (target as PreAlarmLogger).invoke(o)
                return
            }
            else -> {
                // Places the view below a small top gap and above the bottom inset
                val insets = target as Insets
                val lp = o as ViewGroup.MarginLayoutParams
                lp.topMargin = DisplayUtils.dpToPx(5)
                lp.leftMargin = 0
                lp.rightMargin = 0
                // Only the bottom inset is applied; the other sides of the insets are ignored.
                lp.bottomMargin = insets.bottom
                return
            }
        }
    }
}
