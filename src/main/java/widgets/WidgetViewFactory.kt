package widgets

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.ReminderRemoteViewBinder
import com.samsung.android.app.reminder.remote.widget.WidgetListStore
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils

/**
 * Rows of the list widget served by ReminderWidgetService: the widget's loaded open reminders
 * (WidgetListStore), then its completed ones while the completed switch is on, each bound by
 * ReminderRemoteViewBinder (view type 100 open, 101 completed). widgetType 1 (cover host) uses
 * the cover row layout, as WidgetViewBuilder.buildItemView does.
 */
class WidgetViewFactory(
    private val context: Context,
    private val appWidgetId: Int,
    private val widgetType: Int,
    private val scaledDensity: Float,
    private val fontScale: Float,
) : RemoteViewsService.RemoteViewsFactory {

    private val rows = ArrayList<Pair<Reminder, Int>>()

    override fun onCreate() {}

    /** Reads the rows the widget's loaders stored for this widget id. */
    override fun onDataSetChanged() {
        val loaded = ArrayList<Pair<Reminder, Int>>()
        WidgetListStore.getNormalItems(appWidgetId)?.forEach { item ->
            if (item is Reminder) loaded.add(item to 100)
        }
        if (WidgetListStore.isSwitchChecked(appWidgetId, context)) {
            WidgetListStore.getCompletedItems(appWidgetId)?.forEach { item ->
                if (item is Reminder) loaded.add(item to 101)
            }
        }
        synchronized(rows) {
            rows.clear()
            rows.addAll(loaded)
        }
    }

    override fun onDestroy() {
        synchronized(rows) { rows.clear() }
    }

    override fun getCount(): Int = synchronized(rows) { rows.size }

    override fun getViewAt(position: Int): RemoteViews? {
        val row = synchronized(rows) { rows.getOrNull(position) } ?: return null
        val layout = if (widgetType == 1) R.layout.remote_item_layout_cover else R.layout.remote_item_layout
        val binder = ReminderRemoteViewBinder(
            context, row.first, appWidgetId, row.second, scaledDensity, fontScale, layout, 0f,
            WidgetUtils.getListWidgetSize(appWidgetId, context), false, false
        )
        // The binder sets the row's own fill-in intents (checkbox and content taps).
        binder.bind(position, false)
        return binder.views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
