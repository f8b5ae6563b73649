/*
 * Helpers for the reminder home-screen and cover-screen widgets: they turn reminder lists into
 * ReminderWidgetItem rows, build click actions and launch paths, and read per-widget settings
 * stored in the "common" preferences under a key plus widget id. buildItemList is the main data
 * path: it walks the list items and map reminders and calls createReminderItem for each reminder,
 * which measures text with TextPaint and encodes the row's state in a 14-character flag string.
 * Click handling splits on widget size 1 and isSubDisplayPolicy, choosing between broadcasts to
 * ReminderWidgetProvider, a sublauncher broadcast, or a launch held until keyguard unlock.
 * isSubDisplayPolicy is set once, when the object is first used. toggleItemChecked and the
 * state-key builders both read WidgetRequestRegistry.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import androidx.glance.GlanceId
import app.analytics.SamsungAnalyticsHelper
import android.app.ActivityOptions
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.net.Uri
import android.text.TextPaint
import android.text.format.DateUtils
import android.util.Log
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionSendBroadcast
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.HolidayInfo
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.ReminderCoverWidgetProvider
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider
import com.samsung.android.app.reminder.remote.widget.home.ReminderStateMapper
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetParams
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeCache
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetSizeHelper as AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape
import app.log2.DisplayUtils
import app.subtitle.SubtitleFactory
import reminder.list.ReminderListItem as DateHeader
import java.util.Optional
import app.keyguard.KeyguardUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.reminder.dispatch2.PrefsIntReader
import app.pref.PrefsUtils
import repository.ReminderRepository
import app.reminder.subtitle.OccasionCarSubtitle
import app.reminder.subtitle.PlaceSubtitle
import app.reminder.subtitle.ReminderDisplayUtils
import app.sync.GarroVoUtils
import app.calendar.notify.DateNotifyUtils
import semcompat.semSetPendingIntentAfterUnlock

object ReminderWidgetUtils {

    /**
     * Base typeface for every text measurement here; measureTextWidth derives weight 400 from it
     * and createReminderItem derives weight 500 for titles.
     */
    val secTypeface: Typeface = Typeface.create("sec", Typeface.NORMAL)
    val isSubDisplayPolicy: Boolean
    var cachedItems: List<ReminderWidgetItem> = ArrayList()

    /**
     * Runs once, on first access to the object, so a change to the feature value is not seen until
     * the process restarts.
     */
    init {
        val featureValue = "SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY"
        val strValue = SemFloatingFeature.getInstance().getString(featureValue)
        // True only when the feature string contains all three tokens; one or two of them leaves
        // the flag false.
        isSubDisplayPolicy = strValue.contains("COVER") &&
            strValue.contains("LARGESCREEN") &&
            strValue.contains("FULLSCREEN")
    }

    /**
     * Starts an activity from a widget click, choosing the path by host. Non-cover hosts go
     * through WidgetUtils.launchAfterUnlock. Cover hosts under the sub-display policy use
     * startActivityOnDisplay. Other cover hosts hand the intent to the keyguard as a pending
     * intent with the cover-toast extras.
     */
    fun launchIntentOnCover(
        context: Context,
        widgetId: Int,
        intent: Intent
    ) {
        if (!WidgetUtils.isCoverHost(widgetId, context)) {
            WidgetUtils.launchAfterUnlock(context, intent)
            return
        }
        if (isSubDisplayPolicy) {
            startActivityOnDisplay(context, intent)
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call with a matching intent
            // updates the extras of the same pending intent rather than adding a new one.
            val intentActivity = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
            val secureIntent = Intent()
            secureIntent.putExtra("showCoverToast", true)
            secureIntent.putExtra("ignoreKeyguardState", true)
            // The pending intent runs only once the keyguard is dismissed; the extras in
            // secureIntent go to the keyguard call, not to the launched activity.
            keyguardManager.semSetPendingIntentAfterUnlock(intentActivity, secureIntent)
        }
    }

    /**
     * Picks the header tap action. A widget size other than 1 gets the plain header broadcast.
     * Size 1 under the sub-display policy gets the full-screen cover header broadcast. Any other
     * size-1 widget gets a broadcast to the system UI sublauncher that opens this widget by
     * component and id.
     */
    fun getHeaderClickAction(context: Context, widgetId: Int, widgetSize: Int): Action {
        return if (widgetSize != 1) {
            createClickAction(
                widgetId,
                "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_HEADER",
                context
            )
        } else {
            if (isSubDisplayPolicy) {
                createClickAction(
                    widgetId,
                    "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_HEADER_COVER_FULL_SCREEN",
                    context
                )
            } else {
                val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                // Category and space id come from the same per-widget keys that getWidgetTitle2
                // and refreshWidgetReminders read, so all three agree on what the widget shows.
                val category = PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, prefs, 0)
                val spaceId = PrefsUtils.getIndexedString("WidgetSettingSpaceId", widgetId, prefs, "")
                    ?: ""
                val component = ComponentName(context, ReminderCoverWidgetProvider::class.java)
                // The component is written as "package/class" so it can travel as a single URI
                // query parameter.
                val componentName = "${component.packageName}/${component.className}"
                val widgetIdStr = widgetId.toString()
                val intent = Intent("com.samsung.android.app.aodservice.sublauncher.LAUNCH_WIDGET")
                intent.setPackage("com.android.systemui")
                val uri = Uri.Builder()
                    .scheme("sublauncher")
                    .authority("com.samsung.android.app.aodservice.sublauncher")
                    .appendQueryParameter("COMPONENT_NAME", componentName)
                    .appendQueryParameter("WIDGET_ID", widgetIdStr)
                    .build()
                intent.data = uri
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Category 1000 is sent as 0, the same mapping refreshWidgetReminders applies.
                val categoryType = if (category == 1000) 0 else category
                intent.putExtra("Category_Type", categoryType)
                intent.putExtra("Space_Id", spaceId)
                actionSendBroadcast(intent)
            }
        }
    }

    /**
     * Builds the row tap broadcast. The action name follows the same size and policy split as the
     * header. add_view_type is 1 for list rows (content type 100) and 2 for any other content
     * type, such as map rows (101).
     */
    fun getItemClickAction(context: Context, widgetId: Int, widgetSize: Int, item: ReminderWidgetItem): Action {
        val action = if (widgetSize != 1 || isSubDisplayPolicy) {
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM"
        } else {
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM_COVER"
        }
        val intent = Intent(context, ReminderWidgetProvider::class.java).apply {
            this.action = action
            putExtra("uuid", item.uuid)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("add_view_type", if (item.contentType != 100) 2 else 1)
        }
        return actionSendBroadcast(intent)
    }

    /**
     * Joins the category title and the widget word with a single space.
     */
    fun getWidgetLabel(context: Context): String {
        return "${context.getString(R.string.widget_category_reminders_title)} ${context.getString(R.string.widget)}"
    }

    /**
     * Puts the size-specific list description first, then the title, separated by ", ".
     */
    fun getAccessibilityTitle(context: Context, title: String, isLargeWidget: Boolean): String {
        val template = if (isLargeWidget) {
            R.string.widget_large_listview_description_format_vocie
        } else {
            R.string.widget_small_listview_description_format_vocie
        }
        return "${context.getString(template)}, $title"
    }

    fun getWidgetComponentName(context: Context): ComponentName {
        return ComponentName(context, ReminderWidgetProvider::class.java)
    }

    fun getIconResId(isLargeWidget: Boolean): Int {
        return if (isLargeWidget) {
            R.drawable.widget_ic_popup_header_reminder
        } else {
            R.drawable.widget_ic_popup_header_reminder_small
        }
    }

    /**
     * Maps a row icon to a spoken description for accessibility. The leading ", " is included only
     * when a description exists, so callers can append the result without checking; any icon not
     * listed yields "".
     */
    fun getDescriptionSuffix(iconResId: Int, context: Context): String {
        val label = when (iconResId) {
            R.drawable.widget_ic_call_check -> context.getString(R.string.widget_overdue_call_reminders_description)
            R.drawable.widget_ic_callback_none -> context.getString(R.string.widget_callback_not_set_description)
            R.drawable.widget_ic_callback_done -> context.getString(R.string.widget_callback_sent_description)
            R.drawable.widget_ic_callback_undone -> context.getString(R.string.widget_callback_not_sent_description)
            R.drawable.widget_ic_list_coupon -> context.getString(R.string.widget_coupon_reminders_description)
            R.drawable.widget_ic_list_ticket -> context.getString(R.string.widget_ticket_reminders_description)
            R.drawable.widget_ic_list_event -> context.getString(R.string.widget_event_reminders_description)
            else -> ""
        }
        return if (label.isEmpty()) {
            ""
        } else {
            ", $label"
        }
    }

    /**
     * Appends the show-memo-contents phrase only for plain-content rows; other titles come back
     * unchanged.
     */
    fun getTitleWithSuffix(context: Context, title: String, isPlainContents: Boolean): String {
        return if (isPlainContents) {
            val suffix = context.getString(R.string.widget_show_memo_contents)
            "$title, $suffix"
        } else {
            title
        }
    }

    /**
     * The order of checks matters: an empty reminder list always gives the no-reminder text, even
     * in the shared category. The shared-category text is chosen only when reminders exist, and
     * every other category falls back to the location text.
     */
    fun getEmptyMessage(context: Context, category: String, reminders: List<Reminder>): String {
        val resId = when {
            reminders.isEmpty() -> R.string.widget_no_reminder_empty_index
            category == context.getString(R.string.widget_category_shared_title) -> R.string.no_shared_reminders
            else -> R.string.empty_on_no_location
        }
        return context.resources.getString(resId)
    }

    /**
     * The heading the settings preview shows instead of the list: the same empty message as
     * getEmptyMessage, counting the reminder rows (item type 2) of the widget's item list.
     */
    fun getLabelText(context: Context, category: String, items: List<ReminderWidgetItem>): String {
        // Any item with type 2 counts as a reminder row; date headers (0), the map header (1) and
        // the view-more item (3) are ignored.
        val resId = when {
            items.none { it.itemType == 2 } -> R.string.widget_no_reminder_empty_index
            category == context.getString(R.string.widget_category_shared_title) -> R.string.no_shared_reminders
            else -> R.string.empty_on_no_location
        }
        return context.resources.getString(resId)
    }

    /**
     * Whether a complication shows the empty message instead of rows: the loaded list (which
     * already holds the completed rows when showCompleted is on) has no reminder row (item type 2).
     */
    fun shouldShowNoReminderText(items: List<ReminderWidgetItem>, showCompleted: Boolean): Boolean =
        items.none { it.itemType == 2 }

    /**
     * Flattens reminders into the widget's row list. Reminder rows are item type 2 with content
     * type 100 for the main list and 101 for map reminders. Date headers are type 0, the map
     * section header is type 1 and the view-more item is type 3. Headers appear in the order the
     * input gives them, and the map section always comes after the main list.
     */
    fun buildItemList(
        context: Context,
        widgetId: Int,
        reminders: List<ListItem>,
        mapReminders: List<Reminder>,
        maxCount: Int,
        isMapVisible: Boolean,
        availableWidth: Float,
        iconWidth: Float,
        mapIconWidth: Float,
        labelWidth: Float,
        textPadding: Float,
        iconTextGap: Float
    ): ArrayList<ReminderWidgetItem> {
        val items = arrayListOf<ReminderWidgetItem>()

        for (item in reminders) {
            val listType = item.listType
            // List types 1 and 16 are cast to Reminder; every other list type is cast to the date
            // header class, so input of any other kind would fail the cast.
            if (listType == 1 || listType == 16) {
                val reminder = item as Reminder
                val widgetItem = createReminderItem(
                    context, widgetId, reminder,
                    100,
                    availableWidth, labelWidth, iconWidth,
                    mapIconWidth, textPadding, iconTextGap
                )
                items.add(widgetItem)
            } else {
                val header = item as DateHeader
                items.add(ReminderWidgetItem(0, header.title))
            }
        }

        // The map header is added whenever map reminders exist, even when isMapVisible hides their
        // rows, so a collapsed section still shows its header.
        if (mapReminders.isNotEmpty()) {
            val headerTitle = context.resources.getString(R.string.section_header_map_reminders)
            items.add(ReminderWidgetItem(1, headerTitle))

            if (isMapVisible) {
                for (reminder in mapReminders) {
                    val widgetItem = createReminderItem(
                        context, widgetId, reminder,
                        101,
                        availableWidth, labelWidth, iconWidth,
                        mapIconWidth, textPadding, iconTextGap
                    )
                    items.add(widgetItem)
                }
            }
        }

        // View-more is only considered when maxCount is above 6. For example, with maxCount 8 and
        // 8 visible reminder rows, a type 3 item is added; with 7 rows it is not. Map rows count
        // only when the map is visible.
        if (maxCount > 6) {
            val totalCount = items.count { item ->
                item.itemType == 2 && (item.contentType != 101 || isMapVisible)
            }
            if (totalCount >= maxCount) {
                val moreLabel = context.getString(R.string.widget_view_more)
                items.add(ReminderWidgetItem(3, moreLabel))
            }
        }

        return items
    }

    /**
     * Takes a font size in dp, sets it on the paint in px, then turns the measured width back into
     * dp and adds a fixed 6. For example, a text measured at 100 dp returns 106.
     */
    fun measureTextWidth(textSize: Int, text: String): Float {
        val paint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create(secTypeface, 400, false)
            this.textSize = DisplayUtils.dpToPx(textSize).toFloat()
        }
        return DisplayUtils.pxToDp(paint.measureText(text).toInt()) + 6
    }

    /**
     * Returns the subtitle text for the row. For place and occasion-car subtitles, the text is cut
     * to 14 characters plus an ellipsis.
     */
    fun getShortenedTitle(
        context: Context,
        widgetId: Int,
        reminder: Reminder,
        isSubtitle1: Boolean
    ): String {
        val pref = GarroVoUtils.getCommonPreferences(context)
        // The legacy WidgetSortingType value, default 4, is only the fallback when
        // WidgetSettingSortingType is not set for this widget.
        val fallback = PrefsIntReader.getIndexedInt("WidgetSortingType", widgetId, pref, 4)
        val type = PrefsIntReader.getIndexedInt("WidgetSettingSortingType", widgetId, pref, fallback)
        // Sorting types 4 and 14 are treated as overdue ordering. In that mode the suffix is
        // dropped when isSubtitle1 is true; in every other mode it is kept.
        val isOverdue = type == 4 || type == 14
        val subtitle = SubtitleFactory.createSubtitleFor(context, reminder, !isOverdue || !isSubtitle1)
        val result = subtitle.getDisplayText("", isOverdue, true)
        val text = result.first as String

        if (subtitle is PlaceSubtitle || subtitle is OccasionCarSubtitle) {
            // A 20-character place text becomes its first 14 characters plus "…". If the 14th
            // character (index 13) is a high surrogate, 15 are kept so the surrogate pair is not
            // split.
            if (text.length > 14) {
                val endIndex = if (text[13].isHighSurrogate()) 15 else 14
                val truncated = text.take(endIndex)
                return "$truncated\u2026"
            }
        }

        return text
    }

    /**
     * Ids 1 to 4 pick a leaf or speech-balloon shape; any other id, including 0 and negatives,
     * gives the default shape.
     */
    fun getWidgetShape(shapeId: Int): SeslAppWidgetShape {
        return when (shapeId) {
            1 -> SeslAppWidgetShape.RightLeaf
            2 -> SeslAppWidgetShape.LeftLeaf
            3 -> SeslAppWidgetShape.LeftSpeechBalloon
            4 -> SeslAppWidgetShape.RightSpeechBalloon
            else -> SeslAppWidgetShape.Default
        }
    }

    /**
     * Reads the widget's category and space id and asks WidgetSettingUtils for the display name,
     * passing the inverse of isFullWidget.
     */
    fun getWidgetTitle2(context: Context, widgetId: Int, isFullWidget: Boolean): String {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        val category = PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, prefs, 0)
        val spaceId = PrefsUtils.getIndexedString("WidgetSettingSpaceId", widgetId, prefs, "")
            ?: ""
        return WidgetSettingUtils.getSpaceDisplayName(context, category, spaceId, widgetId, !isFullWidget)
    }

    /**
     * When the keyguard is locked, the launch is deferred to unlock with runOnCover set. When
     * unlocked, it starts right away on the second built-in display if one is found, and otherwise
     * on the default display.
     */
    fun startActivityOnDisplay(context: Context, intent: Intent) {
        if (KeyguardUtils.isKeyguardLocked2(context)) {
            val intentActivity = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
            val secureIntent = Intent()
            secureIntent.putExtra("runOnCover", true)
            secureIntent.putExtra("ignoreKeyguardState", true)
            keyguardManager.semSetPendingIntentAfterUnlock(intentActivity, secureIntent)
        } else {
            val secondDisplay = WidgetUtils.getSecondBuiltInDisplay(context)
            if (secondDisplay != null) {
                val options = ActivityOptions.makeBasic()
                    .setLaunchDisplayId(secondDisplay.displayId)
                    .toBundle()
                context.startActivity(intent, options)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Reads the widget's category and space id and queues a repository task keyed by the space id.
     * SpaceCategoryWidgetCallback receives the preferences, launcher intent and keys to finish the
     * work when the task runs.
     */
    fun refreshWidgetReminders(widgetId: Int, context: Context) {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // The widget id is appended straight onto the key, so these keys must match the ones
        // written by the widget settings and read through the indexed helpers.
        val categoryKey = "WidgetSettingCategory$widgetId"
        val spaceIdKey = "WidgetSettingSpaceId$widgetId"

        // The category is held in an IntRef so the callback shares the same already-mapped value:
        // 1000 becomes 0 before the callback is built.
        val categoryRef = Ref.IntRef()
        categoryRef.element = prefs.getInt(categoryKey, 0)
        if (categoryRef.element == 1000) {
            categoryRef.element = 0
        }
        // Missing preferences give "" as the space id.
        val spaceId = prefs.getString(spaceIdKey, "")
        val launcherIntent = LauncherIntentFactory.createLauncherIntent(context)

        val repo = RepositoryHolder.INSTANCE.getReminderRepository()
        val callback = SpaceCategoryWidgetCallback(
            prefs, launcherIntent, spaceId, categoryRef,
            context, spaceIdKey
        )
        (repo as ReminderRepository).enqueueUuidTask(spaceId, callback)
    }

    /**
     * Builds a context on display 0, then a window context of type 2038 on top of it, with no
     * options.
     */
    fun createCoverDisplayContext(context: Context): Context {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        return context.createDisplayContext(displayManager.getDisplay(0))
            .createWindowContext(2038, null)
    }

    /**
     * Shared builder for explicit broadcasts to ReminderWidgetProvider that carry only an action
     * and the widget id.
     */
    fun createClickAction(widgetId: Int, action: String, context: Context): Action {
        val intent = Intent(context, ReminderWidgetProvider::class.java)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return actionSendBroadcast(intent)
    }

    /**
     * Handles a checkbox tap on a row. Rows with an empty uuid are ignored. Otherwise it records
     * the request in WidgetRequestRegistry, updates the database off the main thread and logs an
     * analytics event.
     */
    fun toggleItemChecked(context: Context, item: ReminderWidgetItem, isChecked: Boolean, widgetId: Int) {
        val contentType = item.groupType
        val uuid = item.uuid
        if (uuid == "") return

        WidgetRequestRegistry.registerRequestType(contentType)
        // When consumeTracked returns false, a checked tap adds the uuid to groupKeys and an
        // unchecked tap adds it to localSpaceKeys; then the request type is registered again.
        if (!WidgetRequestRegistry.consumeTracked(uuid)) {
            if (isChecked) {
                WidgetRequestRegistry.groupKeys.add(uuid)
            } else {
                WidgetRequestRegistry.localSpaceKeys.add(uuid)
            }
            WidgetRequestRegistry.registerRequestType(contentType)
        }

        val uuids = item.uuids
        // The update runs on an IO coroutine in a new scope that nothing cancels, so this method
        // returns before the database changes. Each child uuid is cast to String, and a null uuids
        // list is passed on as null.
        CoroutineScope(Dispatchers.IO).launch {
            updateDBWithDelay(uuids?.map { it as String }, context)
        }

        // Analytics reports "0" for a checked box and "1" for an unchecked one; the screen id
        // depends on whether the widget is hosted on the cover.
        SamsungAnalyticsHelper.logEventOptional(
            context,
            if (WidgetUtils.isCoverHost(widgetId, context)) {
                R.string.screen_reminder_widget_cover_main_page
            } else {
                R.string.screen_full_reminder_widget_main_page
            },
            R.string.event_common_checked_check_box,
            if (isChecked) "0" else "1",
            16
        )
    }

    /**
     * Builds the 14-character state key for rows that show no extra icons. It has four state
     * characters (subtitle present, overdue, done, map) followed by ten zeros. For example, a
     * non-overdue, untracked, incomplete reminder with subtitle "Tomorrow", itemStatus 2 and type
     * 100 gives "1001" + "0000000000"; indexes 9 and 10 are '0', so no card icon or callback count
     * is shown.
     */
    fun getItemStateKey(
        type: Int,
        context: Context,
        reminder: Reminder,
        subtitle1: String
    ): String {
        val noTitle = context.getString(R.string.default_no_title)
        val hasSubtitle = if (subtitle1.isEmpty() || subtitle1 == noTitle) 0 else 1
        val overdueSuffix = if (ReminderDisplayUtils.isReminderOverdue(reminder)) 1 else 0
        // The done flag is 1 when exactly one of the two is true: tracked in the registry, or
        // completed.
        val doneSuffix = if (WidgetRequestRegistry.isTracked(reminder.uuid) xor reminder.isCompleted) 1 else 0
        // The map flag is 1 only for a non-map row (type other than 101) whose itemStatus is not
        // 1.
        val mapSuffix = if (reminder.itemStatus != 1 && type != 101) 1 else 0
        return "$hasSubtitle$overdueSuffix$doneSuffix$mapSuffix" + "0000000000"
    }

    /**
     * Builds one reminder row. It resolves the title and two subtitle texts, measures them against
     * availableWidth, then encodes the row state and how many badge icons fit in the 14-character
     * tagInfo. Finally it reads the card icon and callback count from tagInfo positions 9 and 10.
     */
    fun createReminderItem(
        context: Context,
        widgetId: Int,
        reminder: Reminder,
        contentType: Int,
        availableWidth: Float,
        iconSize: Float,
        textSize: Float,
        labelSize: Float,
        mapIconSize: Float,
        labelTextSize: Float
    ): ReminderWidgetItem {
        val reminderTitle: String? = reminder.title

        // Group type 2 reads contents of type 4, others type 1. The placeholder title is used when
        // either those contents or the reminder title is null or empty.
        val contentsType = if (reminder.groupType == 2) 4 else 1
        val contentsByType: Contents? = reminder.getContentsByType(contentsType)
        val title: String = if (contentsByType?.text.isNullOrEmpty() || reminderTitle.isNullOrEmpty()) {
            context.getString(R.string.widget_no_content)
        } else {
            reminderTitle
        }

        val date: Dates? = reminder.dates
        // All-day start times are shifted by the default zone offset before the today check. The
        // tomorrow check shifts back a further 86400000 ms (one day), so a start time one day
        // ahead counts as tomorrow.
        val isAllDayToday = date?.allDay == true &&
            DateUtils.isToday(date.startTime - DateNotifyUtils.getDefaultZoneOffset())
        val isAllDayTomorrow = date?.allDay == true &&
            DateUtils.isToday(date.startTime - DateNotifyUtils.getDefaultZoneOffset() - 86400000L)

        var widgetTextValue1 = if (isAllDayToday) {
            context.getString(R.string.title_all_day)
        } else {
            val pref1 = context.getSharedPreferences("common", Context.MODE_PRIVATE)
            val fallback1 = pref1.getInt("WidgetSortingType$widgetId", 4)
            val type1 = PrefsIntReader.getIndexedInt("WidgetSettingSortingType", widgetId, pref1, fallback1)
            val isOverdue1 = type1 == 4 || type1 == 14

            // In overdue ordering (4 or 14), the suffix is hidden when the alarm falls today.
            // Without an alarm, or in any other ordering, the suffix is shown.
            val isShowSuffix = if (isOverdue1) {
                val alarm = reminder.alarmTime
                !(alarm != null && DateUtils.isToday(alarm.remindTime))
            } else {
                true
            }

            val subtitle = SubtitleFactory.createSubtitleFor(context, reminder, isShowSuffix)
            val result = subtitle.getDisplayText("", isOverdue1, true)
            result.first as String
        }

        // Both all-day cases use the first-row-today string. Otherwise the text is built like the
        // first subtitle, except the suffix is also hidden for an alarm due tomorrow.
        var widgetDateValue1 = if (!isAllDayToday && !isAllDayTomorrow) {
            val pref2 = context.getSharedPreferences("common", Context.MODE_PRIVATE)
            val fallback2 = pref2.getInt("WidgetSortingType$widgetId", 4)
            val type2 = PrefsIntReader.getIndexedInt("WidgetSettingSortingType", widgetId, pref2, fallback2)
            val isOverdue2 = type2 == 4 || type2 == 14

            val isShowSuffix2 = if (isOverdue2) {
                val alarm2 = reminder.alarmTime
                !(alarm2 != null && (DateUtils.isToday(alarm2.remindTime) ||
                    DateUtils.isToday(alarm2.remindTime - 86400000L)))
            } else {
                true
            }

            val subtitle2 = SubtitleFactory.createSubtitleFor(context, reminder, isShowSuffix2)
            val result2 = subtitle2.getDisplayText("", isOverdue2, true)
            result2.first as String
        } else {
            context.getString(R.string.widget_rt_first_row_today)
        }

        val secTypefaceMedium = Typeface.create(secTypeface, 500, false)
        val textPaint1 = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            this.textSize = DisplayUtils.dpToPx(textSize.toInt()).toFloat()
            typeface = secTypefaceMedium
        }
        // Title width in dp at weight 500, plus the same fixed 6 that measureTextWidth adds.
        val baseTextWidth = DisplayUtils.pxToDp(textPaint1.measureText(title).toInt()) + 6
        // The first subtitle's width includes mapIconSize, so both measured widths compete with
        // the title for availableWidth.
        val widgetDateValue1Width = measureTextWidth(labelTextSize.toInt(), widgetTextValue1) + mapIconSize
        val stateMapper = ReminderStateMapper()
        val state = stateMapper.createState(reminder)

        val flag5 = if (state.flag5) 1 else 0
        val flag6 = if (state.flag6) 1 else 0
        val flag10 = if (state.flag10) 1 else 0
        val flag7 = if (state.flag7) 1 else 0
        val flag9 = if (state.flag9) 1 else 0
        val flag3 = state.flag3
        val flag2 = if (state.flag2) 1 else 0
        val flag8 = if (state.flag8) 1 else 0
        val flagCount = stateMapper.count

        // Each character of the key is a 0/1 flag; index 9 selects the card icon, index 10 the callback count.
        val tagInfo = if (flagCount == 0 && (availableWidth - baseTextWidth - widgetDateValue1Width) > 0.0f) {
            getItemStateKey(contentType, context, reminder, widgetTextValue1)
        } else {
            // Otherwise the subtitles are replaced by getShortenedTitle output, except where the
            // all-day strings were chosen above.
            if (!isAllDayToday) {
                val alarm3 = reminder.alarmTime
                widgetTextValue1 = getShortenedTitle(
                    context, widgetId, reminder,
                    alarm3 != null && DateUtils.isToday(alarm3.remindTime)
                )
            }

            if (!isAllDayToday && !isAllDayTomorrow) {
                val alarm4 = reminder.alarmTime
                val isToday2 = alarm4 != null && (DateUtils.isToday(alarm4.remindTime) ||
                    DateUtils.isToday(alarm4.remindTime - 86400000L))
                widgetDateValue1 = getShortenedTitle(context, widgetId, reminder, isToday2)
            }

            if (flagCount == 0) {
                getItemStateKey(contentType, context, reminder, widgetTextValue1)
            } else {
                val subtitleWidth = measureTextWidth(labelTextSize.toInt(), widgetTextValue1) + mapIconSize
                val mapSuffix2 = if (reminder.itemStatus != 1 && contentType != 101) 1 else 0
                // The space for badges is availableWidth minus labelSize (only when the map flag
                // is set) minus the subtitle width, and then minus the title width. For example,
                // 200 − 20 − 60 gives 120, and 120 − 80 leaves 40; with an iconSize of 16 that is
                // floor(2.5) = 2 icons.
                var remainingWidth = availableWidth
                if (mapSuffix2 != 0) {
                    remainingWidth -= labelSize
                }
                remainingWidth -= subtitleWidth
                val adjustedWidth = remainingWidth - baseTextWidth
                var iconCount = if (adjustedWidth > 0.0f) {
                    Math.floor((adjustedWidth / iconSize).toDouble()).toInt()
                } else {
                    0
                }

                // If too few icons fit, the count is raised to min(flagCount, 3). The loop then
                // removes icons until the title fits again, but never goes below 1. In the
                // example, flagCount 4 gives 3; 120 − 48 = 72 is less than 80, so the count drops
                // to 2, where 120 − 32 = 88 fits.
                if (iconCount < flagCount && iconCount <= 3) {
                    iconCount = Math.min(flagCount, 3)
                }
                while (iconCount > 1 && remainingWidth - iconCount * iconSize < baseTextWidth) {
                    iconCount--
                }
                if (iconCount > flagCount) {
                    iconCount = flagCount
                }

                val subtitle3 = context.getString(R.string.default_no_title)
                val i2 = if (widgetTextValue1.isEmpty() || widgetTextValue1 == subtitle3) 0 else 1
                val overdueSuffix2 = if (ReminderDisplayUtils.isReminderOverdue(reminder)) 1 else 0
                val doneSuffix2 = if (WidgetRequestRegistry.isTracked(reminder.uuid) xor reminder.isCompleted) 1 else 0
                val stateKey = "$i2$overdueSuffix2$doneSuffix2$mapSuffix2"

                // When some badges still do not fit, one slot is given up to the overflow marker,
                // which is the key's last character. In the example, 4 flags > 2 icons, so the
                // marker is 1 and only 1 badge slot remains.
                val reservedSlots = if (flagCount > iconCount) 1 else 0
                val iconKey: String
                if (reservedSlots != 0) {
                    // Badges are granted in a fixed priority: flag8, flag2, flag3, the holiday
                    // match, flag9, flag7, flag10, flag6, then flag5. Each is set only while
                    // labelsUsed is below iconCount. flag8 is taken first without that check, and
                    // the holiday match is tried only when flag3 was granted.
                    iconCount--
                    var labelsUsed = flag8
                    var key = if (flag8 != 0) "1" else "0"
                    if (flag2 != 0 && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                    } else {
                        key += "0"
                    }
                    var displayMatch = false
                    if (flag3 && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                        displayMatch = isDisplayMatch(context, reminder)
                    } else {
                        key += "0"
                    }
                    if (displayMatch && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                    } else {
                        key += "0"
                    }
                    if (flag9 != 0 && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                    } else {
                        key += "0"
                    }
                    if (flag7 != 0 && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                    } else {
                        key += "0"
                    }
                    if (flag10 != 0 && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                    } else {
                        key += "0"
                    }
                    if (flag6 != 0 && labelsUsed < iconCount) {
                        labelsUsed++
                        key += "1"
                    } else {
                        key += "0"
                    }
                    key += if (flag5 != 0 && labelsUsed < iconCount) 1 else 0
                    iconKey = key
                } else {
                    // When every badge fits, each flag is written as it is. The holiday match is
                    // computed only when flag3 is set. The resulting order puts flag7 at key index
                    // 9 and flag10 at index 10.
                    val displayMatch = if (flag3) {
                        if (isDisplayMatch(context, reminder)) 1 else 0
                    } else {
                        0
                    }
                    val flag3Str = if (flag3) "1" else "0"
                    iconKey = "$flag8$flag2$flag3Str$displayMatch$flag9$flag7$flag10$flag6$flag5"
                }
                "$stateKey$iconKey$reservedSlots"
            }
        }

        val reminderGroupType = reminder.groupType
        // The stored title is limited to 70 characters.
        val shortTitle = title.take(70)

        var cardDataIconResId = 0
        if (tagInfo[9] == '1') {
            // Card data is taken first, with web card data used only when card data is null. A
            // missing card or an unknown card type gives icon 0, and unknown types are logged.
            val cardData: CardData? = Optional.ofNullable<CardData>(reminder.cardData)
                .orElse(reminder.webCardData)

            val cardType = cardData?.cardType ?: 0
            val resId = when (cardType) {
                1 -> R.drawable.widget_ic_card_coupon
                2 -> R.drawable.widget_ic_card_ticket
                3 -> R.drawable.widget_ic_card_event
                4 -> R.drawable.widget_ic_card_personal
                5 -> R.drawable.widget_ic_card_flight
                6 -> R.drawable.widget_ic_card_boarding_pass
                7 -> R.drawable.widget_ic_card_live_broadcast
                else -> {
                    Log.e("ReminderWidgetProvider", "unsupported cardType:$cardType")
                    0
                }
            }
            cardDataIconResId = resId
        }

        // The reminder is cast to CallbackReminder only when index 10 is '1'.
        val callbackCount = if (tagInfo[10] == '1') {
            (reminder as CallbackReminder).size
        } else {
            0
        }

        // Only callback reminders carry child uuids; the list holds each child's uuid in order,
        // and other reminders get null.
        val childItems = if (reminder is CallbackReminder) {
            ArrayList<Any>(
                reminder.reminders.stream()
                    .map { r -> r.uuid }
                    .toList()
            )
        } else {
            null
        }

        return ReminderWidgetItem(
            2,
            contentType,
            reminder.uuid,
            childItems,
            reminderGroupType,
            shortTitle,
            widgetTextValue1,
            widgetDateValue1,
            tagInfo,
            cardDataIconResId,
            callbackCount
        )
    }

    /**
     * Clears the shared AppWidgetSizeCache fields before building the helper, then derives every
     * row dimension from two column values and fixed ratios. For example, if getColumnHeight(2) is
     * 100, the checkbox width is 16.6 and the map info padding is 26.7; each is passed twice. The
     * padding-level-10 value is also passed again with 5 added.
     */
    fun getWidgetDimensions(context: Context, widgetId: GlanceId): ReminderWidgetParams {
        AppWidgetSizeCache.lastWidgetId = 0
        AppWidgetSizeCache.fontSizes = emptyMap()
        AppWidgetSizeCache.paddingSizes = emptyMap()

        val helper = AppWidgetSizeHelper(context, widgetId)

        val secondColumnWidth = helper.getColumnHeight(1)
        val firstColumnHeight = helper.getColumnHeight(2)
        val paddingLevel = helper.getPaddingForLevel(10)
        val mapInfoPadding = firstColumnHeight * 0.267f
        val checkboxWidth = firstColumnHeight * 0.166f

        return ReminderWidgetParams(
            helper.getPaddingForLevel(1),
            helper.getPaddingForLevel(2),
            helper.getPaddingForLevel(3),
            paddingLevel,
            helper.getPaddingForLevel(11),
            helper.getPaddingForLevel(12),
            helper.getPaddingForLevel(13),
            helper.getFontLevelSize(11),
            helper.getFontLevelSize(12),
            helper.getFontLevelSize(13),
            helper.getFontLevelSize(14),
            helper.getFontLevelSize(15),
            helper.getFontLevelSize(16),
            helper.getFontLevelSize(17),
            helper.getFontLevelSize(18),
            secondColumnWidth * 0.75f,
            firstColumnHeight * 0.245f,
            secondColumnWidth * 0.32f,
            secondColumnWidth * 0.2732f,
            secondColumnWidth * 0.239f,
            mapInfoPadding,
            firstColumnHeight * 0.131f,
            firstColumnHeight * 0.18f,
            paddingLevel + 5,
            firstColumnHeight * 0.172f,
            checkboxWidth,
            mapInfoPadding,
            checkboxWidth,
            firstColumnHeight * 0.0356f,
            firstColumnHeight * 0.095f,
            firstColumnHeight * 0.0795f
        )
    }

    /**
     * True when any exclusion day enabled on the reminder (Sunday, Saturday, holiday or substitute
     * holiday) matches the current holiday info. The dates are used when present; otherwise the
     * exclusion comes from the alarm time.
     */
    fun isDisplayMatch(context: Context, reminder: Reminder): Boolean {
        var exclusion: EnabledExclusionHoliday = HolidayHelper.toHolidayExclusion(reminder.dates)
        if (reminder.dates == null) {
            exclusion = HolidayHelper.toHolidayExclusion(reminder.alarmTime)
        }

        val holiday: HolidayInfo = HolidayHelper.getCurrentHolidayInfo(context)
        return (exclusion.sunday && holiday.sunday) ||
            (exclusion.saturday && holiday.saturday) ||
            (exclusion.holiday && holiday.holiday) ||
            (exclusion.substitute && holiday.substitute)
    }

    /**
     * True for an empty list, or, outside full screen, when the first item is the map header (type
     * 1). The map header is only first when no main-list rows or date headers came before it.
     */
    fun isEmptyOrHeaderOnly(reminders: List<ReminderWidgetItem>, isFullScreen: Boolean): Boolean {
        return reminders.isEmpty() ||
            (!isFullScreen && (reminders.first().itemType == 1))
    }

    /**
     * Opens the main list in a new task with the old task cleared, deferred through
     * launchAfterUnlock when the device is locked.
     */
    fun launchMainList(context: Context) {
        val intent = Intent("android.intent.action.MAIN")
        intent.setClass(context, MainListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        WidgetUtils.launchAfterUnlock(context, intent)
    }
}
