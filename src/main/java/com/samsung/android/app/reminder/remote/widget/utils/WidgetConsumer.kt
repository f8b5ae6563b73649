/*
 * Acts as a Consumer whose mode picks the job, with the untyped first and second arguments cast to
 * match it. Mode 0 starts the intent held in second from the context in first, on the Display it
 * receives. Any other mode sets every child of the first layout to alpha 0 and makes the second
 * layout GONE. Arguments of the wrong type for the mode throw ClassCastException only when accept
 * runs.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.Display
import android.view.View
import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout
import java.util.function.Consumer

class WidgetConsumer(
    private val first: Any,
    private val second: Any,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> (first as Context).startActivity(
                second as Intent,
                ActivityOptions.makeBasic().setLaunchDisplayId((value as Display).displayId).toBundle()
            )
            else -> {
                val glanceLayout = first as CustomAlphaConstraintLayout
                val settingsLayout = second as CustomAlphaConstraintLayout
                val currentLayout = value as CustomAlphaConstraintLayout
                var index = 0
                val count = glanceLayout.childCount
                while (index < count) {
                    glanceLayout.getChildAt(index).alpha = 0.0f
                    settingsLayout.visibility = View.GONE
                    index++
                }
            }
        }
    }
}
