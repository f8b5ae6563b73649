package com.samsung.android.app.reminder.ui.detail.add.utils

import android.Manifest
import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ListAdapter
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.BundleCompat
import app.misc2.TemplateItem
import app.reminder.attachment.TrashItem
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.NotifyTypeOperation
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import ui.popover.PopOverUtils
import java.util.Calendar

/**
 * Small helpers of the add/edit reminder screen: view mode checks, the contents a reminder is
 * saved with, holiday exclusion flags, location checks and popup sizes.
 *
 * View modes: 0 adds a new reminder (copies too), 1 shows an open reminder, 2 a completed one,
 * 3 edits an existing one, 4 shows a deleted one.
 */
object AddUtils {

    private const val MODE_ADD = 0
    private const val MODE_EDIT = 3

    /** Contents types, as in Contents.ContentsType. */
    private const val CONTENTS_TEXT = 1
    private const val CONTENTS_TITLE = 4

    /** Group type of reminders synced with the graph (To Do) service. */
    private const val GROUP_TYPE_GRAPH = 2

    // region view modes

    @JvmStatic
    fun isAddMode(viewMode: Int): Boolean = viewMode == MODE_ADD

    /** The text of the reminder can be typed in: a new reminder or one being edited. */
    @JvmStatic
    fun isEditMode(viewMode: Int): Boolean = viewMode == MODE_ADD || viewMode == MODE_EDIT

    /**
     * The time condition shows its detailed rows (repeat, alert, holidays) to be set: a reminder
     * being added or edited (the condition view holders' test).
     */
    @JvmStatic
    fun isDetailMode(viewMode: Int): Boolean = isEditMode(viewMode)

    /** An existing reminder is shown, open or completed. */
    @JvmStatic
    fun isShownMode(viewMode: Int): Boolean = viewMode == 1 || viewMode == 2

    /** A reminder being added or edited: every condition row is shown and can be changed. */
    @JvmStatic
    fun hasFlag(viewMode: Int): Boolean = isEditMode(viewMode)

    @JvmStatic
    fun isGroupType(viewMode: Int): Boolean = viewMode == MODE_EDIT

    @JvmStatic
    fun isTemplateMode(viewMode: Int): Boolean = viewMode == MODE_EDIT

    @JvmStatic
    fun shouldDisableAnimator(viewMode: Int): Boolean = viewMode == MODE_EDIT

    @JvmStatic
    fun isCompact(mode: Int): Boolean = mode == MODE_EDIT

    @JvmStatic
    fun isSelectionMode(mode: Int): Boolean = mode == MODE_EDIT

    /** The title row offers suggestions only while its text can be typed in. */
    @JvmStatic
    fun isSearchType(viewMode: Int): Boolean = isEditMode(viewMode)

    /** Attached images that are not saved yet cannot be downloaded. */
    @JvmStatic
    fun isDownloadHidden(viewMode: Int): Boolean = isEditMode(viewMode)

    /** Graph reminders keep their text within the service's length limit. */
    @JvmStatic
    fun isRestrictedType(groupType: Int): Boolean = groupType == GROUP_TYPE_GRAPH

    /** The bottom menu in its second state leaves its own space under the list. */
    @JvmStatic
    fun hasCustomBottomSpace(state: Int): Boolean = state == 2

    /**
     * A reminder (not completed, not deleted), a view mode or a condition type that can still be
     * changed.
     */
    @JvmStatic
    fun isEditable(state: Any?): Boolean = when (state) {
        null -> false
        is TrashItem -> false
        is Reminder -> !state.isCompleted
        is Int -> isEditMode(state)
        is Boolean -> state
        else -> true
    }

    // endregion

    // region conditions

    /** A reminder with a time, dates, place or occasion, or a condition other than none. */
    @JvmStatic
    fun isConditionSet(data: Any?): Boolean = when (data) {
        null -> false
        is Reminder -> data.hasDates() || data.hasPlace()
        is AddContract.ConditionType -> data != AddContract.ConditionType.NO_ALERT
        is Boolean -> data
        else -> true
    }

    @JvmStatic
    fun hasSelectedCondition(data: Any?): Boolean = isConditionSet(data)

    /** Dates that hold a day to preset the time condition with. */
    @JvmStatic
    fun getPresetDate(dates: Dates?): Boolean = dates != null

    @JvmStatic
    fun isHolidaySupported(flags: Int): Boolean = HolidayHelper.isHolidaySupported()

    @JvmStatic
    fun isReady(flags: Int): Boolean = HolidayHelper.isHolidaySupported()

    /**
     * Writes the holiday exclusion choice into the reminder's time alarm, or its dates when it
     * has no time alarm. A null choice clears every exclusion.
     */
    @JvmStatic
    fun applyHolidayExclusion(reminder: Reminder?, state: EnabledExclusionHoliday?) {
        if (reminder == null) {
            return
        }
        val target: NotifyTypeOperation = reminder.alarmTime ?: reminder.dates ?: return
        val value = state ?: EnabledExclusionHoliday()
        target.setHolidayExclusion(value.holiday)
        target.setSubstituteTemporaryHolidayExclusion(value.substitute)
        target.setSaturdayExclusion(value.saturday)
        target.setSundayExclusion(value.sunday)
        target.setHolidayExclusionEnabled(value.holidayExclusionEnabled)
    }

    @JvmStatic
    fun applySkipAlertState(reminder: Reminder?, state: EnabledExclusionHoliday?) = applyHolidayExclusion(reminder, state)

    @JvmStatic
    fun applyCategory(reminder: Reminder?, state: EnabledExclusionHoliday?) = applyHolidayExclusion(reminder, state)

    // endregion

    // region contents

    /**
     * Puts the screen's contents into the reminder: the first is the title (or the text of a
     * non-graph reminder), the second the sub contents (graph reminders keep their text there).
     * Contents whose text is empty are dropped unless keepEmpty is set; trim strips the texts.
     * Without attachments the attached file list is cleared.
     */
    @JvmStatic
    fun applyContents(
        context: Context?,
        reminder: Reminder,
        contents: Contents?,
        subContents: Contents?,
        keepEmpty: Boolean,
        trim: Boolean,
        hasAttachment: Boolean
    ) {
        val list = ArrayList<Contents>()
        for (item in listOf(contents, subContents)) {
            if (item == null) {
                continue
            }
            if (item.reminderUuid.isEmpty()) {
                item.reminderUuid = reminder.uuid
            }
            if (trim) {
                item.text = item.text?.trim()
            }
            if (keepEmpty || !item.text.isNullOrEmpty()) {
                list.add(item)
            }
        }
        // Check list items and other typed contents already in the reminder stay after the
        // title and text.
        reminder.getContents()?.forEach { old ->
            if (old.contentsType != CONTENTS_TEXT && old.contentsType != CONTENTS_TITLE &&
                list.none { it === old }
            ) {
                list.add(old)
            }
        }
        reminder.setContents(list)
        // The stored title follows the typed text, for an edited reminder too (setContents fills only an empty one).
        reminder.updateTitle()
        if (!hasAttachment) {
            reminder.setAttachedFileList(null)
        }
    }

    @JvmStatic
    fun prepareReminderForSave(
        context: Context?,
        reminder: Reminder,
        contents: Contents?,
        subContents: Contents?,
        keepEmpty: Boolean,
        trim: Boolean,
        hasAttachment: Boolean
    ) = applyContents(context, reminder, contents, subContents, keepEmpty, trim, hasAttachment)

    /** The title contents of a template's reminder: type 4 for graph reminders, else type 1. */
    @JvmStatic
    fun createContents(item: TemplateItem, groupType: Int): Contents {
        val reminder = item.reminder
        val type = if (groupType == GROUP_TYPE_GRAPH) CONTENTS_TITLE else CONTENTS_TEXT
        val contents = Contents(reminder.uuid, type)
        contents.text = reminder.title
        return contents
    }

    @JvmStatic
    fun buildContents(item: TemplateItem, groupType: Int): Contents = createContents(item, groupType)

    /** Length of all texts of the contents together. */
    @JvmStatic
    fun getTotalLength(contentsList: List<Contents>?): Int =
        contentsList?.sumOf { it.text?.length ?: 0 } ?: 0

    @JvmStatic
    fun fromBundle(bundle: Bundle): Reminder {
        val reminder = Reminder()
        reminder.fromBundle(bundle)
        return reminder
    }

    /**
     * The reminder an add intent describes: its "bundle" extra when present, else the extras the
     * quick add writes (text, space, group, important flag, and a default time at the next full
     * hour when the list asks for one).
     */
    @JvmStatic
    fun createReminderFromIntent(context: Context?, intent: Intent?): Reminder? {
        if (intent == null) {
            return null
        }
        val bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            return fromBundle(bundle)
        }
        val reminder = Reminder()
        reminder.title = intent.getStringExtra("quick_add_text")
        reminder.groupType = intent.getIntExtra("groupType", 0)
        reminder.groupId = intent.getStringExtra("groupId")
        reminder.spaceId = intent.getStringExtra("spaceId")
        reminder.favorite = if (intent.getBooleanExtra("add_reminder_category_important", false)) 1 else 0
        if (intent.getBooleanExtra("add_reminder_need_to_set_default_time", false)) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            reminder.setAlarmTime(AlarmTime(reminder.uuid, calendar.timeInMillis))
        }
        return reminder
    }

    // endregion

    // region intents and results

    @JvmStatic
    fun getAddIntent(savedInstanceState: Bundle?): Intent? =
        savedInstanceState?.let { BundleCompat.getParcelable(it, "add_intent", Intent::class.java) }

    /** The result bundle under resultKey, else the pending one under pendingKey. */
    @JvmStatic
    fun getResultBundle(intent: Intent?, resultKey: String, pendingKey: String): Bundle? =
        intent?.getBundleExtra(resultKey) ?: intent?.getBundleExtra(pendingKey)

    // endregion

    // region activity and window

    @JvmStatic
    fun wasStartedInPopOver(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        val intent = activity.intent
        return (intent != null && intent.hasExtra("popover_gravity")) ||
            PopOverUtils.isActivityInPopOver(activity)
    }

    /** A split host shows the add screen itself, so the stand-alone one (not a pop-over) ends. */
    @JvmStatic
    fun shouldFinishForSplit(activity: Activity?, hostSplit: Boolean): Boolean =
        hostSplit && !wasStartedInPopOver(activity)

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /** No activity behind the context, or one that is finishing or destroyed. */
    @JvmStatic
    fun isActivityFinishing(context: Context?): Boolean {
        val activity = findActivity(context) ?: return true
        return activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isWindowBlocked(context: Context?): Boolean = isActivityFinishing(context)

    /** Only text can be dropped into the reminder's fields. */
    @JvmStatic
    fun acceptsDrag(event: DragEvent): Boolean {
        val description = event.clipDescription ?: return event.action != DragEvent.ACTION_DRAG_STARTED
        return description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
            description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) ||
            description.hasMimeType("text/*")
    }

    // endregion

    // region location

    /** Strict asks for background and fine location; otherwise any location access will do. */
    @JvmStatic
    fun hasPermission(context: Context?, strict: Boolean): Boolean {
        if (context == null) {
            return false
        }
        return if (strict) {
            PermissionUtil.hasLocationPermission(context)
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun checkLocationPermission(context: Context?, strict: Boolean): Boolean = hasPermission(context, strict)

    /** Location access granted and the device's location switched on. */
    @JvmStatic
    fun isLocationAvailable(context: Context?, strict: Boolean): Boolean {
        if (context == null || !hasPermission(context, strict)) {
            return false
        }
        val manager = context.getSystemService(LocationManager::class.java) ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    // endregion

    // region popups and accessibility

    /** Width of the widest row of the adapter, plus the popup's padding. */
    @JvmStatic
    fun getPopupWidth(adapter: ListAdapter?, context: Context): Int {
        if (adapter == null) {
            return 0
        }
        val parent = FrameLayout(context)
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var width = 0
        var row: View? = null
        var rowType = 0
        for (i in 0 until adapter.count) {
            val type = adapter.getItemViewType(i)
            if (type != rowType) {
                rowType = type
                row = null
            }
            row = adapter.getView(i, row, parent)
            row.measure(spec, spec)
            width = maxOf(width, row.measuredWidth)
        }
        return width
    }

    /** Height of all rows of the adapter together. */
    @JvmStatic
    fun getPopupHeight(adapter: ListAdapter?, context: Context): Int {
        if (adapter == null) {
            return 0
        }
        val parent = FrameLayout(context)
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var height = 0
        for (i in 0 until adapter.count) {
            val row = adapter.getView(i, null, parent)
            row.measure(spec, spec)
            height += row.measuredHeight
        }
        return height
    }

    @JvmStatic
    fun getPopupOffset(adapter: ListAdapter?, context: Context): Int = getPopupWidth(adapter, context)

    @JvmStatic
    fun getAnchorOffset(adapter: ListAdapter?, context: Context): Int = getPopupHeight(adapter, context)

    /** Line breaks read as pauses. */
    @JvmStatic
    fun formatForAccessibility(description: String?): String =
        description?.replace(Regex("\\s*\\n+\\s*"), ", ")?.trim() ?: ""

    /** The text followed by the "Button" role, for rows read as buttons. */
    @JvmStatic
    fun toButtonDescription(text: String?): String {
        val role = AppContextHolder.getContext()?.getString(R.string.button) ?: "Button"
        return if (text.isNullOrEmpty()) role else "$text, $role"
    }

    // endregion
}
