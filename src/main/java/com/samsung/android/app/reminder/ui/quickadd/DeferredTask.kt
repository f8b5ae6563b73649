/*
 * A Runnable whose kind selects one of two jobs and whose three untyped arguments are read by
 * position. Kind 0 widens a view's hit rectangle on every side by a dimension resource and
 * installs it as a TouchDelegate on the view held in an ObjectRef. Any other kind asks a
 * ReminderRepository to sync the given request types and string list. Arguments of the wrong type
 * for the chosen kind throw ClassCastException when the task runs.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.model.repository.DataCallback
import repository.ReminderRepository
import kotlin.jvm.internal.Ref

class DeferredTask(
    val first: Any,
    val kind: Int,
    val second: Any,
    val third: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val popupState = this.first as Ref.ObjectRef<*>
                val holder: RecyclerView.ViewHolder = this.second as RecyclerView.ViewHolder
                val suggestion = this.third as View
                // getDimension returns pixels as a float, truncated here to Int; e.g. 12.5 becomes
                // 12.
                val touchSlop = holder.itemView.context.resources.getDimension(2131167378).toInt()
                val r = Rect()
                suggestion.getHitRect(r)
                val rt = r
                // Each side moves outward by the same amount: e.g. rect (10,10,50,50) with 12
                // becomes (-2,-2,62,62).
                val value = rt.left - touchSlop
                rt.left = value
                val value2 = rt.top - touchSlop
                rt.top = value2
                val value3 = rt.right + touchSlop
                rt.right = value3
                val value4 = rt.bottom + touchSlop
                rt.bottom = value4
                (popupState.`element` as View).touchDelegate = TouchDelegate(rt, suggestion)
            }
            else -> {
                val r = this.first as ReminderRepository
                @Suppress("UNCHECKED_CAST")
                val from = this.second as Set<DataCallback.RequestType>
                @Suppress("UNCHECKED_CAST")
                val maxSize = this.third as List<String>
                r.syncForRequestTypes(from, maxSize, true, true)
            }
        }
    }
}
