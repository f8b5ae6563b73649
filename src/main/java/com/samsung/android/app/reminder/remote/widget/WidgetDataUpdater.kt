/*
 * Fills a widget settings preview from the state held by the settings fragment. Without
 * notification permission, only the permission view is shown, using the chosen colour, background
 * and transparency. With permission, a sorter picks active reminders and tops them up with
 * completed ones to a host-dependent count. Resource dimensions are converted to dp to size the
 * rows, and the preview list, subtitle and label are set before the preview is shown.
 */
package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import app.log2.DisplayUtils
import reminder.list.CalendarColorProviderCache
import app.prefs2.WidgetPrefs
import app.reminder.sort.ReminderSorter
import app.reminder.sort.TypeOneOrSixteenCheck
import app.reminder.widget.ReminderWidgetSettingView
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper
import java.util.ArrayList
import java.util.function.Consumer
import java.util.stream.Collectors

class WidgetDataUpdater(private val state: WidgetSettingFragment,
                        private val reminders: MutableList<Reminder>?,
                        private val completedReminders: MutableList<Reminder>?)
    : Consumer<Any> {

    override fun accept(item: Any) {

        // Input that is not a ReminderWidgetSettingView fails this cast.
        val widgetPreview = item as ReminderWidgetSettingView

        if (state.hasNotificationPermission()) {

            val showCompleted = state.showCompleted
            // Favourites are pinned only when the setting is on and the condition type is not 3;
            // this picks sorter mode 1 instead of 0.
            val isShowFavorite = state.isPinFavoritesToTop && state.categoryConditionType != 3

            val prevSorting = state.previousSortingType
            val currentSorting = state.sortingType
            val conditionType = state.categoryConditionType
            // Future reminders are included only for condition type 1.
            val showFuture = conditionType == 1
            val spaceId = state.categorySpaceId
            val context = widgetPreview.context
            val appWidgetId = widgetPreview.appWidgetId
            val resources = context.resources
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val hostType = AppWidgetOptionsHelper.resolveWidgetMode(context, options)
            var completedItems: List<Reminder> = ArrayList()

            val reminderSorter =
                    ReminderSorter(WidgetPrefs(context), CalendarColorProviderCache(context),
                            appWidgetId, if (isShowFavorite) 1 else 0)

            // Null lists become empty, so the sorter always receives a list.
            val activeList = reminders ?: mutableListOf()
            val completedList = completedReminders ?: mutableListOf()
            val items: List<ListItem>
            // Host type 2 keeps at most 15 active items that pass the type check, then adds
            // completed ones only to reach 3; e.g. 1 active item asks for 2 completed ones.
            if (hostType == 2) {
                items = reminderSorter.buildFilteredItems(activeList, prevSorting, currentSorting, showFuture)
                    .stream()
                    .filter(TypeOneOrSixteenCheck())
                    .limit(15L)
                    .collect(Collectors.toList())
                if (items.size < 3) {
                    // Only Reminder instances are kept from the sorter's result.
                    completedItems = reminderSorter.getTopItems(
                        completedList,
                        prevSorting,
                        currentSorting,
                        3 - items.size
                    ).filterIsInstance<Reminder>()
                }
            } else {
                items = reminderSorter.getLimitedItems(
                    activeList,
                    prevSorting,
                    currentSorting,
                    showFuture,
                    15
                )
                // Other hosts ask for up to 15 active items and fill any shortfall with completed
                // ones, e.g. 12 active leave room for 3.
                if (items.size < 15) {
                    completedItems = reminderSorter.getTopItems(
                        completedList,
                        prevSorting,
                        currentSorting,
                        15 - items.size
                    ).filterIsInstance<Reminder>()
                }
            }

            val r2: Int = resources.getDimensionPixelSize(app.res.R.dimen.header_height)
            val r3: Int = resources.getDimensionPixelSize(app.res.R.dimen.list_item_bottom_padding)
            val mContext = widgetPreview.context

            val appWidgetId2 = widgetPreview.appWidgetId
            // The measured preview width in dp; a value of zero or less triggers the fallback
            // below.
            val displayWidth = DisplayUtils.pxToDp(widgetPreview.previewWidth.toInt())
            val cardQuoteBarWidth =
                resources.getDimensionPixelSize(app.res.R.dimen.card_quote_bar_width)
            val flashTagHeight = resources.getDimensionPixelSize(app.res.R.dimen.flash_tag_height)
            val widget_text_width_left =
                resources.getDimensionPixelSize(app.res.R.dimen.widget_text_width_left)
            val widget_text_width_right =
                resources.getDimensionPixelSize(app.res.R.dimen.widget_text_width_right)
            val singleItemHeight = resources.getDimensionPixelSize(app.res.R.dimen.widget_item_single_line_height)
            val emptyViewHeight =
                resources.getDimensionPixelSize(app.res.R.dimen.quantic_large_400_frame_dimension)
            // falls back to 312dp while the preview has not been measured yet
            val availableWidth = (if (displayWidth <= 0f) 312f else displayWidth) -
                DisplayUtils.pxToDp(
                    resources.getDimensionPixelSize(app.res.R.dimen.reminder_widget_horizontal_margin)
                ) * 2 -
                DisplayUtils.pxToDp(cardQuoteBarWidth) -
                DisplayUtils.pxToDp(widget_text_width_right)
            // All sizes are passed in dp. The text width is the preview width less two horizontal
            // margins, the quote bar and the right text width. For example, 312 minus 2×16 minus 4
            // minus 20 gives 256. The header height passed here is the header plus the item bottom
            // padding, summed in pixels before conversion.
            widgetPreview.items =
                ReminderWidgetUtils.buildItemList(
                    mContext,
                    appWidgetId2,
                    items,
                    completedItems,
                    50,
                    showCompleted,
                    availableWidth,
                    DisplayUtils.pxToDp(emptyViewHeight).toFloat(),
                    DisplayUtils.pxToDp(singleItemHeight).toFloat(),
                    DisplayUtils.pxToDp(r2 + r3).toFloat(),
                    DisplayUtils.pxToDp(flashTagHeight).toFloat(),
                    DisplayUtils.pxToDp(widget_text_width_left).toFloat()
                )

            // Subtitle and label use the same space-name lookup and differ only in the last flag:
            // the subtitle sets it just for host types 2 and 8, while the label always sets it.
            widgetPreview.subtitle =
                WidgetSettingUtils.getSpaceDisplayName(context, conditionType, spaceId ?: "", appWidgetId,
                    hostType == 2 || hostType == 8)
            widgetPreview.label = WidgetSettingUtils.getSpaceDisplayName(context, conditionType, spaceId ?: "", appWidgetId,
                true)

            // The alpha value is a percentage of transparency and is passed as opacity, so a value
            // of 30 gives 0.7.
            widgetPreview.showPreview(
                (1f - state.alphaValue / 100f),
                state.backgroundShape,
                state.widgetColor,
                state.widgetBackground,
                WidgetSettingUtils.isDarkTextApplicable(state.context, state.resolvedColorMode, state.widgetBackground),
                state.showCompleted
            )
        } else {
            // Uses the same opacity formula; no items are built while permission is missing.
            widgetPreview.showPermissionView(
                    (1f - state.alphaValue / 100f),
                    state.widgetColor,
                    state.widgetBackground,
                    WidgetSettingUtils.isDarkTextApplicable(state.context, state.resolvedColorMode, state.widgetBackground)
            )
        }
    }
}
