/*
 * Layout factory for the background of a widget preview. It takes a Context and a parent
 * FrameLayout as untyped arguments and picks a compact, large or medium background layout by view
 * type. The layout is inflated without being attached to the parent.
 */
package app.reminder.widget

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.samsung.glance.appwidget.support.utils.SizeClassKey
internal class HeaderLayoutInflater(
    private val host: ReminderWidgetSettingView,
    private val viewType: Int
) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be a Context and p2 a FrameLayout, or the casts throw ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        val context = p1 as Context
        val layout = p2 as FrameLayout
        val inflater = LayoutInflater.from(context)
        host.javaClass
        val sizeClassKey = SizeClassKey.defaultValue
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // returned view.
        return inflater.inflate(
            when(viewType) {
                2 -> R.layout.reminder_widget_background_item_compact
                8 -> R.layout.reminder_widget_background_item_large
                else -> R.layout.reminder_widget_background_item_medium
            }, layout, false
        )
    }
}
