/*
 * Builds and pushes the full RemoteViews for one cover-screen reminder widget in a single pass. It
 * reads the widget's cached active list, completed list and more-flag from CoverWidgetDataManager.
 * It then adjusts margins, padding and fading edges for the camera position. It wires the
 * quick-add and voice buttons and fills a RemoteCollectionItems list row by row. Rows can be an
 * optional category-counter row, section headers, reminder rows, a completed header, completed
 * rows and a trailing extra row. The collection is attached to the list view and the widget is
 * updated through AppWidgetManager.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import android.widget.RemoteViews
import quickadd.cover.QuickAddItemIds
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.ReminderTextUtils
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.utils.WidgetRequestRegistry
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import app.reminder.subtitle.ReminderDisplayUtils
import app.log2.AppLogger
import ui.list.util.BaseListUtils as DisplaySettings
import reminder.list.ReminderListItem as SubHeader
import app.subtitle.SubtitleFactory
import java.util.Locale
import java.util.Optional

/**
 * Runs as a no-argument function so the whole update can be scheduled as one unit. `widgetId` keys
 * the cached data and the camera lookup, while `state.appWidgetId` is used for intents and for the
 * final update call.
 */
class CoverWidgetViewUpdater(
    @JvmField val state: CoverWidgetRemoteViews,
    @JvmField val hasSelection: Boolean,
    @JvmField val selectedIndex: Int,
    provider: ReminderCoverWidgetProvider,
    @JvmField val context: Context,
    @JvmField val widgetId: Int
) : Function0<Any> {

    /**
     * Each call rebuilds every row from the current cache and always returns Unit.
     */
    override fun invoke(): Any {
        // The value is null when the device lacks the feature. In that case the camera-specific
        // margins and padding below are skipped, the fading edge is disabled and the default
        // go-to-top offset is used.
        val cameraBelow: Boolean? =
            if (!context.packageManager.hasSystemFeature("com.samsung.feature.full_screen_sub_display")) {
                null
            } else {
                ReminderCoverWidgetProvider.isCameraBelow(widgetId, context)
            }
        // Missing cache entries give null lists, which the row loop treats as size 0.
        val list: List<ListItem>? = CoverWidgetDataManager.reminderListsByWidget.get(widgetId)
        val completedList: List<Reminder>? = CoverWidgetDataManager.completedListsByWidget.get(widgetId)
        // An absent flag counts as false, so no trailing extra row is added.
        val hasMore: Boolean = CoverWidgetDataManager.hasMoreByWidget.get(widgetId) ?: false
        val appWidgetId = state.appWidgetId
        val widgetContext = state.context
        val remoteViews = state.views
        AppLogger.i("CoverWidgetView", "updateView $hasMore, $selectedIndex, $cameraBelow")
        // The value -1 means no category is selected. Any other value switches the header from
        // action buttons to a category title.
        val isSelected = selectedIndex != -1
        // The row count comes from `state`, and the loop below relies on the same count. The row
        // layout therefore has to match how `getCount` counts headers and the extra row.
        val visibleCount = state.getCount(list, completedList, hasMore)
        // The margin space stays visible only in one case per mode. With no selection in the empty
        // state, it shows only when exactly one row exists, for example the counter row alone.
        // Otherwise it shows only when there are no rows at all.
        val hideMarginSpace = if (!isSelected && state.isEmptyState) visibleCount != 1 else visibleCount != 0
        // The bottom-sheet margin and the list's bottom padding both reserve room for the rounded
        // bottom container. Each uses a different dimension when the camera sits below.
        if (cameraBelow != null) {
            remoteViews.setViewLayoutMarginDimen(
                R.id.resource_bottom_sheet_layout, 1,
                if (cameraBelow) R.dimen.resource_scroll_bottom_margin_fsd_cam_below else R.dimen.resource_scroll_bottom_margin_fsd
            )
            val paddingRes = if (cameraBelow) R.dimen.widget_round_bottom_container_height_fsd_cam_below else R.dimen.widget_round_bottom_container_height_fsd
            remoteViews.setViewPadding(R.id.list_view, 0, 0, 0, widgetContext.resources.getDimensionPixelSize(paddingRes))
        }
        // This is false both when the camera is below and when the feature is absent.
        val cameraNotBelow = cameraBelow != null && !cameraBelow
        val emptyState = state.isEmptyState
        // One of three dimension resources is chosen. The first is used for the empty state with
        // the camera not below. The second is used for a non-empty state where the camera is below
        // or the feature is absent. The third covers every other combination.
        remoteViews.setViewLayoutMarginDimen(
            R.id.plus_margin_space, 1,
            if (emptyState && cameraNotBelow) 2131167113 else if (!emptyState && !cameraNotBelow) 2131167111 else 2131167112
        )
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The same convention holds throughout
        // this method.
        remoteViews.setViewVisibility(R.id.plus_margin_space, if (hideMarginSpace) 8 else 0)
        remoteViews.setViewVisibility(R.id.qa_btn, if (isSelected) 8 else 0)
        remoteViews.setViewVisibility(R.id.mic_btn, if (isSelected) 8 else 0)
        remoteViews.setViewVisibility(R.id.title_text, if (isSelected) 0 else 8)
        // The title shows the display name of the selected category, which
        // `WidgetUtils.toCategoryIndex` converts from the selected index.
        if (isSelected) {
            remoteViews.setTextViewText(
                R.id.title_text,
                WidgetSettingUtils.getSpaceDisplayName(widgetContext, WidgetUtils.toCategoryIndex(selectedIndex), "", appWidgetId, true)
            )
            remoteViews.setTextColor(R.id.title_text, widgetContext.getColor(R.color.resource_search_box_text))
        }
        // The broadcast goes back to the provider with the widget id as an extra, so the provider
        // can tell which widget was tapped.
        val intent = Intent()
        intent.setClass(widgetContext, ReminderCoverWidgetProvider::class.java)
        intent.action = "com.samsung.android.app.reminder.widget.ACTION_WIDGET_COVER_QUICK_ADD"
        intent.putExtra("appWidgetId", appWidgetId)
        // Both buttons use `appWidgetId` as the request code. Their different actions keep the two
        // PendingIntents distinct, and FLAG_UPDATE_CURRENT refreshes the extras on each rebuild.
        remoteViews.setOnClickPendingIntent(R.id.qa_btn, PendingIntent.getBroadcast(widgetContext, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        val intent2 = Intent()
        intent2.setClass(widgetContext, ReminderCoverWidgetProvider::class.java)
        intent2.action = "com.samsung.android.app.reminder.widget.ACTION_WIDGET_COVER_VOICE_RECORDING"
        intent2.putExtra("appWidgetId", appWidgetId)
        // The voice button follows the same pattern as the quick-add button, differing only in its
        // action string.
        remoteViews.setOnClickPendingIntent(R.id.mic_btn, PendingIntent.getBroadcast(widgetContext, appWidgetId, intent2, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // Setting the selection to 0 scrolls the list back to its first row.
        if (hasSelection) {
            remoteViews.setInt(R.id.list_view, "setSelection", 0)
        }
        // These list settings are applied by reflective method name through RemoteViews. They only
        // take effect if the hosting list view has methods with exactly these names and parameter
        // types.
        remoteViews.setInt(R.id.list_view, "semSetScrollBarBottomPadding", widgetContext.resources.getDimensionPixelSize(R.dimen.widget_scroll_bottom_padding))
        // The bottom fading edge is enabled at full strength and the top edge at zero, but only
        // when the camera is known to be below.
        if (cameraBelow != null && cameraBelow) {
            remoteViews.setBoolean(R.id.list_view, "hidden_semSetVerticalFadingEdgeEnabled", true)
            remoteViews.setInt(R.id.list_view, "hidden_setFadingEdgeLength", widgetContext.resources.getDimensionPixelOffset(R.dimen.reminder_cover_widget_fading_edge_length))
            remoteViews.setFloat(R.id.list_view, "hidden_semSetBottomFadingEdgeStrength", 1.0f)
            remoteViews.setFloat(R.id.list_view, "hidden_semSetTopFadingEdgeStrength", 0.0f)
        } else {
            remoteViews.setBoolean(R.id.list_view, "hidden_semSetVerticalFadingEdgeEnabled", false)
        }
        // The go-to-top button is always enabled. Its offset depends only on whether the camera is
        // below.
        remoteViews.setBoolean(R.id.list_view, "semSetGoToTopEnabledForAppWidget", true)
        remoteViews.setInt(
            R.id.list_view, "semSetGoToTopOffsetForAppWidget",
            if (cameraBelow != null && cameraBelow) widgetContext.resources.getDimensionPixelSize(R.dimen.widget_go_to_top_button_offset_cam_bottom)
            else widgetContext.resources.getDimensionPixelSize(R.dimen.widget_go_to_top_button_offset)
        )
        // Rows are added with their position as the id. Positions that produce null views are
        // skipped, so the ids can have gaps.
        val builder = RemoteViews.RemoteCollectionItems.Builder()
        val itemCount = state.getCount(list, completedList, hasMore)
        // Take listSize 3, completedSize 2, a header offset of 1 and hasMore set. Position 0 is
        // the counter row and positions 1–3 are list rows. Position 4 is the completed header,
        // positions 5–6 are completed rows and position 7 is the extra row.
        for (position in 0 until itemCount) {
            val listSize = list?.size ?: 0
            val completedSize = completedList?.size ?: 0
            // In the empty state, one leading row is reserved for the category counters. All later
            // indexes shift by this offset.
            val headerOffset = if (state.isEmptyState) 1 else 0
            val views: RemoteViews? = run build@{
                // The first row holds the auto category counters
                if (position == 0 && headerOffset == 1) {
                    // Each entry is read as a pair, with `first` used as the shown count and
                    // `second` as a total. The loop below reads indexes 0 through 5.
                    val autoCategoryCount = CoverWidgetDataManager.pendingRemoteIds
                    val categoryViews = RemoteViews(widgetContext.packageName, 2131560212)
                    // Each cell gets a fill-in intent carrying its category index, so a tap can
                    // open that category.
                    for (categoryIndex in 0 until 6) {
                        val ids = QuickAddItemIds.ITEM_IDS[categoryIndex]
                        val fillInIntent = Intent()
                        fillInIntent.putExtra("Auto_Category_Type", categoryIndex)
                        val countTextId = ids.textViewId
                        categoryViews.setOnClickFillInIntent(ids.backgroundId, fillInIntent)
                        val nightMode = widgetContext.resources.configuration.isNightModeActive
                        // Taking night mode from the context configuration makes the cell
                        // backgrounds follow the current theme.
                        val count = autoCategoryCount[categoryIndex].first
                        val countText: String
                        // Only category 0 can show a two-part count. The other categories always
                        // show `first`.
                        if (categoryIndex == 0) {
                            val total = autoCategoryCount[0].second
                            if (DisplaySettings.getShowCompletedPref(1, "", widgetContext)) {
                                // Shows "remaining/total" while the total is small enough
                                if (total != count && total < 100L) {
                                    countText = String.format(Locale.getDefault(), "%d", total - count) + "/" +
                                        String.format(Locale.getDefault(), "%d", total)
                                } else {
                                    countText = String.format(Locale.getDefault(), "%d", count)
                                }
                            } else {
                                countText = String.format(Locale.getDefault(), "%d", count)
                            }
                        } else {
                            countText = String.format(Locale.getDefault(), "%d", count)
                        }
                        categoryViews.setTextViewText(countTextId, countText)
                        // The category and background drawables switch between a night pair and a
                        // day pair.
                        categoryViews.setInt(ids.categoryId, "setBackgroundResource", if (nightMode) 2131232252 else 2131232251)
                        categoryViews.setInt(ids.backgroundId, "setBackgroundResource", if (nightMode) 2131232248 else 2131232247)
                        categoryViews.setTextColor(countTextId, widgetContext.getColor(R.color.item_list_title_color))
                        categoryViews.setViewVisibility(ids.iconId, 0)
                    }
                    return@build categoryViews
                }
                // The completed section starts right after the active list. With listSize 3 and
                // offset 1, its header sits at position 4.
                val completedHeaderIndex = listSize + headerOffset
                val reminder: Reminder?
                val itemType: Int
                // Positions before the completed header map to the active list at `position -
                // headerOffset`.
                if (position < completedHeaderIndex) {
                    val listIndex = position - headerOffset
                    if (list != null) {
                        // List types other than 1, 16 and 17 are treated as section headers and
                        // cast to SubHeader for their title. Any other item type there would fail
                        // the cast.
                        if (list[listIndex].listType != 1 && list[listIndex].listType != 16 && list[listIndex].listType != 17) {
                            val name = (list[listIndex] as SubHeader).title
                            val headerViews = RemoteViews(widgetContext.packageName, R.layout.rs_cover_widget_header)
                            headerViews.setTextViewText(R.id.table_header_textview, name)
                            return@build headerViews
                        }
                        // Active reminder rows use type 100. That type later drives the checked
                        // state, the pin and the detail view type.
                        reminder = list[listIndex] as Reminder
                        itemType = 100
                    } else {
                        reminder = null
                        itemType = -1
                    }
                } else {
                    // This row shows the completed header. When hasMore is set and there are no
                    // completed items, it shows the `state.createItemViews()` row instead.
                    if (position == completedHeaderIndex) {
                        // With hasMore and an empty completed list, the header slot becomes the
                        // extra row.
                        if (hasMore && completedSize == 0) {
                            return@build state.createItemViews()
                        }
                        val string = widgetContext.resources.getString(R.string.widget_complete_item_string)
                        val headerViews = RemoteViews(widgetContext.packageName, R.layout.rs_cover_widget_header)
                        headerViews.setTextViewText(R.id.table_header_textview, string)
                        return@build headerViews
                    }
                    // This is one past the last completed row. With 3 active rows, 2 completed
                    // rows and offset 1, it is 7.
                    val completedEndIndex = listSize + completedSize + 1 + headerOffset
                    if (position < completedEndIndex) {
                        // At position 5 in that example, the completed index is 5 - 3 - 1 - 1 = 0.
                        val completedIndex = position - listSize - 1 - headerOffset
                        // An empty or null completed list, or a negative index, yields no row for
                        // this position.
                        if (completedList != null && !completedList.isEmpty() && completedIndex >= 0) {
                            reminder = completedList[completedIndex]
                            itemType = 101
                        } else {
                            reminder = null
                            itemType = -1
                        }
                    } else {
                        // The extra row is added only at exactly `completedEndIndex`. Positions
                        // past it produce no row.
                        if (hasMore && position == completedEndIndex) {
                            return@build state.createItemViews()
                        }
                        reminder = null
                        itemType = -1
                    }
                }
                // Every later step needs both a real reminder and a known type. Rows that fail
                // this check become null and are skipped.
                if (itemType != -1 && reminder != null) {
                    val subtitle = SubtitleFactory.createSubtitleFor(widgetContext, reminder, false).getDisplayText()
                    // A reminder with a meaningful subtitle uses the cue layout. One whose
                    // subtitle is empty, or equals the no_space string ignoring case, uses the
                    // memo layout.
                    val reminderWidgetView =
                        if (!TextUtils.isEmpty(subtitle) && !subtitle.equals(widgetContext.getString(R.string.no_space), ignoreCase = true)) {
                            ReminderWidgetView(widgetContext, reminder, itemType, R.layout.rs_cover_widget_list_cue_item)
                        } else {
                            ReminderWidgetView(widgetContext, reminder, itemType, R.layout.rs_cover_widget_list_memo_item)
                        }
                    val itemContext = reminderWidgetView.mContext
                    val itemReminder = reminderWidgetView.reminder
                    val title = ReminderTextUtils.getReminderDisplayText(itemContext, itemReminder)
                    val itemViews = reminderWidgetView.remoteViews
                    itemViews.setTextViewText(R.id.title, title)
                    // The today check uses the alarm's remind time. Without an alarm time it stays
                    // null, which counts as not "not today".
                    val alarmTime = itemReminder.alarmTime
                    // This value is passed to SubtitleFactory as true only when the alarm exists
                    // and is not today.
                    val isToday: Boolean? = if (alarmTime != null) DateUtils.isToday(alarmTime.remindTime) else null
                    val duringText: String
                    // The period text comes from the place's during option first. The occasion's
                    // during option is used only when there is no place, and the text is empty
                    // when neither has a valid option.
                    if (itemReminder.alarmPlace != null) {
                        val alarmPlace = itemReminder.alarmPlace
                        duringText = if (ReminderDisplayUtils.hasValidDuringOption(alarmPlace)) {
                            ReminderDisplayUtils.getDayPeriodText(itemContext, alarmPlace!!.duringOptionStartTime, alarmPlace.duringOptionEndTime)
                        } else {
                            ""
                        }
                    } else if (itemReminder.alarmOccasion != null) {
                        val alarmOccasion = itemReminder.alarmOccasion
                        duringText = if (ReminderDisplayUtils.hasValidDuringOption(alarmOccasion)) {
                            ReminderDisplayUtils.getDayPeriodText(itemContext, alarmOccasion!!.duringOptionStartTime, alarmOccasion.duringOptionEndTime)
                        } else {
                            ""
                        }
                    } else {
                        duringText = ""
                    }
                    // The display text's first element is read as the time string. The
                    // during-period text is passed in so it can be merged into that line.
                    val timeText = SubtitleFactory.createSubtitleFor(itemContext, itemReminder, isToday != null && !isToday)
                        .getDisplayText(duringText, true, false).first as String?
                    if (!TextUtils.isEmpty(timeText) && !timeText.equals(itemContext.getString(R.string.no_space), ignoreCase = true)) {
                        itemViews.setViewVisibility(R.id.time_text, 0)
                        itemViews.setTextViewText(R.id.time_text, timeText)
                    } else {
                        itemViews.setViewVisibility(R.id.time_text, 8)
                    }
                    // Tracking is looked up by the reminder uuid.
                    val isTracked = WidgetRequestRegistry.isTracked(itemReminder.uuid)
                    val type = reminderWidgetView.position
                    // A tracked reminder shows the opposite of its list's checked state
                    val checked = isTracked xor (type != 100)
                    val checkBoxIntent = Intent()
                    checkBoxIntent.putExtra("uuid", itemReminder.uuid)
                    // For a CallbackReminder, the uuids of all its inner reminders travel in the
                    // checkbox intent, so the checkbox can act on the whole group.
                    val isCallbackReminder = itemReminder is CallbackReminder
                    if (isCallbackReminder) {
                        val stream = (itemReminder as CallbackReminder).reminders.stream()
                        checkBoxIntent.putStringArrayListExtra("widget_uuids", ArrayList<String>(stream.map { it.uuid }.toList()))
                    }
                    checkBoxIntent.putExtra("isCheckBox", true)
                    // The intent carries the checked state as it is currently shown, along with
                    // the group type.
                    checkBoxIntent.putExtra("WidgetCheckboxStatus", checked)
                    checkBoxIntent.putExtra("Group_Type", itemReminder.groupType)
                    itemViews.setOnClickFillInIntent(R.id.check_box_touch_area, checkBoxIntent)
                    val nightMode = itemContext.resources.configuration.isNightModeActive
                    val endBackground = if (nightMode) R.drawable.item_background_end_night_color else R.drawable.item_background_end
                    itemViews.setInt(R.id.item_background, "setBackgroundResource", if (nightMode) R.drawable.ic_item_background_night_color else R.drawable.ic_item_background)
                    itemViews.setInt(R.id.list_item_container, "setBackgroundResource", endBackground)
                    val color = itemContext.getColor(R.color.category_widget_setting_icon)
                    itemViews.setInt(R.id.timeIndicator, "setColorFilter", color)
                    itemViews.setInt(R.id.space_reminder_item_repeat, "setColorFilter", color)
                    itemViews.setInt(R.id.space_reminder_item_attachments, "setColorFilter", color)
                    itemViews.setInt(R.id.space_reminder_item_card, "setColorFilter", color)
                    itemViews.setInt(R.id.space_reminder_item_web_card, "setColorFilter", color)
                    itemViews.setInt(R.id.completeIcon, "setColorFilter", color)
                    // Checked rows use dimmed colours, the done icon, icon alpha 99 out of 255 and
                    // paint flags 17. Unchecked rows restore alpha 255 and paint flags 1.
                    if (checked) {
                        itemViews.setTextColor(R.id.title, itemContext.getColor(R.color.item_list_check_title_color))
                        itemViews.setTextColor(R.id.time_text, itemContext.getColor(R.color.item_list_check_subtitle_color))
                        itemViews.setViewVisibility(R.id.check_box, 0)
                        itemViews.setImageViewResource(R.id.check_box, R.drawable.widget_item_done)
                        itemViews.setInt(R.id.space_reminder_item_attachments, "setImageAlpha", 99)
                        itemViews.setInt(R.id.space_reminder_item_card, "setImageAlpha", 99)
                        itemViews.setInt(R.id.space_reminder_item_web_card, "setImageAlpha", 99)
                        itemViews.setInt(R.id.timeIndicator, "setImageAlpha", 99)
                        itemViews.setInt(R.id.space_reminder_item_repeat, "setImageAlpha", 99)
                        // The title and time text both switch to paint flags 17 here and back to 1
                        // in the other branch.
                        itemViews.setInt(R.id.title, "setPaintFlags", 17)
                        itemViews.setInt(R.id.time_text, "setPaintFlags", 17)
                        itemViews.setInt(R.id.completeIcon, "setImageAlpha", 99)
                    } else {
                        itemViews.setTextColor(R.id.title, itemContext.getColor(R.color.item_list_title_color))
                        itemViews.setTextColor(
                            R.id.time_text,
                            itemContext.getColor(if (ReminderDisplayUtils.isReminderOverdue(itemReminder)) R.color.item_list_subtitle_color_over else R.color.item_list_subtitle_color)
                        )
                        itemViews.setViewVisibility(R.id.check_box, 0)
                        itemViews.setImageViewResource(R.id.check_box, R.drawable.ic_checkbox)
                        itemViews.setInt(R.id.check_box, "setImageAlpha", 255)
                        itemViews.setInt(R.id.space_reminder_item_attachments, "setImageAlpha", 255)
                        itemViews.setInt(R.id.space_reminder_item_card, "setImageAlpha", 255)
                        itemViews.setInt(R.id.space_reminder_item_web_card, "setImageAlpha", 255)
                        itemViews.setInt(R.id.timeIndicator, "setImageAlpha", 255)
                        itemViews.setInt(R.id.title, "setPaintFlags", 1)
                        itemViews.setInt(R.id.time_text, "setPaintFlags", 1)
                    }
                    // This call runs after both branches, so the check box alpha that applies is
                    // 255 at night and 66 by day.
                    val checkBoxAlpha = if (nightMode) 255 else 66
                    itemViews.setInt(
                        R.id.check_box, "setColorFilter",
                        itemContext.getColor(if (nightMode) R.color.item_list_check_box_color else R.color.item_list_check_box_color_covered)
                    )
                    itemViews.setInt(R.id.check_box, "setImageAlpha", checkBoxAlpha)
                    val reminderAlarmTime = itemReminder.alarmTime
                    val dates = itemReminder.dates
                    val alarmPlace = itemReminder.alarmPlace
                    val alarmOccasion = itemReminder.alarmOccasion
                    // The completion icon appears when any of alarm time, dates, place or occasion
                    // is present.
                    itemViews.setViewVisibility(
                        R.id.completeIcon,
                        if (reminderAlarmTime == null && dates == null && alarmPlace == null && alarmOccasion == null) 8 else 0
                    )
                    val alarm = itemReminder.alarm
                    val repeatDates = itemReminder.dates
                    // The repeat icon stays hidden when there is neither a positive repeat type
                    // nor a non-blank rrule, or when the repeat text is empty.
                    if ((alarm == null || alarm.repeatType <= 0) && (repeatDates == null || repeatDates.rrule.isNullOrBlank())) {
                        itemViews.setViewVisibility(R.id.space_reminder_item_repeat, 8)
                        itemViews.setViewVisibility(R.id.space_holiday_repeat_warning, 8)
                    } else if (TextUtils.isEmpty(ReminderDisplayUtils.getReminderRepeatText(itemContext, itemReminder))) {
                        itemViews.setViewVisibility(R.id.space_reminder_item_repeat, 8)
                        itemViews.setViewVisibility(R.id.space_holiday_repeat_warning, 8)
                    } else {
                        itemViews.setViewVisibility(R.id.space_reminder_item_repeat, 0)
                        // Holiday exclusions come from the dates, or from the alarm time when
                        // there are no dates.
                        var exclusionCategory = HolidayHelper.toHolidayExclusion(itemReminder.dates)
                        if (itemReminder.dates == null) {
                            exclusionCategory = HolidayHelper.toHolidayExclusion(itemReminder.alarmTime)
                        }
                        val enabledHoliday = HolidayHelper.getCurrentHolidayInfo(itemContext)
                        // The warning shows when any exclusion kind (Sunday, holiday, Saturday or
                        // substitute) is also enabled in the current holiday settings.
                        itemViews.setViewVisibility(
                            R.id.space_holiday_repeat_warning,
                            if (exclusionCategory.sunday && enabledHoliday.sunday || exclusionCategory.holiday && enabledHoliday.holiday ||
                                exclusionCategory.saturday && enabledHoliday.saturday || exclusionCategory.substitute && enabledHoliday.substitute
                            ) 0 else 8
                        )
                    }
                    // The period indicator reflects a valid during option on the alarm itself.
                    if (ReminderDisplayUtils.hasValidDuringOption(alarm)) {
                        itemViews.setViewVisibility(R.id.timeIndicator, 0)
                        itemViews.setImageViewResource(R.id.timeIndicator, R.drawable.date_period_indicator_icon)
                    } else {
                        itemViews.setViewVisibility(R.id.timeIndicator, 8)
                    }
                    // The pin shows only for active rows whose item status is not 1.
                    if (itemReminder.itemStatus != 1 && type != 101) {
                        itemViews.setViewVisibility(R.id.widget_pin, 0)
                        itemViews.setImageViewResource(R.id.widget_pin, R.drawable.ic_list_pin)
                    } else {
                        itemViews.setViewVisibility(R.id.widget_pin, 8)
                    }
                    if (itemReminder.favorite == 0) {
                        itemViews.setViewVisibility(R.id.space_reminder_item_favorite, 8)
                    } else {
                        itemViews.setViewVisibility(R.id.space_reminder_item_favorite, 0)
                    }
                    if (CollectionUtils.sizeOrZero(itemReminder.attachedFileList) > 0) {
                        itemViews.setViewVisibility(R.id.space_reminder_item_attachments, 0)
                    } else {
                        itemViews.setViewVisibility(R.id.space_reminder_item_attachments, 8)
                    }
                    if (itemReminder.webCardData != null) {
                        itemViews.setViewVisibility(R.id.space_reminder_item_web_card, 0)
                    } else {
                        itemViews.setViewVisibility(R.id.space_reminder_item_web_card, 8)
                    }
                    // Card data is preferred, and web card data is used only when card data is
                    // null. A cardType of 0 means neither is present.
                    val data: CardData? = Optional.ofNullable<CardData>(itemReminder.cardData).orElse(itemReminder.webCardData)
                    val cardType = data?.cardType ?: 0
                    // Card types 0 and 7 hide the card icon. Other types get their icon from
                    // `WidgetUtils.getCardIconRes`.
                    if (cardType != 0 && cardType != 7) {
                        itemViews.setViewVisibility(R.id.space_reminder_item_card, 0)
                        itemViews.setImageViewResource(R.id.space_reminder_item_card, WidgetUtils.getCardIconRes(cardType))
                    } else {
                        itemViews.setViewVisibility(R.id.space_reminder_item_card, 8)
                    }
                    // The sticker count appears only for a CallbackReminder holding more than one
                    // reminder, for example "3".
                    val showStickerCount = isCallbackReminder && (itemReminder as CallbackReminder).size > 1
                    itemViews.setViewVisibility(R.id.sticker_count_text, if (showStickerCount) 0 else 8)
                    if (showStickerCount) {
                        itemViews.setTextViewText(R.id.sticker_count_text, (itemReminder as CallbackReminder).size.toString())
                    }
                    // The detail view type is 1 for active rows and 2 for completed rows.
                    val detailIntent = Intent()
                    detailIntent.putExtra("uuid", itemReminder.uuid)
                    detailIntent.putExtra("add_view_type", if (type != 100) 2 else 1)
                    // A content URI is built on the app's authority with a detail path and the
                    // uuid as a query parameter.
                    val launchUri = Uri.Builder().scheme("content").authority("com.samsung.android.app.reminder")
                        .appendPath("viewcoverdetail").appendQueryParameter("uuid", itemReminder.uuid).build()
                        .toString()
                    detailIntent.putExtra("extra_appevent_launch_uri", launchUri)
                    itemViews.setOnClickFillInIntent(R.id.list_item_container, detailIntent)
                    // The accessibility text is assembled in this order: category colour (when
                    // set), a previously-done note for item status 0, the title, the subtitle
                    // unless it is no_space, and a repeating-alarm note.
                    val sb = StringBuilder()
                    val itemSubtitle = SubtitleFactory.createSubtitleFor(itemContext, itemReminder, false).getDisplayText()
                    if (itemReminder.getCategoryColor() != 0) {
                        val categoryColor = itemReminder.getCategoryColor()
                        // Colours 1 through 7 each map to their own name string. Any other
                        // non-zero colour falls back to one shared string.
                        val colorNameRes = when (categoryColor) {
                            1 -> 2131953597
                            2 -> 2131953591
                            3 -> 2131953600
                            4 -> 2131953593
                            5 -> 2131953596
                            6 -> 2131953595
                            7 -> 2131953599
                            else -> 2131953592
                        }
                        val colorName = itemContext.getString(colorNameRes)
                        sb.append(itemContext.resources.getString(R.string.category_color_content))
                        sb.append(" ,")
                        sb.append(colorName)
                        sb.append(" ,")
                    }
                    // Item status 0 adds the previously-done phrase before the title.
                    if (itemReminder.itemStatus == 0) {
                        sb.append(itemContext.getString(R.string.item_state_previously_done))
                        sb.append(", ")
                    }
                    sb.append(itemReminder.title)
                    // Unlike the layout choice above, this check does not test for an empty
                    // subtitle, so an empty one still adds a separator.
                    if (!itemSubtitle.equals(itemContext.getString(R.string.no_space), ignoreCase = true)) {
                        sb.append(" ,")
                        sb.append(itemSubtitle)
                    }
                    // A positive repeat type adds the spoken alarm description.
                    val repeatAlarm = itemReminder.alarm
                    if (repeatAlarm != null && repeatAlarm.repeatType > 0) {
                        sb.append(" ,")
                        sb.append(itemContext.getString(R.string.list_alarm_description_for_talkback))
                    }
                    // The details view receives the whole spoken summary as one description.
                    itemViews.setContentDescription(R.id.item_details, sb)
                    val completed = itemReminder.isCompleted
                    val reminderTitle = itemReminder.title
                    // The view with this numeric id gets a check-button description: marked or
                    // unmarked, then the title, then the button word.
                    itemViews.setContentDescription(
                        2131364483,
                        StringBuilder(32).append(itemContext.getString(if (completed) R.string.item_check_button_marked else R.string.item_check_button))
                            .append(", ").append(reminderTitle).append(", ").append(itemContext.getString(R.string.button_text))
                    )
                    itemViews
                } else {
                    null
                }
            }
            // Null rows are dropped, so the built list can hold fewer items than `itemCount`.
            if (views != null) {
                builder.addItem(position.toLong(), views)
            }
        }
        // RemoteCollectionItems requires the view type count to be at least the number of distinct
        // layouts among the added items. A rebuild adding more layouts would fail at build time.
        builder.setViewTypeCount(5)
        // Stable ids are declared because each row's id is its fixed position.
        builder.setHasStableIds(true)
        val items = builder.build()
        // Attaching the collection directly to the RemoteViews means no separate
        // RemoteViewsService is involved.
        remoteViews.setRemoteAdapter(R.id.list_view, items)
        // Pushing the full views replaces everything previously shown for this widget id.
        AppWidgetManager.getInstance(widgetContext).updateAppWidget(appWidgetId, remoteViews)
        return Unit
    }
}
