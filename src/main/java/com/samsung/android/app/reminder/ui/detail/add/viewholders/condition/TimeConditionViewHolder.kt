/*
 * Drives the time part of a reminder's add/edit list: the date and time labels, the date and time
 * pickers, two preset containers that take turns holding one shared time layout, and the repeat,
 * alarm and calendar-sync rows under them. All reads and writes of the calendar, picker, all-day
 * flag, mode and value flag go through the shared ConditionState2 held in `state`, while
 * `selectionMode`, `transitioning`, `scheduled` and `pendingRefresh` track which layout is open
 * and which binding path ran. The switch entry point applyPresetChanges decides whether to
 * collapse the pickers through animateHide, run a delayed transition through animateToTimeView, or
 * switch at once through showTimeView. Each path ends by reporting NO_ALERT or TIME to the adapter
 * under type 10. Binding picks between the editing listeners and the pending ones, and setup must
 * run (from init) before either.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.util.TypedValue
import app.analytics.SamsungAnalyticsHelper
import ui.transition.AnimationUtils2
import animation.CollapseEndListener
import animation.CollapseStartListener
import animation.TransitionUtils
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import appcontext.AppContextHolder
import app.ui.click.ClickGuard
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType
import com.samsung.android.app.reminder.ui.detail.add.skipalert.SkipAlertActivity
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity
import app.log2.ActivityUtils2
import logging.Logger
import app.log2.PackageUtils
import dateformat.DateFormatUtils
import kotlin.jvm.internal.Ref
import app.widget.category.FavoriteClickListener
import app.widget.category.MultiClickListener
import app.ui.base.MigrationPrefs as BasePrefs
import ui.addreminder.AddReminderListener
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils
import java.util.Calendar
import java.util.Optional
import java.util.TimeZone
import semcompat.semSetHoverPopupType

/**
 * View holder for the time condition of the add/edit reminder screen.
 * It shows the date and time summary, the time and all-day pickers with their
 * preset lists, the repeat and alarm rows and the calendar sync row.
 */
class TimeConditionViewHolder(view: View) : BaseConditionViewHolder2(view), ConditionPanel {

    /**
     * Filled once in setup with the alarm row, the time row and the calendar row, in that order.
     */
    @JvmField
    var animatedViews: ArrayList<View>? = null

    /**
     * Assigned by initViews during setup; updatePresetState checks isInitialized, but setVisible
     * reads it directly and relies on setup having run.
     */
    lateinit var repeatPanel: ConditionContainer

    /**
     * The container that attachLayoutToContainer last chose for the time layout; animateHide
     * always collapses it first.
     */
    @JvmField
    var currentContainer: FrameLayout? = null

    /**
     * Compared by applyPresetChanges with the requested mode: a match means the same layout was
     * tapped again and the pickers are hidden.
     */
    @JvmField
    var selectionMode: Int = 0

    /**
     * Set by both pending-binding paths and consumed once by show(), which makes the label and
     * preset row visible again and clears it.
     */
    @JvmField
    var pendingRefresh: Boolean = false

    /**
     * Shows "today" or the formatted date from showTimeText, or the date title while no alert is
     * set.
     */
    @JvmField
    val dateText = itemView.findViewById<TextView>(R.id.tv_condition_summary_start_date)!!

    /**
     * Hidden by showAllDayLabels; setAlertEnabled shows it only in detail mode with the alert on.
     */
    @JvmField
    val iconView = itemView.findViewById<ImageView>(R.id.image_dropdown)!!

    /**
     * Holds the time layout when the daily flag is true (see attachLayoutToContainer).
     */
    @JvmField
    val timePresetContainer = itemView.findViewById<FrameLayout>(R.id.time_preset_container)!!

    /**
     * Holds the time layout when the daily flag is false.
     */
    @JvmField
    val allDayContainer = itemView.findViewById<FrameLayout>(R.id.all_day_container)!!

    /**
     * The one layout moved between the two containers above; it is never in both at once.
     */
    @JvmField
    val timeLayout = itemView.findViewById<LinearLayout>(R.id.time_condition_layout)!!

    /**
     * Tapping it goes to FavoriteClickListener, debounced in initListeners and plain in
     * setListeners.
     */
    @JvmField
    val presetRow = itemView.findViewById<LinearLayout>(R.id.preset_scroll_layout_outer)!!

    /**
     * Shown by updateRows when the rows aren't collapsed or the alarm row is shown.
     */
    @JvmField
    val divider = itemView.findViewById<View>(R.id.text_horizontal_divider)!!

    /**
     * A var because initViews looks the same view up again; reset and hide scroll it back to 0.
     */
    @JvmField
    var presetScroll = itemView.findViewById<HorizontalScrollView>(R.id.preset_scroll)!!

    @JvmField
    var allDayScroll = itemView.findViewById<HorizontalScrollView>(R.id.all_day_scroll)!!

    @JvmField
    val timeRow = itemView.findViewById<LinearLayout>(R.id.time_title_row)!!

    /**
     * Its text is what getText returns, and bind gives it a button role description.
     */
    @JvmField
    val timeSummary = itemView.findViewById<TextView>(R.id.tv_condition_summary_time)!!

    /**
     * The repeat row; both listener sets send its taps to RepeatClickListener.
     */
    @JvmField
    val alarmRow = itemView.findViewById<LinearLayout>(R.id.alarm_row)!!

    @JvmField
    val alarmSummary = itemView.findViewById<TextView>(R.id.tv_condition_summary_alarm)!!

    /**
     * Shown with the alarm row only under the rule in setAlarmVisibility.
     */
    @JvmField
    val separatorView = itemView.findViewById<View>(R.id.text_horizontal_divider_2)!!

    /**
     * Shown by setExpanded only when a repeat rule exists and the calendar conditions there hold.
     */
    @JvmField
    val calendarRow = itemView.findViewById<LinearLayout>(R.id.calendar_row)!!

    /**
     * Its checked state decides whether the calendar subtitle and, outside detail mode, the
     * calendar row can show.
     */
    @JvmField
    val toggleSwitch = itemView.findViewById<SwitchCompat>(R.id.check_icon_internal)!!

    @JvmField
    val calendarOptions = itemView.findViewById<LinearLayout>(R.id.calendar_options)!!

    @JvmField
    val calendarTitle = itemView.findViewById<TextView>(R.id.calendar_name_internal)!!

    @JvmField
    val calendarSubtitle = itemView.findViewById<TextView>(R.id.calendar_name)!!

    /**
     * Follows the calendar row's visibility in setExpanded.
     */
    @JvmField
    val bottomDivider = itemView.findViewById<View>(R.id.bottom_divider)!!

    /**
     * Transition root for animateToTimeView; the itemView is used when it is null.
     */
    @JvmField
    val sceneRoot = itemView.findViewById<ViewGroup>(R.id.condition_scene_root)!!

    /**
     * True when the adapter had a condition update pending and the bound item isn't the initial
     * time item; the time and alarm rows then stay hidden, and turning the alert off calls
     * resetViewState.
     */
    @JvmField
    var scheduled: Boolean = false

    /**
     * Set when a delayed transition starts and cleared by animateHide; while true, showTimeView,
     * animateToTimeView and a selected applyPresetChanges return early.
     */
    @JvmField
    var transitioning: Boolean = false

    /**
     * Built during property initialisation, before init runs setup, so every method here can read
     * it.
     */
    @JvmField
    val state = ConditionState2(context, itemView, this)

    /** The time of the condition (or its title while no time is set). */
    @JvmField
    val presetLabel = itemView.findViewById<TextView>(R.id.time_text)!!

    /** The date of the condition (or its title while no date is set). */
    @JvmField
    val dateTimeLabel = itemView.findViewById<TextView>(R.id.date_text)!!

    /**
     * May be absent from the layout; updateTitleIfNoAlert hides it whenever it runs.
     */
    @JvmField
    val hintView: View? = itemView.findViewById(R.id.hint_text)

    /** The preset row layout, found in initViews. */
    @JvmField
    var presetLayout: View? = null

    /** The first animator of a running collapse; the next collapse ends it first. */
    @JvmField
    var pendingAnimator: Animator? = null

    /** A condition row is never part of the checklist selection. */
    override fun isCheckable(): Boolean = false

    /** The state changed: the rows are laid out again for it. */
    override fun refresh() {
        updateRows()
    }

    /** The pickers leave typing mode. */
    override fun dismiss() {
        // Does nothing while no picker has been attached or initialised.
        Optional.ofNullable(state.calendarPicker).ifPresent(PickerResetConsumer())
    }

    /**
     * Returns an empty string when the summary has no text.
     */
    override fun getText(): String = timeSummary.text?.toString() ?: ""

    /** The repeat summary can be used only while a repeat rule is set. */
    override fun setEnabled(e: Boolean) {
        alarmSummary.isEnabled = e
    }

    override fun setPosition(p: Int) {
        // Stores the adapter position that getIndex returns.
        index = p
    }

    /** The state's value changed: the date and time texts follow it. */
    override fun showProgress() {
        // showTimeText dereferences the calendar with !!, so it only runs once a calendar exists.
        if (state.calendar != null) {
            showTimeText()
        }
    }

    /** The condition was taken away: the labels show their titles again. */
    override fun hideProgress() {
        updateTitleIfNoAlert()
    }

    /**
     * Reads the alert type kept by the base class; applyAlertType writes it through setAlertType.
     */
    override fun getAlertType(): Int = alertType

    override fun applyAlertType(type: Int) {
        setAlertType(type)
    }

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so every field
        // above is set before setup runs.
        setup()
    }

    companion object {
        @JvmField
        val DEFAULT_MODE: Int = 0

        /**
         * Opens the preset editor for whichever picker is in use. In a popover it starts for
         * result with request code 600; otherwise it starts normally, and without an activity it
         * does nothing.
         */
        @JvmStatic
        fun openCustomPreset(holder: TimeConditionViewHolder) {
            // Ignores a tap that follows the previous click too quickly.
            if (Math.abs(System.currentTimeMillis() - ClickGuard.lastClickTime) < 200L) {
                return
            }
            val adapter = holder.adapter
            val picker = holder.state.calendarPicker
            // With no picker, or a hidden time picker, the all-day preset type is sent.
            val isTimePreset = picker != null && picker.timePicker.visibility == View.VISIBLE
            val activity = adapter.activity
            // A result is needed only when the activity, or its configuration, is in a popover.
            val forResult = activity != null && (ui.popover.PopOverUtils.isActivityInPopOver(activity) || ui.popover.PopOverUtils.isInPopOver(activity.resources.configuration))
            if (activity != null) {
                val intent = Intent(activity, CustomPresetActivity::class.java)
                intent.putExtra("key_custom_preset_type", if (isTimePreset) "settings_time_preset" else "settings_allday_preset")
                intent.putExtra("activity_depth", 1)
                if (forResult) {
                    ActivityLauncher.startPopOverForResult(activity, intent, 600)
                    return
                }
                ActivityLauncher.startActivity(activity, intent)
            }
        }

        /**
         * Scrolls the list by the view's screen top minus twice its height: a view at y=900 with
         * height 100 scrolls the list by 700 px. Nothing happens unless the item's parent is a
         * RecyclerView.
         */
        @JvmStatic
        fun scrollToView(holder: TimeConditionViewHolder, view: View) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewBottom = location[1] - view.height * 2
            Logger.debug(
                "AddConditionTimeViewHolder",
                "viewBottom = $viewBottom, view.getHeight() = ${view.height}, location[1] = ${location[1]},",
            )
            if (holder.itemView.parent is RecyclerView) {
                (holder.itemView.parent as RecyclerView).smoothScrollBy(0, viewBottom)
            }
        }
    }

    /**
     * The refresh flag passed to both visibility calls is true only in detail mode while the
     * time-preset preference is off.
     */
    override fun hideAll() {
        val state = this.state
        val showPresets = !BasePrefs.getBoolean(
            context, "com.samsung.android.app.reminder_preferences", "settings_time_preset", true,
        ) && AddUtils.isDetailMode(viewMode)

        // All-day: the date picker shows only in mode 2, and the time picker is always hidden.
        if (state.allDay) {
            updateDateVisibility(state.mode == 2, showPresets)
            updateTimeVisibility(false, false)
            return
        }
        // Timed: the date picker is hidden and the time picker shows only in mode 1.
        updateDateVisibility(state.mode == 2, false)
        updateTimeVisibility(state.mode == 1, showPresets)
    }

    fun isPlaceOrOccasion(): Boolean {
        val type = adapter.conditionType
        return type == ConditionType.PLACE || type == ConditionType.OCCASION
    }

    /**
     * Clears the value, sets the condition to NO_ALERT and resets the calendar to now before
     * clearing the model preset. The closing applyPresetChanges call with selected false clears
     * the adapter's alarm and dates and collapses the rows through animateHide(true).
     */
    fun resetToNoAlert() {
        this.selectionMode = 0
        val state = this.state
        state.hasValue = false
        this.conditionType = ConditionType.NO_ALERT
        state.allDay = false
        state.resetToNow()
        state.clampToMaxTime()
        state.refreshPreNotify()
        (presenter as AddPresenterImpl).model.conditionPreset = null
        applyPresetChanges(false, true, false, true)
    }

    /**
     * Replaces whatever picker the state held with one inside time_picker_container; methods that
     * need a picker skip their work until one exists.
     */
    override fun attach(context: Context, callback: PickerCallback) {
        val picker = PickerHelper(context, itemView.findViewById<ViewGroup>(R.id.time_picker_container), callback)
        state.calendarPicker = picker
    }

    /**
     * Does nothing while a transition runs or an animation isn't idle. The layout is moved before
     * beginDelayedTransition so its new parent is already set. Running transitions on the root are
     * ended first. switchToMode runs after beginDelayedTransition, so its visibility changes
     * animate over 400 ms with bounds and fade together.
     */
    fun animateToTimeView(daily: Boolean) {
        if (!this.transitioning && isAnimationIdle()) {
            this.transitioning = true
            val transitionEndListener = TransitionEndListener(this)
            attachLayoutToContainer(daily)
            var viewGroup: ViewGroup? = this.sceneRoot
            if (viewGroup == null) {
                viewGroup = this.itemView as ViewGroup
            }
            TransitionManager.endTransitions(viewGroup)
            val transitionSet = TransitionSet()
            transitionSet.setDuration(400L)
            transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER)
            transitionSet.addTransition(ChangeBounds())
            transitionSet.addTransition(Fade(Fade.IN))
            transitionSet.setInterpolator(TransitionUtils.INTERPOLATOR)
            transitionSet.addListener(transitionEndListener)
            TransitionManager.beginDelayedTransition(viewGroup, transitionSet)
            switchToMode(daily)
            this.conditionType = ConditionType.TIME
            // Reports TIME for the item of type 10.
            adapter.onConditionTypeChanged(10, this.conditionType)
        }
    }

    /**
     * Returns the adapter's changed flag, which invalidate clears.
     */
    override fun isChecked(): Boolean = adapter.isChanged

    /**
     * Shows the time view, through the transition of [animateToTimeView] when [animate] is true.
     */
    fun showTimeView(animate: Boolean, daily: Boolean) {
        if (this.transitioning || !isAnimationIdle()) {
            return
        }
        // Moving the layout here makes the later call in animateToTimeView a no-op, because the
        // parent already matches.
        this.attachLayoutToContainer(daily)
        if (animate) {
            this.animateToTimeView(daily)
            return
        }
        switchToMode(daily)
        this.conditionType = ConditionType.TIME
        adapter.onConditionTypeChanged(10, this.conditionType)
    }

    /**
     * Only when the adapter has neither an alarm time nor dates does it fall back to NO_ALERT and
     * drop the pending update.
     */
    fun resetConditionType() {
        val adapter = this.adapter
        if (adapter.alarm == null && adapter.dates == null) {
            Logger.info("AddListAdapter", "resetConditionType 11")
            adapter.conditionType = ConditionType.NO_ALERT
            adapter.isConditionUpdatePending = false
        }
    }

    /**
     * Needs a non-null calendar. Today shows the "today" string; other days show the short
     * formatted date, while the spoken description uses the long format. The time label is filled
     * only for a timed condition. A PostBindRunnable is then posted to run 50 ms later.
     */
    fun showTimeText() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val state = this.state
        calendar.timeInMillis = state.calendar!!.timeInMillis
        val text = if (AlarmTimeUtils.isToday(calendar.timeInMillis)) {
            context.getString(R.string.today)
        } else {
            DateFormatUtils.formatDate(context.resources.configuration.locales.get(0), state.calendar!!.timeInMillis, false)
        }
        val view = dateText
        view.text = text
        if (AlarmTimeUtils.isToday(calendar.timeInMillis)) {
            view.text = context.getString(R.string.today)
            val description = "${view.text}, " + context.getString(R.string.accessibility_button)
            ConditionState2.setAccessibleDescription(view, description)
        } else {
            view.text = DateFormatUtils.formatDate(
                context.resources.configuration.locales.get(0), state.calendar!!.timeInMillis, false,
            )
            val description = DateFormatUtils.formatDate(
                context.resources.configuration.locales.get(0), state.calendar!!.timeInMillis, true,
            ) + ", " + context.getString(R.string.accessibility_button)
            ConditionState2.setAccessibleDescription(view, description)
        }
        if (!state.allDay && state.calendar != null) {
            val time = DateFormat.getTimeFormat(context).format(state.calendar!!.time)
            val label = this.dateTimeLabel
            label.text = time
            val description = time + ", " + context.getString(R.string.accessibility_button)
            ConditionState2.setAccessibleDescription(label, description)
        }
        state.refreshPreNotify()
        itemView.postDelayed(PostBindRunnable(this), 50L)
    }

    /**
     * Shows or hides the date picker; when [animate] is true the picker date is refreshed first.
     */
    fun updateDateVisibility(daily: Boolean, animate: Boolean) {
        val state = this.state
        if (animate) {
            if (daily) {
                // The time is adjusted only when the date picker is about to show.
                state.adjustTime()
            }
            val picker = state.calendarPicker
            if (picker != null) {
                picker.setDate(state.calendar!!)
            }
        }
        state.calendarPicker?.setDatePickerVisible(daily)
    }

    /**
     * Switches to the timed condition: time set, not all-day, TIME type, time picker shown and
     * date picker hidden, mode 1. The all-day preset entry is stored as -1 and the preset scroll
     * returns to the start. An analytics event is logged last.
     */
    override fun reset() {
        // bindViews (from init) asks before the first bind: no adapter to reset against yet.
        if (adapter == null) return
        val state = this.state
        state.isTimeSet = true
        state.allDay = false
        conditionType = ConditionType.TIME
        state.applyMode()
        this.presetScroll.scrollX = 0
        adapter.presetMap.put("settings_allday_preset", -1)
        updateDateVisibility(false, false)
        updateTimeVisibility(true, true)
        setVisible(true)
        state.mode = 1
        updateRows()
        state.applyAllDay(false)
        state.clampToMaxTime()
        state.refreshPreNotify()
        SamsungAnalyticsHelper.logEvent(
            AppContextHolder.getContext(), R.string.event_add_schedule_main_screen, R.string.event_value_main_time_preset,
        )
    }

    /**
     * When refreshing, the time is adjusted only if the picker will show, and the calendar is
     * pushed to the picker before its visibility changes.
     */
    fun updateTimeVisibility(show: Boolean, animate: Boolean) {
        val state = this.state
        if (animate) {
            if (show) {
                state.adjustTime()
            }
            state.calendarPicker?.setTime(state.calendar)
        }
        state.calendarPicker?.setTimePickerVisible(show)
    }

    /**
     * Opens SkipAlertActivity with the given skip state, for result code 500; nothing happens
     * without an activity.
     */
    override fun setChangeListener(skipAlert: EnabledExclusionHoliday) {
        val activity = adapter.activity ?: return
        val intent = Intent().setClass(activity, SkipAlertActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("extra_skip_alert_state", skipAlert)
        intent.putExtras(bundle)
        ActivityLauncher.startPopOverForResult(activity, intent, 500)
    }

    /**
     * A view whose layout height is 0 would stay invisible when shown, so before showing it gets
     * the settings_visibility_change height; other heights are kept.
     */
    fun setViewVisibilityAnimated(view: View?, visible: Boolean) {
        val height = context.resources.getDimensionPixelSize(R.dimen.settings_visibility_change)
        if (visible && view != null && view.layoutParams != null && view.layoutParams.height == 0) {
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
        ViewUtils.setVisible(view, visible)
    }

    /**
     * Pushes the calendar to the date picker, shows the preset panel, and sets the item back to
     * WRAP_CONTENT (-2) and VISIBLE.
     */
    fun refreshLayout() {
        val state = this.state
        val picker = state.calendarPicker
        if (picker != null) {
            picker.setDate(state.calendar!!)
        }
        setVisible(true)
        val view = this.itemView
        val layoutParams = view.layoutParams
        layoutParams.height = -2
        view.layoutParams = layoutParams
        ViewUtils.setVisibility(view, View.VISIBLE)
    }

    /**
     * The preset panel shows only when requested and the time-preset preference is on (default
     * true); its sections follow whether the time picker is visible.
     */
    override fun setVisible(visible: Boolean) {
        val state = this.state
        val showPresets = visible && BasePrefs.getBoolean(
            context, "com.samsung.android.app.reminder_preferences", "settings_time_preset", true,
        )
        ViewUtils.setVisible(repeatPanel.root, showPresets)
        val picker = state.calendarPicker
        repeatPanel.setSectionsVisible(picker != null && picker.timePicker.visibility == View.VISIBLE)
    }

    /**
     * Puts both labels back to their titles in the summary style at 17 sp and hides the title and
     * dropdown icon.
     */
    fun showAllDayLabels() {
        val label = this.dateTimeLabel
        label.text = context.getString(R.string.add_reminder_time_title)
        val view = dateText
        view.text = context.getString(R.string.add_reminder_date_title)
        view.setTextAppearance(R.style.condition_summary_text)
        label.setTextAppearance(R.style.condition_summary_text)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
        ViewUtils.setVisibility(titleView, View.GONE)
        ViewUtils.setVisibility(iconView, View.GONE)
    }

    /**
     * Hands the skip state to the presenter with a false flag; nothing happens without a
     * presenter.
     */
    override fun setDismissListener(skipAlert: EnabledExclusionHoliday) {
        val presenter = adapter.presenter
        if (presenter != null) {
            (presenter as AddPresenterImpl).applyCategoryInfo(skipAlert, false)
        }
    }

    /**
     * A place or occasion condition in group type two shows the time title and then the title
     * labels; otherwise an all-day condition shows the title and a timed one shows its formatted
     * time.
     */
    fun updateTimeText() {
        val text = if (isPlaceOrOccasion() && (presenter as AddPresenterImpl).isGroupTypeTwo()) {
            context.getString(R.string.add_reminder_time_title)
        } else {
            val state = this.state
            if (!state.allDay) {
                DateFormat.getTimeFormat(context).format(state.calendar!!.time)
            } else {
                context.getString(R.string.add_reminder_time_title)
            }
        }
        dateTimeLabel.text = text
        presetLabel.requestLayout()
        if (isPlaceOrOccasion() && (presenter as AddPresenterImpl).isGroupTypeTwo()) {
            showAllDayLabels()
        }
    }

    /**
     * A row collapsed to height 0 gets WRAP_CONTENT back before being shown. The separator needs
     * the row shown plus either a repeat rule, or detail mode with non-repeating dates (&& binds
     * before ||).
     */
    fun setAlarmVisibility(show: Boolean) {
        val row = this.alarmRow
        if (show && row != null && row.layoutParams != null && row.layoutParams.height == 0) {
            val layoutParams = row.layoutParams
            layoutParams.height = -2
            row.layoutParams = layoutParams
        }
        ViewUtils.setVisible(row, show)

        val showSeparator = if (show) {
            val state = this.state
            state.hasRRule() || AddUtils.isDetailMode(viewMode) && !state.isRepeatingDates()
        } else {
            false
        }
        setViewVisibilityAnimated(this.separatorView, showSeparator)
    }

    /**
     * Clears the stored preset of the host and selects the current time in the visible preset list.
     */
    fun updatePresetState() {
        val state = this.state
        val host = state.conditionHost
        if (host != null) {
            (host as AddPresenterImpl).model.conditionPreset = null
        }
        if (::repeatPanel.isInitialized) {
            val panel = repeatPanel
            panel.enabled = true
            val calendar = state.calendar
            // With no calendar, 0 ms is passed to the sections.
            val timeInMillis = calendar?.timeInMillis ?: 0L
            val picker = state.calendarPicker
            // A missing or hidden time picker means the all-day section is updated (last argument
            // true); otherwise the time section is updated.
            if (picker == null || picker.timePicker.visibility != View.VISIBLE) {
                panel.alldaySection?.updateTime(timeInMillis, panel.enabled, true)
            } else {
                panel.timeSection?.updateTime(timeInMillis, panel.enabled, false)
            }
        }
    }

    /**
     * Chooses the preference key that matches the current all-day flag.
     */
    fun getKey(): String? = if (state.allDay) "settings_allday_preset" else "settings_time_preset"

    /**
     * Off clears both alarm time and dates. All-day sends the dates and clears the alarm. Timed
     * clears the dates and sends the alarm time only when one exists, leaving the adapter's alarm
     * unchanged otherwise.
     */
    fun applyAlarm(enabled: Boolean) {
        if (!enabled) {
            adapter.setAlarmTime(null)
            adapter.setDates(null, false)
            return
        }
        val state = this.state
        if (state.allDay) {
            adapter.setAlarmTime(null)
            adapter.setDates(state.dates, false)
            return
        }
        val alarmTime = state.alarmTime
        if (alarmTime != null) {
            adapter.setAlarmTime(alarmTime)
        }
        adapter.setDates(null, false)
    }

    /**
     * The editing listeners: the preset row, time label, title and icon are debounced, while the
     * time row and repeat row get plain listeners. Touch delegates are posted so they run after
     * the parents are laid out.
     */
    fun initListeners() {
        NetworkUtils.setDebouncedClickListener(FavoriteClickListener(this, 1), presetRow)
        NetworkUtils.setDebouncedClickListener(TimeLabelClickListener(this), presetLabel)
        val title = this.titleView
        NetworkUtils.setDebouncedClickListener(ConditionResetListener(this), title)
        val icon = iconView
        NetworkUtils.setDebouncedClickListener(ConditionCancelListener(this), icon)
        timeRow.setOnClickListener(MultiClickListener(this, 1))
        alarmRow.setOnClickListener(RepeatClickListener(this))
        val iconParent = icon.parent as View?
        if (iconParent != null) {
            iconParent.post(TouchDelegateRunnable(this, iconParent, icon))
        }
        val titleParent = title.parent as View?
        if (titleParent != null) {
            titleParent.post(TouchDelegateRunnable(this, titleParent, title))
        }
        state.setupPreNotify()
    }

    /**
     * Leaves the pending state before telling the listener about the new view mode.
     */
    override fun setMode(mode: Int) {
        resetViewState()
        viewModeListener.onViewModeChanged(mode)
    }

    /**
     * The rows count as collapsed when there is no value, or outside detail mode when neither the
     * alarm time nor the dates carry a repeat rule. Example: a value, list mode, alarm with an
     * empty rrule and null dates → collapsed, so the time row hides and the divider shows only
     * when skip data makes the alarm row show.
     */
    fun updateRows() {
        val state = this.state
        var showTimeRow = true
        val collapsed: Boolean = if (state.hasValue) {
            if (!AddUtils.isDetailMode(viewMode)) {
                val alarmTime = state.alarmTime
                if (alarmTime == null || TextUtils.isEmpty(alarmTime.rrule)) {
                    val dates = state.dates
                    dates == null || TextUtils.isEmpty(dates.rrule)
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            true
        }
        val showAlarm = state.hasValue && (AddUtils.isDetailMode(viewMode) || state.getSkipData() != null)
        val showDivider = !collapsed || showAlarm
        val repeatingDates = state.isRepeatingDates()
        // Repeating dates also hide the time row, even when not collapsed.
        if (collapsed || repeatingDates) {
            showTimeRow = false
        }
        setAlarmVisibility(showAlarm)
        val row = this.timeRow
        if (showTimeRow && row != null && row.layoutParams != null && row.layoutParams.height == 0) {
            val layoutParams = row.layoutParams
            layoutParams.height = -2
            row.layoutParams = layoutParams
        }
        ViewUtils.setVisible(row, showTimeRow)
        setViewVisibilityAnimated(this.divider, showDivider)
        setExpanded(showTimeRow)
        // The row foreground is set again on every call.
        row.foreground = ContextCompat.getDrawable(context, R.drawable.item_background_folme)
    }

    /**
     * Returns a new callback object on each call.
     */
    override fun getHolder(): PickerCallback = PickerCallbacks(this)

    /**
     * Returns the string resource id of the main-screen analytics event.
     */
    override fun getCount(): Int = R.string.event_add_schedule_main_screen

    /**
     * repeatPanel must be created here, since setVisible and updatePresetState read it later.
     */
    fun initViews() {
        presetLayout = itemView.findViewById(R.id.preset_layout)
        repeatPanel = ConditionContainer(itemView.findViewById<ViewGroup>(R.id.preset_list)!!, false, true)
        presetScroll = itemView.findViewById<HorizontalScrollView>(R.id.preset_scroll)!!
        allDayScroll = itemView.findViewById<HorizontalScrollView>(R.id.all_day_scroll)!!
    }

    override fun getConditionType(): ConditionType = conditionType

    override fun getIndex(): Int = index

    override fun setConditionType(type: ConditionType) {
        this.conditionType = type
    }

    override fun bind(
        reminder: Reminder,
        position: Int,
        presenter: AddReminderListener,
        listener: ViewModeChangeListener,
        listAdapter: AddListAdapter,
    ) {
        super.bind(reminder, position, presenter, listener, listAdapter)
        AccessibilityUtils2.setRoleDescription(timeSummary, context.getString(R.string.accessibility_button))
        AccessibilityUtils2.setRoleDescription(alarmSummary, context.getString(R.string.accessibility_button))
    }

    fun clearSavedDate() {
        state.calendarPicker?.clear()
    }

    /**
     * View type 7 is the time item type that bindContent tests.
     */
    fun isTimeType(): Boolean = this.itemViewType == 7

    /**
     * Three paths: a pending reset collapses the rows without animation and clears both reset
     * flags; detail mode on a non-time item binds as pending; every other case initialises the
     * picker and then binds either the scheduled state or the editing state.
     */
    override fun bindContent(reminder: Reminder) {
        bindReminder(reminder)
        val state = this.state
        state.conditionHost = presenter

        if (adapter.isResetPending) {
            // Selected is false here, so the adapter's alarm and dates are cleared and
            // animateHide(false) collapses only the container.
            applyPresetChanges(false, true, false, false)
            if (isPlaceOrOccasion()) {
                showAllDayLabels()
            }
            adapter.isResetPending = false
            adapter.isResetAnimated = false
            return
        }

        if (AddUtils.isDetailMode(viewMode) && !isTimeType()) {
            bindPending(reminder)
            return
        }

        val adapter = this.adapter
        val presenter = adapter.presenter
        // Restored or shared reminders never count as the initial time item; otherwise the
        // adapter's initial type must be 7.
        val isTimeItem: Boolean = if (presenter != null &&
            ((presenter as AddPresenterImpl).model.isRestored || presenter.model.isFromShare)
        ) {
            false
        } else {
            adapter.initialType == 7
        }
        scheduled = this.adapter.isConditionUpdatePending && !isTimeItem
        state.initPicker(context)
        val picker = state.calendarPicker
        if (picker != null) {
            // The picker keeps its context in a reference that may be empty; the 24-hour setting
            // is then skipped.
            val pickerContext = picker.contextRef.get()
            if (pickerContext != null) {
                picker.timePicker.setIs24HourView(DateFormat.is24HourFormat(pickerContext))
            }
        }
        if (presenter != null) {
            // Copied from the model only when a presenter exists.
            state.hasCondition = (presenter as AddPresenterImpl).model.hasCondition
        }
        state.bind(reminder)
        // In the scheduled state the time and alarm rows stay hidden with the pending listeners;
        // otherwise the editing listeners are set and the pickers restored.
        if (scheduled) {
            setListeners()
            state.refreshSummary()
            ViewUtils.setVisibility(presetRow, View.VISIBLE)
            refreshLayout()
            pendingRefresh = true
            ViewUtils.setVisibility(presetLabel, if (state.allDay) View.GONE else View.VISIBLE)
            updateTimeText()
            ViewUtils.setVisible(timeRow, false)
            setAlarmVisibility(false)
            return
        }
        // Editing state: the full listeners are set and the picker is synced to the calendar.
        initListeners()
        state.syncPickerWithCalendar()
    }

    /** The condition can't be changed while the list's selection is locked (e.g. during a save). */
    fun isConditionLocked(): Boolean = adapter.isSelectionLocked

    /** The time and repeat rows can be used only while the alert is on and not locked. */
    fun applyAlertState(enabled: Boolean, locked: Boolean) {
        // Rows are usable only with the alert on and the list unlocked.
        val usable = enabled && !locked
        timeRow.isEnabled = usable
        alarmRow.isEnabled = usable
        presetRow.isEnabled = usable
    }

    /**
     * Leaves the scheduled state when the alert is switched off while unlocked, then stores the
     * value flag and row enabling. Icon, title and label styles follow the flag, and the adapter's
     * alarm or dates follow applyAlarm. A locked list with the alert on refreshes the time text;
     * every other case puts the titles back.
     */
    fun setAlertEnabled(enabled: Boolean) {
        val locked = isConditionLocked()
        if (scheduled && !enabled && !locked) {
            resetViewState()
        }
        val state = this.state
        state.hasValue = enabled
        applyAlertState(enabled, locked)
        val detailMode = AddUtils.isDetailMode(viewMode)
        // Outside detail mode an all-day condition hides the time label.
        if (!detailMode && state.allDay) {
            presetLabel.visibility = View.GONE
        }
        ViewUtils.setVisibility(
            titleView,
            if (AddUtils.isDetailMode(viewMode) && enabled && !state.allDay) View.VISIBLE else View.GONE,
        )
        ViewUtils.setVisibility(iconView, if (AddUtils.isDetailMode(viewMode) && enabled) View.VISIBLE else View.GONE)
        // The date label is always styled as not all-day; the time label gets the real all-day
        // flag.
        Optional.ofNullable(dateText).ifPresent(LabelStyleUpdater(this, locked, enabled, false))
        val allDay = state.allDay
        Optional.ofNullable(dateTimeLabel).ifPresent(LabelStyleUpdater(this, locked, enabled, allDay))
        applyAlarm(enabled)
        if (locked && enabled) {
            updateTimeText()
            return
        }
        updateTitleIfNoAlert()
    }

    /**
     * Binds the pending state first, then makes the rows unclickable and the repeat row disabled.
     */
    override fun bindDisabled(reminder: Reminder) {
        bindReminder(reminder)
        bindPending(reminder)
        timeRow.isClickable = false
        presetLabel.isClickable = false
        presetRow.isClickable = false
        val row = alarmRow
        row.isEnabled = false
        row.isClickable = false
    }

    override fun invalidate() {
        adapter.isChanged = false
    }

    /**
     * Pending binding: clears scheduled and initialises the picker, then binds with setListeners
     * and hides the label for all-day. pendingRefresh is left for show() to undo. Unlike
     * bindContent, it casts the presenter without a null check.
     */
    override fun bindPending(reminder: Reminder) {
        bindReminder(reminder)
        this.scheduled = false
        val ctx = this.context
        val state = this.state
        state.initPicker(ctx)
        val picker = state.calendarPicker
        if (picker != null) {
            val pickerContext = picker.contextRef.get()
            if (pickerContext != null) {
                picker.timePicker.setIs24HourView(DateFormat.is24HourFormat(pickerContext))
            }
        }
        state.hasCondition = (presenter as AddPresenterImpl).model.hasCondition
        setListeners()
        state.bind(reminder)
        state.refreshSummary()
        ViewUtils.setVisibility(presetRow, View.VISIBLE)
        refreshLayout()
        this.pendingRefresh = true
        ViewUtils.setVisibility(presetLabel, if (state.allDay) View.GONE else View.VISIBLE)
        updateTimeText()
    }

    fun release() {}

    /**
     * Returns at once when holidays aren't supported. The title shows the skip summary outside
     * detail mode when not in simple mode, and the holiday label otherwise. The subtitle shows
     * only when the switch is checked in detail, non-simple mode. Example: detail, non-simple
     * mode, expanded, a repeat rule and the calendar package enabled → the row shows and is
     * enabled.
     */
    override fun setExpanded(expanded: Boolean) {
        val state = this.state
        if (!state.isHolidaySupported()) return
        val summary = state.buildSkipText()
        val labelText = if (!AddUtils.isDetailMode(viewMode) && !FeatureUtils2.isSimpleMode()) {
            summary
        } else {
            state.getHolidayLabel(AddUtils.isDetailMode(viewMode))
        }
        val title = calendarTitle
        title.text = labelText
        val toggle = toggleSwitch
        toggle.contentDescription = labelText
        val subtitle = calendarSubtitle
        subtitle.text = summary
        val checked = toggle.isChecked
        var enabled = false
        ViewUtils.setVisible(
            subtitle,
            checked && AddUtils.isDetailMode(viewMode) && !FeatureUtils2.isSimpleMode(),
        )
        ViewUtils.setVisible(calendarOptions, expanded && AddUtils.isDetailMode(viewMode))

        // The calendar row needs the Samsung Calendar app where the detailed summary is shown.
        val showCalendarRow = if (expanded && (AddUtils.isDetailMode(viewMode) || toggle.isChecked) && state.hasRRule()) {
            if (AddUtils.isDetailMode(viewMode) && !FeatureUtils2.isSimpleMode()) {
                PackageUtils.isPackageEnabled(context, "com.samsung.android.calendar")
            } else {
                true
            }
        } else {
            false
        }

        val row = calendarRow
        if (showCalendarRow && row != null && row.layoutParams != null && row.layoutParams.height == 0) {
            val layoutParams = row.layoutParams
            layoutParams.height = -2
            row.layoutParams = layoutParams
        }
        ViewUtils.setVisible(row, showCalendarRow)
        setViewVisibilityAnimated(bottomDivider, showCalendarRow)

        // Outside detail mode a shown row is enabled only with the calendar package enabled; in
        // detail mode a shown row is always enabled.
        if (showCalendarRow) {
            if (!AddUtils.isDetailMode(viewMode)) {
                if (PackageUtils.isPackageEnabled(context, "com.samsung.android.calendar")) {
                    enabled = true
                }
            } else {
                enabled = true
            }
        }
        row.isEnabled = enabled
        toggle.isEnabled = enabled
        // The title and subtitle colours follow the enabled state.
        title.setTextColor(
            if (enabled) context.getColor(R.color.add_primary_text_color_enabled)
            else context.getColor(R.color.add_secondary_text_color_disabled),
        )
        subtitle.setTextColor(
            if (enabled) context.getColor(R.color.add_secondary_text_color_enabled)
            else context.getColor(R.color.add_secondary_text_color_disabled),
        )
    }

    /**
     * Runs only once after a pending bind, because the flag is cleared here.
     */
    override fun show() {
        if (this.pendingRefresh) {
            ViewUtils.setVisibility(presetLabel, View.VISIBLE)
            ViewUtils.setVisibility(this.presetRow, View.VISIBLE)
            this.pendingRefresh = false
            updateTitleIfNoAlert()
        }
    }

    /**
     * Passes the dates to the adapter with the flag true, while applyAlarm passes false.
     */
    override fun setDates(dates: Dates?) {
        adapter.setDates(dates, true)
    }

    /**
     * Switches between the all-day ([daily] true) and time pickers and shows the matching container.
     */
    fun switchToMode(daily: Boolean) {
        val state = this.state
        if (daily) {
            updateTimeVisibility(false, false)
            updateDateVisibility(true, true)
            updatePresetState()
            state.mode = 2
        } else {
            updateDateVisibility(false, false)
            updateTimeVisibility(true, true)
            updatePresetState()
            state.mode = 1
            // The accessibility announcement is made only when switching to the time picker.
            AccessibilityUtils2.announce(context, StringResolver())
        }
        state.applyMode()
        // selectionMode 1 marks the daily layout and 2 the other one; 0 means none is
        // open, as set by animateHide and resetToNoAlert.
        selectionMode = if (daily) 1 else 2
        val timeContainer = timePresetContainer
        // A true daily flag shows the time preset container and hides the all-day one;
        // attachLayoutToContainer uses the same pairing.
        ViewUtils.setVisibility(timeContainer, if (daily) View.VISIBLE else View.GONE)
        val dayContainer = allDayContainer
        ViewUtils.setVisibility(dayContainer, if (daily) View.GONE else View.VISIBLE)
        // Either container may still hold a fixed height from an earlier collapse, so both are set
        // back to WRAP_CONTENT.
        if (timeContainer != null) {
            val layoutParams = timeContainer.layoutParams
            if (layoutParams != null && layoutParams.height != -2) {
                layoutParams.height = -2
                timeContainer.layoutParams = layoutParams
            }
        }
        if (dayContainer != null) {
            val layoutParams = dayContainer.layoutParams
            if (layoutParams != null && layoutParams.height != -2) {
                layoutParams.height = -2
                dayContainer.layoutParams = layoutParams
            }
        }
        refreshLayout()
    }

    /**
     * Moves the time layout into the container that matches [daily], unless it is already there.
     */
    fun attachLayoutToContainer(daily: Boolean) {
        val layout = timeLayout
        if (layout != null) {
            val container = if (daily) this.timePresetContainer else this.allDayContainer
            this.currentContainer = container
            if (container != null) {
                val parent = layout.parent as? ViewGroup
                if (parent != this.currentContainer) {
                    parent?.removeView(layout)
                    this.currentContainer!!.addView(layout)
                }
            }
        }
    }

    /**
     * Leaves the pending state: hides the keyboard, clears the adapter's pending flag and sets the
     * editing listeners. In detail mode it also runs show(), refreshes the summary and scrolls to
     * the type-10 item. It ends with showTimeText, so the calendar must be set.
     */
    fun resetViewState() {
        KeyboardUtils.hideKeyboard(itemView, true)
        adapter.isConditionUpdatePending = false
        initListeners()
        if (AddUtils.isDetailMode(viewMode)) {
            show()
            state.refreshSummary()
            val adapter = this.adapter
            adapter.adapterCallback.addView.scrollHelper?.scrollToPosition(adapter.getPositionForType(10), ActivityUtils2.isLandscape(adapter.activity))
        }
        showTimeText()
    }

    /**
     * With the keyboard up it only hides the keyboard and takes the immediate path below. When
     * animations are idle it collapses the open container, and with clearAlert every visible row
     * and divider too. The shared counter lets the completion runnable run after the collapses;
     * with no targets it runs at once.
     */
    fun animateHide(clearAlert: Boolean) {
        this.transitioning = false
        this.selectionMode = 0
        val keyboardShown = KeyboardUtils.isImeVisible(this.itemView)
        if (keyboardShown) {
            KeyboardUtils.hideKeyboard(this.itemView, true)
        }
        Optional.ofNullable(state.calendarPicker).ifPresent(PickerResetConsumer())
        if (!keyboardShown && isAnimationIdle()) {
            val views = ArrayList<View?>()
            views.add(this.currentContainer)
            if (clearAlert) {
                if (this.timeRow.visibility == View.VISIBLE) {
                    views.add(this.timeRow)
                }
                if (this.alarmRow.visibility == View.VISIBLE) {
                    views.add(this.alarmRow)
                }
                if (this.separatorView.visibility == View.VISIBLE) {
                    views.add(this.separatorView)
                }
                if (this.calendarRow.visibility == View.VISIBLE) {
                    views.add(this.calendarRow)
                }
                if (this.bottomDivider.visibility == View.VISIBLE) {
                    views.add(this.bottomDivider)
                }
                if (this.divider.visibility == View.VISIBLE) {
                    views.add(this.divider)
                }
            }

            val onComplete = ConditionTimeRunnable(this, clearAlert)
            val targets = views.filterNotNull()
            val animator: Animator?
            if (targets.isEmpty()) {
                onComplete.run()
                animator = null
            } else {
                val animators = ArrayList<Animator>()
                val finishedCount = Ref.IntRef()
                for (view in targets) {
                    val valueAnimator = AnimationUtils2.collapse(
                        view,
                        CollapseStartListener(),
                        CollapseEndListener(finishedCount, targets, onComplete),
                    )
                    if (valueAnimator != null) {
                        animators.add(valueAnimator)
                    }
                }
                animator = animators.firstOrNull()
            }
            // Only the first collapse animator is kept, for the next collapse to end.
            this.pendingAnimator = animator
            return
        }
        // Without an animation, rows are updated and the condition reported at once: NO_ALERT when
        // clearAlert is true, TIME otherwise.
        updateRows()
        this.adapter.onConditionTypeChanged(10, if (clearAlert) ConditionType.NO_ALERT else ConditionType.TIME)
    }

    /**
     * Switches to an all-day NO_ALERT state: hides the keyboard, stores -1 under the time preset
     * key, re-lays out the rows and reapplies all-day to the state.
     */
    override fun hide() {
        KeyboardUtils.hideKeyboard(this.itemView, true)
        val state = this.state
        state.isTimeSet = false
        state.allDay = true
        this.conditionType = ConditionType.NO_ALERT
        state.applyMode()
        this.presetScroll.scrollX = 0
        adapter.presetMap.put("settings_time_preset", -1)
        updateRows()
        state.applyAllDay(true)
        state.clampToMaxTime()
        state.refreshPreNotify()
    }

    /**
     * Applies the alert switch: expands or collapses the pickers for the time or all-day mode.
     */
    fun applyPresetChanges(selected: Boolean, expanded: Boolean, daily: Boolean, animateRepeat: Boolean) {
        SamsungAnalyticsHelper.logEventWithDetail(
            R.string.event_add_schedule_main_screen,
            R.string.event_value_main_alarm_added,
            AppContextHolder.getContext(),
            if (selected) "1" else "0",
        )
        val state = this.state
        // The all-day flag is forced only while no value exists yet.
        if (!state.hasValue && daily) {
            state.allDay = true
        }
        applyAlarm(selected)

        // Clears the focus of the row that was focused before.
        val adapter = this.adapter
        val presenter = adapter.presenter
        if (presenter != null) {
            // Clears focus from the row recorded as last used, then records this row's position as
            // the last used.
            val position = (presenter as AddPresenterImpl).model.lastIndex
            val holder = adapter.adapterCallback.findViewHolder(position)
            if (holder != null) {
                holder.itemView.clearFocus()
            }
        }

        if (presenter != null) {
            (presenter as AddPresenterImpl).model.lastIndex = layoutPosition
        }
        // Turning on time in group type two disables an existing place condition.
        if (selected && presenter != null && (presenter as AddPresenterImpl).isGroupTypeTwo() && this.adapter.hasConditionValue(ConditionType.PLACE)) {
            this.adapter.setPlaceEnabled(false)
        }
        if (selected) {
            // Tapping the layout already open (daily with mode 1, or timed with mode 2) collapses
            // it instead.
            if (daily && selectionMode == 1 || !daily && selectionMode == 2) {
                animateHide(animateRepeat)
                return
            }
            if (this.transitioning) {
                return
            }
            // Hides the keyboard when focus is outside this row.
            if (!itemView.hasFocus() && presenter != null && (presenter as AddPresenterImpl).model.lastIndex == layoutPosition) {
                KeyboardUtils.hideKeyboard(itemView, true)
            }
            ViewUtils.setVisibility(if (daily) timePresetContainer else allDayContainer, View.VISIBLE)
            // Switching from the other layout animates only when expanded; when nothing is open
            // yet (mode 0), showTimeView decides by the expanded flag.
            if (daily && selectionMode == 2 || !daily && selectionMode == 1) {
                if (!expanded) {
                    showTimeView(false, daily)
                    return
                }
                animateToTimeView(daily)
                return
            }
            showTimeView(expanded, daily)
            return
        }
        animateHide(animateRepeat)
    }

    /**
     * The context is set first, and initViews creates repeatPanel and the scroll views before
     * state.bindViews runs. Three rows are recorded as animated. Descriptions, roles and hover
     * types are then set, and the calendar starts at the current time.
     */
    fun setup() {
        context = itemView.context
        val state = this.state
        state.hasValue = false
        initViews()
        state.bindViews()
        val views = ArrayList<View>()
        animatedViews = views
        views.add(alarmRow)
        views.add(timeRow)
        views.add(calendarRow)
        state.setDescriptionFromRes(iconView, R.string.tooltip_dropdown)
        state.setDescriptionFromRes(titleView, R.string.tooltip_title)
        val dateRow = presetRow
        ConditionState2.setAccessibleDescription(dateRow, context.getString(R.string.add_reminder_date_title))
        AccessibilityUtils2.setRoleDescription(dateRow, context.getString(R.string.accessibility_button))
        // Both the date row and the time label get hover popup type 0.
        dateRow.semSetHoverPopupType(0)
        val timeLabel = this.presetLabel
        ConditionState2.setAccessibleDescription(timeLabel, context.getString(R.string.add_reminder_time_title))
        AccessibilityUtils2.setRoleDescription(timeLabel, context.getString(R.string.accessibility_button))
        timeLabel.semSetHoverPopupType(0)
        state.resetToNow()
    }

    override fun setAlarmTime(time: AlarmTime?) {
        adapter.setAlarmTime(time)
    }

    /**
     * With NO_ALERT the time label always shows its title, and the date label only when not
     * all-day; the hint is hidden in every case.
     */
    fun updateTitleIfNoAlert() {
        if (this.conditionType == ConditionType.NO_ALERT) {
            dateTimeLabel.text = context.getString(R.string.add_reminder_time_title)
            if (!state.allDay) {
                dateText.text = context.getString(R.string.add_reminder_date_title)
            }
        }
        ViewUtils.setVisibility(hintView, View.GONE)
    }

    /**
     * The pending listeners: the time row uses ConditionClickListener instead of the multi-click
     * one, and only the title and icon are debounced.
     */
    fun setListeners() {
        presetLabel.setOnClickListener(TimeLabelClickListener(this))
        presetRow.setOnClickListener(FavoriteClickListener(this, 1))
        timeRow.setOnClickListener(ConditionClickListener(this))
        alarmRow.setOnClickListener(RepeatClickListener(this))
        state.setupPreNotify()
        NetworkUtils.setDebouncedClickListener(ConditionResetListener(this), titleView)
        NetworkUtils.setDebouncedClickListener(ConditionCancelListener(this), iconView)
    }
}
