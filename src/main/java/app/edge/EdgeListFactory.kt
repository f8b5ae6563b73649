/*
 * Supplies the rows of an edge panel list from a shared static cache of items. onDataSetChanged
 * reads and normalises the sorting type from common preferences. getCount reports the cache size.
 * getViewAt turns each cached entry into either a count header or a reminder row, through a
 * WidgetView whose bind fills its RemoteViews. When a requested position falls outside the cache,
 * it asks the edge provider to refresh instead of drawing a row.
 */
package app.edge

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.log2.AppLogger
import app.sync.GarroVoUtils
import app.util4.IntLog
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.cocktailbar.SemCocktailBarManager
import reminder.list.ReminderListItem
import reminder.data.BooleanConverter

// Edge panel list backend: a [RemoteViewsService.RemoteViewsFactory] that builds the row
// RemoteViews from [cachedItems], or asks the edge provider to refresh when a position is invalid.
class EdgeListFactory(val context: Context) : RemoteViewsService.RemoteViewsFactory {

    companion object {
        /**
         * Shared by every factory instance and never filled in this class; a null value makes
         * getCount report 0.
         */
        @JvmField var cachedItems: MutableList<Any?>? = mutableListOf()
    }

    // sorting type, resolved in onDataSetChanged() from the shared preferences
    var sortingType: Int = 0

    override fun onCreate() {
        // intentionally no-op
    }

    override fun onDataSetChanged() {
        AppLogger.logDebug("EdgeListAdapter", "onDataSetChanged :: ")
        val preferences: SharedPreferences = GarroVoUtils.getCommonPreferences(context)
        // Defaults to 4 when nothing is stored. This local shadows the field, so the field changes
        // only once the value has been checked.
        var sortingType: Int = preferences.getInt("sortingType" + "", 4)
        // stored values 2 and 3 map to 0 and 1
        if (sortingType == 2) {
            sortingType = 0
        } else if (sortingType == 3) {
            sortingType = 1
        }
        // Example: a stored 3 becomes 1 and is kept if isValidSortingType accepts it; any rejected
        // value falls back to 4.
        this.sortingType = if (BooleanConverter.isValidSortingType(sortingType)) sortingType else 4
    }

    override fun onDestroy() {
        // intentionally no-op
    }

    override fun getCount(): Int {
        val items = cachedItems
        return if (items == null) {
            AppLogger.logDebug("EdgeListAdapter", "getCount is null:: ")
            0
        } else {
            AppLogger.logDebug("EdgeListAdapter", "getCount:: " + items.size)
            items.size
        }
    }
    override fun getViewTypeCount(): Int = 3
    override fun hasStableIds(): Boolean = false
    /**
     * Ids are plain positions and are declared unstable, so a row's id changes whenever items
     * shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewAt(position: Int): RemoteViews? {
        IntLog.logInt(position, "getViewAt::", "EdgeListAdapter")
        // The copy keeps the size check and the indexed reads below on the same list for this
        // call.
        val items = cachedItems?.toList()
        if (items == null || position >= items.size || items.size == 0) {
            AppLogger.logInfo("EdgeListAdapter", "position is invalid")
            val cn = ComponentName(context.packageName,
                context.packageName + ".remote.edge.EdgeProvider")
            // The refresh broadcast carries the provider's cocktail ids and is sent only when the
            // bar manager is available; null is returned either way.
            SemCocktailBarManager.getInstance(context)?.let { mgr ->
                val intent = Intent().apply {
                    component = cn
                    action = "com.samsung.android.app.reminder.remote.edge.ACTION_EDGE_PULL_TO_REFRESH"
                    putExtra("appWidgetIds", mgr.getCocktailIds(cn))
                }
                context.sendBroadcast(intent)
            }
            return null
        }
        // Each cached entry must be a ListItem. List type 3 must also be a ReminderListItem and
        // any other type a Reminder, or the cast throws.
        val item = items[position] as ListItem
        val widgetView: WidgetView = if (item.listType == 3) {
            val countTitle = (items[position] as ReminderListItem).title
            EdgeCountView(context, countTitle, position)
        } else {
            // the title is shown when the next item has the same list type
            val isShowTypeTitle =
                (position + 1 < items.size) && ((items[position + 1] as ListItem).listType == item.listType)
            val reminder = items[position] as Reminder
            val addLayoutHelper = AddLayoutHelper().apply {
                this.context = this@EdgeListFactory.context
                this.reminder = reminder
                itemView = RemoteViews(context.packageName, R.layout.widget_dash_todo_edge)
                this.sortingType = this@EdgeListFactory.sortingType
            }
            addLayoutHelper.itemView.setViewVisibility(
                R.id.layout_title, if (isShowTypeTitle) View.VISIBLE else View.GONE)
            addLayoutHelper
        }
        // bind fills the RemoteViews that view then returns.
        widgetView.bind()
        return widgetView.view
    }
}
