/*
 * A RecyclerView holder for a template item that also acts as its touch listener, consuming
 * releases that should not count as clicks. ACTION_UP returns true when the release lands outside
 * the view's hit rect or has moved past the touch slop on either axis. All other cases return
 * false, so normal click handling continues.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc2.TemplateItem
import app.log2.Logger2 as AppLog
import kotlin.math.abs

class TemplateItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view), View.OnTouchListener {
    var item: TemplateItem? = null
    var state = 0
    /**
     * These are set on ACTION_DOWN and compared on ACTION_UP, both in the view's own coordinates.
     */
    var downX = 0f
    var downY = 0f
    var textView: TextView? = null
    /** Card kind of the bound template's reminder (0 none, 7 not shown), for its icon and spoken label. */
    var cardType = 0
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val outRect = Rect()
                v.getHitRect(outRect)
                // The hit rect is in parent coordinates, so the view's position is added to the
                // local touch point. For example, a view at x 100 touched at 20 gives 120.
                val absoluteX = Math.round(v.x + event.x)
                val absoluteY = Math.round(v.y + event.y)
                if (!outRect.contains(absoluteX, absoluteY)) {
                    AppLog.logInfo("TemplateItemViewHolder", "onTouch ACTION_UP outside or slop exceeded")
                    return true
                } else {
                    val config: ViewConfiguration =
                        ViewConfiguration.get(itemView.getContext())
                    // Example: with a slop of 16, a release 20 pixels from the down point on
                    // either axis is consumed.
                    if (abs((event.x - downX).toDouble()) > config.scaledTouchSlop
                        || abs((event.y - downY).toDouble()) > config.scaledTouchSlop
                    ) {
                        AppLog.logInfo("TemplateItemViewHolder", "onTouch ACTION_UP outside or slop exceeded")
                        return true
                    }
                }
            }
        }
        return false
    }
}
