/*
 * Runs one of two jobs chosen by kind, casting the three captured values to the types that job
 * needs. A mismatched capture throws ClassCastException. Kind 0 widens a checkbox's touch area by
 * its margins and installs it on a container. Every other kind treats the captures as two y1
 * values and an x_2, then branches on that x_2's o flag.
 */
package app.list.category

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.J_2
import androidx.fragment.app.Z0_2
import androidx.fragment.app.x_2
import androidx.fragment.app.y1

class DelegateRunnable(
    val captured1: Any,
    val kind: Int,
    val captured2: Any,
    val captured3: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = captured1 as ReminderViewHolder
                val checkBox = captured2 as CheckBox
                val container = captured3 as View

                // Extend the checkbox hit area by its margins
                val lp = checkBox.getLayoutParams() as ViewGroup.MarginLayoutParams
                // getHitRect reads the laid-out bounds, so the area is meaningful only after the
                // checkbox has been laid out. For example, a hit rect from 100 to 148 horizontally
                // with 8 px side margins becomes 92 to 156.
                val rect = Rect()
                checkBox.getHitRect(rect)
                rect.top -= lp.topMargin
                rect.left -= lp.leftMargin
                rect.right += lp.rightMargin
                rect.bottom += lp.bottomMargin

                // The widened rect is wrapped by J_2 built on the holder's item view. The
                // container then forwards touches in that rect to the checkbox.
                val delegate: TouchDelegate = J_2(holder.itemView).a(checkBox, rect)
                container.setTouchDelegate(delegate)
            }
            else -> {
                val toFragment = captured1 as y1
                val fromFragment = captured2 as y1
                val overalTransaction = captured3 as x_2

                val inTransaction = toFragment.c
                val outTransaction = fromFragment.c
                val selectedTransactionsManager = Z0_2.a

                if (overalTransaction.o) {
                    outTransaction.getEnterTransitionCallback()
                } else {
                    inTransaction.getEnterTransitionCallback()
                }
            }
        }
    }
}
