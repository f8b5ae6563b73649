/*
 * Colors a preview view's background and the tint of its completion button. A selected view gets
 * the given color, otherwise the default item background color. The button tint depends only on
 * scale.
 */
package app.reminder.widget

import com.samsung.android.app.reminder.R

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
internal class ItemBackgroundBinder(
    private val selected: Boolean,
    private val color: Int,
    private val host: ReminderWidgetSettingView,
    private val context: Context,
    private val scale: Float
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        val view = p1 as FrameLayout
        view.findViewById<LinearLayout>(R.id.background)
            .setBackgroundColor(if (selected) color else host.context.getColor(R.color.widget_setting_reminder_item_background))
        view.findViewById<ImageView>(R.id.task_complete_button)
            .setColorFilter(
                context.getColor(
                    if (scale == 1.0f) R.color.widget_setting_reminder_ui_uncheck_material
                    else R.color.widget_setting_reminder_ui_uncheck_legacy
                )
            )
    }
}
