/*
 * Layout factory for a single item row in the widget preview. It takes a Context and a parent
 * FrameLayout as untyped arguments, picks a compact, large or medium item layout by view type, and
 * inflates it without attaching. Its view-type mapping matches HeaderLayoutInflater.
 */
package app.reminder.widget

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.samsung.glance.appwidget.support.utils.SizeClassKey
internal class ItemLayoutInflater(
    private val host: ReminderWidgetSettingView,
    private val viewType: Int
) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be a Context and p2 a FrameLayout, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val context = p1 as Context
        val layout = p2 as FrameLayout
        val inflater = LayoutInflater.from(context)
        host.javaClass
        val sizeClassKey = SizeClassKey.defaultValue
        // 2 gives compact and 8 gives large; every other value, including 32 and 64, gives medium.
        val layoutRes = when (viewType) {
            2 -> R.layout.reminder_widget_list_item_compact
            8 -> R.layout.reminder_widget_list_item_large
            else -> R.layout.reminder_widget_list_item_medium
        }
        // attachToRoot is false, so the caller must add the returned view itself.
        return inflater.inflate(layoutRes, layout, false)
    }
}
