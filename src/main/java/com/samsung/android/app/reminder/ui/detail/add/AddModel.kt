package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import android.net.Uri
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ObserverMarker
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.log2.AppLogger
import repository.ReminderRepository
import app.calendar.ui.RepeatRules
import app.util4.AlarmUtils
import java.util.Calendar

/**
 * Holds the editable state of the add/detail screen; group and space ids start from the stored
 * default-storage preferences, falling back to the local group and space.
 */
class AddModel(@JvmField val context: Context, val reminderRepo: ListenerMarker, val trashRepo: EventMarker, val presetRepo: ObserverMarker) {
    val conditionPresets: ArrayList<ConditionPreset> = arrayListOf()

    var alarmTypeIndex = 0
    var alertType = 0
    var checkedCount = 0
    var conditionPreset: ConditionPreset? = null
    var draftReminder: Reminder? = null
    var endMillis: Long = 0L
    @JvmField var groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
    @JvmField var groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
    var hasLocation = false
    var isAlarmEnabled = false
    var isAlarmTimeEdited = false
    var isAllDay = false
    var isArchived = false
    var isAutoSave = true
    var isBirthdayOptionEnabled = false
    var isChecked = false
    var isCompleted = false
    var isEdited = false
    var isEnabled = false
    var isFavorite = false
    @JvmField var isFromCalendar = false
    var isEditingPreset = false
    var isHighlighted = false
    var isLoaded = false
    var isNew = true
    var isNextScreen = false
    var isPlaceEnabled = false
    var isPreset = false
    var isRefreshing = false
    var isRepeatEnabled = false
    var isRepeatShown = false
    var isRepeatUntilTimeEnabled = false
    var isSaved = false
    var isSuggestionShown = false
    var isEndTimeLoaded = false
    var isTimeEnabled = false
    var isTitleEdited = false
    var isVisible = false
    // Set once the user touches the quick-add sheet (ClickActionListener), before its close check.
    var userInteracted = false
    @JvmField var lastIndex = -1
    /** Set once the reminder on screen came back from the trash (RestoreCallback). */
    var isRestored = false
    @JvmField var lastPosition = -1
    @JvmField var location: String? = null
    var maxCount = 10
    var originalReminder: Reminder? = null
    var ownerName: String? = null
    var presetIndex = 0
    var presets = arrayListOf<Any>()
    var repeatData: RepeatData? = null
    @JvmField var reminder: Reminder? = null
    var searchAction: String? = null
    var selectedPresets: ArrayList<Any>? = null
    var sortOrder = 0
    var countText: String = "0"
    var space: String = ""
    @JvmField var spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
    var selectedSpace: SpaceCategory? = null
    var startMillis: Long = 0L
    @JvmField var uuid: String? = null

    // How the screen was opened: the presenter sets these from the launch extras.
    var isEditMode = false
    @JvmField var isCopy = false
    var isFromShare = false
    var isFromWidget = false
    var isFromQuickAdd = false
    var isFromQuickAddToFull = false
    var isFromCalendarQuickAdd = false
    var isAddFromCalendarQuickAdd = false
    var isEditFromCalendar = false
    var isFromCategory = false
    var isViewDetailFromSearch = false
    var isViewDetailFromCalendar = false
    var isViewDetailFromCalendarSearch = false
    var isViewDetailFromNowBrief = false
    var isReminderOff = false
    var isClickedNotificationContent = false
    var enableHomeAsUp = true
    var appWidgetId = 0
    var listSpaceId: String? = ""
    var listConditionType = 0
    var searchKeyword: String? = null
    @JvmField var focusText: String? = null
    var sharedText: String? = null
    var sharedImageUris: ArrayList<Uri>? = null

    // Load and edit state.
    /** True only for the first load after a restore from saved state. */
    var isPopulated = false
    var isLoadRequested = false
    var isUpdating = false
    var isImageLoading = false
    var isCaptureLoading = false
    /** The list position last touched; -1 when none is stored. */
    var lastTouch = -1
    var hasPlaceAlarm = false
    /** The place alarm's power saving warning is not shown again on this screen. */
    var skipLowPowerWarning = false
    /** The place options' stored expanded state; null when none is stored. */
    var expandedPlaceState: Boolean? = null
    var spaceCategory: SpaceCategory? = null
    var templateCategory = 0
    var mode: String? = null
    var logExtra: String? = null

    /** Working copies of the reminder's attachments; the reminder gets them on save. */
    var attachedFiles: ArrayList<AttachedFile> = ArrayList()
    var attachedFileCount = 0
    /** Sequence number for the names of images added in this session. */
    var imageSeqNo = 0

    /** Saving waits until pending image and capture loads have finished. */
    val canSave: Boolean
        get() = !isImageLoading && !isCaptureLoading

    /** The condition preset list's category (its place category) and size, for the save log. */
    val presetCategory: Int
        get() = conditionPreset?.placeCategory ?: 0
    val presetCount: Int
        get() = conditionPresets.size

    /** The reminder differs from the one it was loaded from (a copy always does). */
    val isDirty: Boolean
        get() = isCopy || reminder?.isEqual(originalReminder) == false

    /** The reminder has a time, date, place or occasion condition. */
    val hasCondition: Boolean
        get() = reminder?.let { it.alarmTime != null || it.dates != null || it.alarmPlace != null || it.alarmOccasion != null } ?: false

    fun hasAttachment(): Boolean = attachedFiles.isNotEmpty()

    /**
     * True only when a yearly repeat (frequency 5) is set, the group type is not 2, and the given
     * time falls on February 29 (MONTH 1 is February, since Calendar months start at 0).
     */
    fun isLeapDayYearlyRepeat(timeMillis: Long): Boolean {
        val data = repeatData ?: return false
        if (groupType == 2) return false
        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeMillis
        }
        return calendar.get(Calendar.MONTH) == 1 && calendar.get(Calendar.DATE) == 29 && data.frequency == 5
    }

    /**
     * Whether [timeMillis] differs from the time the reminder was opened with: its alarm time, else
     * the start of its dates (stored shifted by the local offset, which is removed here).
     */
    fun isTimeChanged(timeMillis: Long): Boolean {
        val original = originalReminder ?: return true
        val originalTime = original.alarmTime?.remindTime
            ?: original.dates?.let { it.startTime - app.calendar.notify.DateNotifyUtils.getGmtOffset() }
            ?: return true
        return originalTime != timeMillis
    }

    /**
     * Reports a past alarm only when it has a repeat rule (repeat type 5); a future alarm or a
     * non-repeating one returns false.
     */
    fun isAlarmTimePast(nowMillis: Long): Boolean {
        val currentAlarmTime = reminder?.alarmTime ?: return false
        if (currentAlarmTime.remindTime >= nowMillis || currentAlarmTime.repeatType != 5) return false

        AppLogger.logError("AddModel", "alarm time past time and has rrule")
        // An explicit edit of the alarm time counts as a change without comparing against the
        // original.
        if (isAlarmTimeEdited) return true

        val currentAlarmTime2 = reminder?.alarmTime
        val originalAlarmTime = originalReminder?.alarmTime
        // With both alarm times absent nothing changed; with exactly one absent it did.
        if (currentAlarmTime2 == null && originalAlarmTime == null) return false
        if (currentAlarmTime2 == null || originalAlarmTime == null) return true

        return originalAlarmTime.remindTime != currentAlarmTime2.remindTime ||
            originalAlarmTime.rrule != currentAlarmTime2.rrule
    }

    /**
     * Weekday selection is adjusted before the rule is built, so the rule reflects the new alert
     * date.
     */
    fun updateRepeatAlertTime(alertTime: Calendar) {
        if (repeatData != null && reminder != null) {
            adjustWeeklyRepeatDays(alertTime)
            reminder?.alarmTime?.setRRuleAndRepeatType(buildRepeatSummary(alertTime))
        }
    }

    /**
     * Any non-weekly frequency clears all weekdays; a weekly repeat with several days keeps them.
     */
    fun adjustWeeklyRepeatDays(calendar: Calendar?) {
        val selectedDays = BooleanArray(7) { false }
        val data = repeatData ?: return
        // 3 is the weekly frequency; a single selected weekday follows the given date
        if (data.frequency != 3) {
            data.setRepeatDayOfWeeks(selectedDays)
        } else if (data.repeatDayOfWeeks.count { it } == 1) {
            data.setRepeatDayOfWeeks(selectedDays)
            // DAY_OF_WEEK runs 1 to 7 starting on Sunday, so subtracting 1 gives a 0 to 6 index;
            // Tuesday (3) selects index 2. The calendar must not be null on this path.
            data.setRepeatDayOfWeeks(calendar!![Calendar.DAY_OF_WEEK] - 1, true)
        }
    }

    /**
     * Returns an empty string when no repeat is set.
     */
    fun buildRepeatSummary(calendar: Calendar): String {
        val data = repeatData ?: return ""
        // For repeat-on types 0 and 4 only the basic fields are copied into a fresh RepeatData, so
        // the other repeat-on settings stay out of the rule.
        val summaryData = if (data.repeatOnType != 0 && data.repeatOnType != 4) {
            data
        } else {
            RepeatData().apply {
                this@AddModel.repeatData?.let {
                    this.hasRepeat = it.hasRepeat
                    frequency = it.frequency
                    interval = it.interval
                    repeatDuration = it.repeatDuration
                    setRepeatDayOfWeeks(it.repeatDayOfWeeks)
                }
            }
        }
        return RepeatRules.buildRRule(summaryData, calendar, false)
    }

    /**
     * The notification type from settings is a fallback; an existing alarm's own alert type
     * overrides it.
     */
    fun resetAlarmSettings() {
        maxCount = 10
        alertType = AlarmUtils.getNotificationType(context)
        reminder?.alarm?.let { alertType = it.alertType }
    }

    fun hasDatesChanged(): Boolean {
        val dates = reminder?.dates
        val originalDates = originalReminder?.dates
        // When both dates are present, only the start time and the rule are compared; when both
        // are absent, nothing changed.
        if ((dates == null) == (originalDates == null)) {
            return dates != null && (
                originalDates!!.startTime != dates.startTime ||
                    originalDates.rrule != dates.rrule
                )
        }
        // Exactly one side having dates counts as a change.
        return true
    }

    /**
     * An empty preset list never counts as all checked.
     */
    fun isAllChecked(): Boolean = presets.isNotEmpty() && checkedCount == presets.size

    fun setGroupInfo(groupType: Int, groupId: String?, spaceId: String?) {
        AppLogger.logInfo("AddModel", "setGroupInfo groupId:" + groupId + " spaceId:" + spaceId + " groupType:" + groupType)
        // A graph space is replaced by the first space category of type 2; when none exists,
        // everything falls back to the local group and space with group type 0.
        if ("GRAPH_SPACE" == spaceId) {
            val spaceCategoriesByType = (reminderRepo as ReminderRepository).getSpaceCategoriesByType(2)
            if (spaceCategoriesByType.isEmpty()) {
                this.groupId = "LOCAL_GROUP"
                this.spaceId = "LOCAL_SPACE"
                this.groupType = 0
                return
            }
            this.groupId = groupId
            this.spaceId = spaceCategoriesByType[0].spaceId
            this.groupType = groupType
            return
        }
        this.groupId = groupId
        this.spaceId = spaceId
        this.groupType = groupType
    }

    /**
     * What a cancel request leads to: a save prompt, a discard prompt, or leaving at once.
     */
    enum class CancelAction {
        SHOW_SAVE_DIALOG,
        SHOW_DISCARD_DIALOG,
        CANCEL_IMMEDIATELY
    }
}
