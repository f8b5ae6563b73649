/*
 * Hosts a screen where the user picks a recurrence (none, optionally per-minute and hourly, daily,
 * weekly, monthly, yearly) and an end condition, then returns the chosen RepeatData as extras in a
 * RESULT_OK intent when the user backs out. onCreate builds the view binding by hand and reads the
 * starting RepeatData from saved state, intent extras or a supplier. It then builds one Bundle per
 * option in repeatItems, hands them to a RepeatListAdapter and selects the entry matching the
 * incoming frequency. currentIndex points into repeatItems and is shared by selectItem,
 * getCurrentRepeatData, applyRepeatChanges, onSaveInstanceState and onBackPressed, while the
 * RepeatDurationController in presenter owns the end-condition widgets. EventBus delivers end-date
 * changes and finish requests while the activity is registered.
 */
package com.samsung.android.libcalendar.picker.repeat.view

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetScrollbarVerticalPadding
import seslcompat.seslSetFillHorizontalPaddingEnabled
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.picker.widget.SeslDatePicker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import analytics.Analytics as AnalyticsLogger
import app.calendar.binding.RepeatScreenBinding
import app.calendar.binding.RepeatSettingsBinding
import app.device.PopOverUtils
import app.device.ScreenUtil
import app.calendar2.getDisplayDeviceType
import event.FinishRequestEvent as FinishEvent
import app.calendar2.shouldStartOnDayAndDetail
import app.groupshare.CallbackAdapter as InsetsHandler
import app.annotations2.ActivityHelper
import app.calendar.limits.CalendarLimits
import moneta.parcel.ErrorLogger as LogHelper
import app.keyguard.ReminderPackageChecker
import app.repeat.BackClickListener
import app.repeat.BackInvokedListener
import app.repeat.ConsumerAdapter
import app.repeat.DurationClickListener
import app.repeat.EndDateClickListener
import app.repeat.FocusChangeListener
import app.repeat.IntegerFunction
import app.repeat.ItemPredicate
import app.repeat.KeyTypeMatcher
import app.repeat.ActionPredicate as MatcherPredicate
import app.repeat.RepeatDataMapper
import app.repeat.RepeatDataParser
import app.repeat.RepeatDataSupplier
import app.repeat.RepeatDurationController
import app.repeat.RepeatTypeResolver
import app.repeat.ScrollTitleListener
import app.repeat.ScrollToBottomTask
import app.repeat.ScrollToOffsetTask
import app.repeat.StartViewCloser
import app.repeat.TextWatcherAdapter
import app.repeat.UntilEndDate
import app.repeat.UntilEndDateCallback
import app.repeat.holder.OnSubOptionClickListener
import app.repeat.holder.RepeatHost
import app.repeat.holder.RepeatListAdapter
import app.repeat.holder.RepeatOptionBinder
import app.calendar.repeat.RepeatTextHelper
import app.text.locale.LocaleTextUtils
import network.ComponentBaseActivity
import app.appsearch.util.HttpUtils
import pde.trigger.MeetingPrepOrRepeatType
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.AppLogger as UiLog
import app.log2.WindowFunction
import insets.WindowInsetsListener

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.room.dao.ReminderQueryTask
import com.samsung.android.app.reminder.room.dao.SqlOrRepeatAction
import com.samsung.android.app.reminder.ui.quickadd.DeferredAction
import com.samsung.android.app.reminder.ui.quickadd.QuickAddClickListener
import com.samsung.android.libcalendar.common.purejava.CalendarType
import com.samsung.android.libcalendar.common.sesl.view.CalendarNestedScrollView
import com.samsung.android.libcalendar.common.sesl.view.CustomFloatingToolbarLayout
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerRelativeLayout
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatDuration
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListEditText

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.Calendar
import java.util.Optional
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the list's sub-option listener, the adapter's host and the receiver of until-date
 * callbacks, so the list rows and the duration controller call back into this activity to change
 * the selected RepeatData.
 */
open class RepeatActivity : ComponentBaseActivity(),
    OnSubOptionClickListener,
    RepeatHost,
    UntilEndDateCallback {
    companion object {
        const val DEFAULT_FLAG = 0

    }

    /**
     * Assigned once in onCreate after every required child view is found; reading it earlier, for
     * example through floatingToolbarBottomMargin, throws because it is lateinit.
     */
    lateinit var binding: RepeatScreenBinding

    /**
     * Overwritten in initOnCreate with ReminderPackageChecker.isNotReminderApp; onBackPressed
     * sends analytics only when it is false.
     */
    @JvmField
    var isTabletLayout = true

    /**
     * Created in onCreate from the binding and given this activity; most callers use ?. so a
     * missing controller skips duration updates instead of crashing.
     */
    var presenter: RepeatDurationController? = null

    /**
     * Index into repeatItems of the selected option, where 0 is the "none" entry; only selectItem
     * changes it, and the other methods read it to find the RepeatData being edited.
     */
    val currentIndex = AtomicInteger(0)
    /**
     * Passed to RepeatTextHelper.getRepeatSummary and also used in updateRepeatText to choose
     * between the two "selected" string resources.
     */
    var isRepeatBlocked = false

    /**
     * Reference date for the whole screen: the weekly default weekday, the day or month that
     * applyRepeatChanges uses, the default end date, and the last-day check in onCreate;
     * onSaveInstanceState stores it as millis plus time zone id.
     */
    @JvmField
    var baseCalendar: Calendar = Calendar.getInstance()
    /**
     * One Bundle per option with "key_label", "key_type" and "key_data" (a RepeatData). The order
     * is none, [minute, hour], daily, weekly, monthly, yearly, so positions shift with
     * supportTimeRepeat: weekly is index 2 without time repeat and index 4 with it.
     */
    var repeatItems: ArrayList<Bundle> = ArrayList()

    /**
     * Copied into the adapter's disabledTypes in onCreate; it gets 100 only when baseCalendar
     * falls on Dec 31 of CalendarLimits.lastYear.
     */
    val selectedPositions = ArrayList<Int>()

    var listAdapter: RepeatListAdapter? = null


    /**
     * When true, onCreate adds the minute and hour options and builds six weekDayValues instead of
     * four; it is also saved in onSaveInstanceState.
     */
    @JvmField
    var supportTimeRepeat = false
    /**
     * Copied into RepeatOptionBinder.showLastDayOptions in onCreate and saved in state.
     */
    var supportRepeatOn = false
    /**
     * Copied into RepeatOptionBinder.showAccessibleOptions in onCreate and saved in state.
     */
    var supportMultipleDates = false
    /**
     * Copied into RepeatOptionBinder.showNthWeekOptions in onCreate and saved in state.
     */
    var supportSelectDate = false

    /**
     * Holds one RepeatTextHelper.getRemainingUnits value per shown key_type, in the same order as
     * the selectedDays array in onCreate; onDestroy resets it to null.
     */
    var weekDayValues: IntArray? = null

    /**
     * Custom month days that applyRepeatChanges applies when the option id is
     * repeat_item_view_holder_when_6.
     */
    val monthDays = ArrayList<Int>()
    /**
     * Custom months that applyRepeatChanges applies when the option id is
     * repeat_item_view_holder_repeat_on_months_binding_2.
     */
    val yearMonths = ArrayList<Int>()

    /**
     * Only written to the saved-state bundle under "floating_condition".
     */
    var floatingCondition = false

    /**
     * Checked by shouldStartOnDayAndDetail in onMultiWindowModeChanged and saved as its value()
     * under "key_calendar_type".
     */
    var calendarType = CalendarType.DETAIL

    /**
     * Holds -1 until onCreate fills it with getDisplayDeviceType; onConfigurationChanged keeps the
     * previous value so StartViewCloser can compare the old mode with the new one.
     */
    var displayMode = -1

    // The floating toolbar's own bottom margin, added to the window bottom inset (CallbackAdapter.doUpdate).
    val floatingToolbarBottomMargin: Int
        get() = (binding.floatingToolbar.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    /**
     * Passed to PopOverUtils.shouldDismissOnTouch on every ACTION_UP to decide whether a touch
     * should close the screen.
     */
    val touchBounds = Rect()

    /**
     * The DeferredAction initializer runs only on the first read of .value, not when the activity
     * is constructed.
     */
    val lazyDelegate = lazy(DeferredAction(this, 1))

    /**
     * Wrapped by the WindowInsetsListener created in onCreate, so inset changes on the decor view
     * reach it.
     */
    val insetsListener = InsetsHandler(this)

    /**
     * Registered with onBackInvokedDispatcher at the end of onCreate and unregistered in
     * onDestroy; those two calls must stay paired.
     */
    val backCallback = BackInvokedListener(this)

    // Applies the given duration to every option except the "none" entry
    fun updateRepeatDuration(duration: RepeatDuration) {
        // Entries whose "key_type" is -1 (the "none" option) are skipped; an entry without
        // RepeatData under "key_data" is ignored because of the ?. call.
        repeatItems.filter { bundle -> bundle.getInt("key_type") != -1 }
            .forEach { bundle ->
                bundle.getSerializable("key_data", RepeatData::class.java)?.repeatDuration = duration
            }
    }

    /**
     * The status bar is changed only for the reminder app itself; for any other caller the method
     * returns before touching the window.
     */
    fun updateStatusBarVisibility() {
        if (ReminderPackageChecker.isNotReminderApp(this)) {
            return
        }
        // WindowFunction resolves the window; a null result or a missing decor view leads to the
        // log branch below instead of an exception.
        val targetWindow = Optional.ofNullable(this).map(WindowFunction()::invoke).orElse(null) as Window?
        if (targetWindow != null && targetWindow.decorView != null) {
            val insetsController = targetWindow.insetsController
            if (insetsController != null) {
                // In landscape the status bar is hidden unless the boolean resource read below is
                // true; in every other case it is shown.
                if (ActivityUtils.isLandscape(this)) {
                    if (resources == null || !resources.getBoolean(2131034129)) {
                        // 2 is WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, so a
                        // swipe brings the hidden bar back briefly.
                        insetsController.systemBarsBehavior = 2
                        insetsController.hide(WindowInsets.Type.statusBars())
                        return
                    }
                }
                // 1 is WindowInsetsController.BEHAVIOR_DEFAULT, used together with showing the bar
                // again.
                insetsController.systemBarsBehavior = 1
                insetsController.show(WindowInsets.Type.statusBars())
            }
        } else {
            UiLog.log("StatusBarUtils", "failed to setStatusBarForOrientation")
        }
    }

    /**
     * An IllegalStateException thrown while the key event is dispatched is logged and the event is
     * reported as not handled (false) instead of crashing the activity.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            super.dispatchKeyEvent(event)
        } catch (e: IllegalStateException) {
            LogHelper.logError("An error occurred while dispatching key event : ", e.message, "RepeatActivity")
            false
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        ActivityHelper.hideKeyboard(this)
        val data = getCurrentRepeatData()
        data?.let {
            if (it.frequency == 3) {
                val hasDay = it.repeatDayOfWeeks.any { day -> day }
                if (!hasDay) {
                    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0
                    // to 6 index that setRepeatDayOfWeeks uses; Sunday becomes 0.
                    val currentWeekDay = baseCalendar.get(Calendar.DAY_OF_WEEK) - 1
                    it.setRepeatDayOfWeeks(currentWeekDay, true)
                }
            }
            val resultIntent = Intent()
            val duration = it.repeatDuration
            if (duration.type == 1) {
                // With no presenter the text is empty, which the check below treats as blank and
                // turns into type 0.
                val inputText = presenter?.let { p -> p.view.intervalInput.text.toString() } ?: ""
                if (LocaleTextUtils.isBlankText(inputText)) {
                    duration.type = 0
                } else {
                    val count = try {
                        inputText.toInt()
                    } catch (e: NumberFormatException) {
                        1
                    }
                    duration.endCount = count
                }
            }
            it.repeatDuration = duration
            // "from_picker" is added to the RepeatData bundle so that the receiving code can tell
            // these extras came from this screen.
            val extras = it.bundle.apply { putBoolean("from_picker", true) }
            resultIntent.putExtras(extras)
            setResult(RESULT_OK, resultIntent)

            val repeatType = it.frequency
            val periodType = duration.type
            if (!isTabletLayout) {
                // Both analytics values are shifted by one, so a weekly rule (frequency 3) is
                // logged as "4" and a count duration (type 1) as "2".
                AnalyticsLogger.insertLog("134", "3020", (repeatType + 1).toString())
                AnalyticsLogger.insertLog("134", "1344", (periodType + 1).toString())
            }
        }
        // finish() runs before super.onBackPressed(), so the result set above is already in place
        // when the activity closes.
        finish()
        super.onBackPressed()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        HttpUtils.applyOptional(this)
        val oldMode = displayMode
        // The old mode is kept in oldMode before this refresh; StartViewCloser receives it 800 ms
        // later on the main looper, after the new configuration has been applied.
        displayMode = getDisplayDeviceType(this)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(StartViewCloser(this, oldMode), 800L)
        super.onConfigurationChanged(newConfig)
        // Group margins, background and status-bar visibility depend on the screen size and
        // orientation, so they are applied again after every configuration change.
        ScreenUtil.applyGroupMarginsAndBackground(this, binding.bottomLayout, R.color.reminder_background)
        updateStatusBarVisibility()
    }

    /**
     * Reads the starting RepeatData, builds the option list and selects the option that matches
     * it. initOnCreate must run first because it calls super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)

        HttpUtils.applyOptional(this)
        // Inflated with a null parent; each view is then looked up by id and any missing one
        // throws through requireChildView before binding is assigned.
        val rootView = layoutInflater.inflate(2131559551, null, false)
        val rootLayout = rootView as CoordinatorLayout
        val contentLayout = requireChildView<LinearLayout>(rootView, 2131362502)
        val headerContainer = requireChildView<RoundedCornerRelativeLayout>(rootView, 2131363828)
        val bottomLayout = requireChildView<LinearLayout>(rootView, 2131363829)
        val titleView = requireChildView<TextView>(rootView, 2131363831)
        // The result is discarded; the lookup only makes sure the view exists and throws
        // otherwise.
        requireChildView<FrameLayout>(rootView, 2131363832)
        val listContainer = requireChildView<RoundedCornerRelativeLayout>(rootView, 2131363834)
        val settingsView = requireChildView<View>(rootView, 2131363840)
        // The duration controls are searched inside settingsView, not the root, so their ids only
        // have to be unique within that subtree.
        val foreverLayout = requireChildView<LinearLayout>(settingsView, 2131362498)
        val countLayout = requireChildView<LinearLayout>(settingsView, 2131362499)
        val untilLayout = requireChildView<LinearLayout>(settingsView, 2131362500)
        val datePicker = requireChildView<SeslDatePicker>(settingsView, 2131362501)
        val foreverRadio = requireChildView<RadioButton>(settingsView, 2131363785)
        val countRadio = requireChildView<RadioButton>(settingsView, 2131363786)
        val untilRadio = requireChildView<RadioButton>(settingsView, 2131363787)
        val countEditText = requireChildView<RepeatListEditText>(settingsView, 2131363835)
        val foreverText = requireChildView<TextView>(settingsView, 2131363836)
        val countText = requireChildView<TextView>(settingsView, 2131363837)
        val countSuffixText = requireChildView<TextView>(settingsView, 2131363838)
        val untilText = requireChildView<TextView>(settingsView, 2131363839)
        val settingsBinding = RepeatSettingsBinding(
            settingsView as RoundedCornerLinearLayout, countLayout, foreverLayout, untilLayout,
            datePicker, untilRadio, foreverRadio, countRadio, countEditText,
            countText, untilText, countSuffixText, foreverText
        )
        val recyclerView = requireChildView<RecyclerView>(rootView, 2131363843)
        val scrollView = requireChildView<CalendarNestedScrollView>(rootView, 2131363860)
        val toolbarView = requireChildView<Toolbar>(rootView, 2131363862)
        val floatingToolbar = requireChildView<CustomFloatingToolbarLayout>(rootView, 2131364028)
        // Presence check only, like the lookup above; the TextView is not kept.
        requireChildView<TextView>(rootView, 2131364189)
        binding = RepeatScreenBinding(
            rootLayout, contentLayout, headerContainer, bottomLayout, titleView, listContainer,
            settingsBinding, recyclerView, scrollView, toolbarView, floatingToolbar
        )
        setContentView(rootLayout)
        // Header
        binding.headerContainer.setRoundedCorners(15)
        // Sesl
        binding.scrollView.run {
            seslSetScrollbarVerticalPadding(
                resources.getDimensionPixelSize(R.dimen.sesl_scrollbar_padding_start),
                resources.getDimensionPixelSize(R.dimen.sesl_scrollbar_padding_end)
            )
            seslSetFillHorizontalPaddingEnabled(
                true, resources.getColor(R.color.reminder_background, null)
            )
        }
        // Links the floating toolbar to the scroll view so that the toolbar can follow its scroll
        // position.
        binding.floatingToolbar.setNestedScrollView(binding.scrollView)
        binding.scrollView.seslSetFadingEdgeEnabled(true)
        // ScrollTitleListener gets every scroll change of the content.
        binding.scrollView.setOnScrollChangeListener(ScrollTitleListener(this))
        // System bars with the display cutout and the IME are passed as separate inset types, so
        // the listener can treat the keyboard apart from the bars.
        val systemBarsAndCutout = WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        val imeType = WindowInsets.Type.ime()
        val windowInsetsListener = WindowInsetsListener(
            systemBarsAndCutout,
            imeType, insetsListener
        )
        val optionalWindow = window
        if (optionalWindow != null) {
            // Registered both as the animation callback and as the apply listener, so
            // insetsListener sees keyboard animations as well as plain inset changes.
            optionalWindow.decorView.setWindowInsetsAnimationCallback(windowInsetsListener)
            optionalWindow.decorView.setOnApplyWindowInsetsListener(windowInsetsListener)
        }


        presenter = RepeatDurationController(binding)
        // Saved state wins over the launch intent, so after recreation the values stored by
        // onSaveInstanceState are used instead of the original extras.
        val intentOrBundle = savedInstanceState ?: intent.extras
        val optOrBundle = Optional.ofNullable(intentOrBundle)
        val mapper = RepeatDataMapper(RepeatDataParser(this))
        val mapped = optOrBundle.map(mapper)
        val supplier = RepeatDataSupplier(this)
        // RepeatDataSupplier is used only when both saved state and intent extras are null.
        val mappedOrSupplied= mapped.orElseGet(supplier)
        val repeatData = mappedOrSupplied as RepeatData
        presenter?.let {
            val baseDate = baseCalendar
            val durationBinding = it.view
            val countInput = durationBinding.intervalInput
            // The bit is ORed in, so any IME options already set on the field are kept.
            countInput.imeOptions = countInput.imeOptions or 0x2000000
            countInput.addTextChangedListener(TextWatcherAdapter(it))
            countInput.isFocusable = true
            countInput.onFocusChangeListener = FocusChangeListener(it)
            // The id of the clicked view is handed to applyDurationType, which picks the duration
            // type from it.
            durationBinding.optionsLayout.setOnClickListener { v -> it.applyDurationType(v.id) }
            durationBinding.dateLayout.setOnClickListener(DurationClickListener(it))
            // EndDateClickListener is given baseCalendar so the end date it shows can be based on
            // the reference date.
            durationBinding.weekLayout.setOnClickListener(EndDateClickListener(it, baseDate))
        }
        // The controller gets this activity only after all listeners above are attached.
        presenter?.activity = this
        // Toolbar
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        // Sesl
        supportActionBar?.run {
            setTitle(R.string.calendar_repeat_dialog_title)
            setDisplayHomeAsUpEnabled(true)
            show()
        }
        // One value per key_type shown in the list: types 0 to 5 when time repeat is on, 2 to 5
        // otherwise, in the same order as selectedDays further down.
        weekDayValues = if (supportTimeRepeat) intArrayOf(
            RepeatTextHelper.getRemainingUnits(0, baseCalendar),
            RepeatTextHelper.getRemainingUnits(1, baseCalendar),
            RepeatTextHelper.getRemainingUnits(2, baseCalendar),
            RepeatTextHelper.getRemainingUnits(3, baseCalendar),
            RepeatTextHelper.getRemainingUnits(4, baseCalendar),
            RepeatTextHelper.getRemainingUnits(5, baseCalendar)
        ) else intArrayOf(
            RepeatTextHelper.getRemainingUnits(2, baseCalendar),
            RepeatTextHelper.getRemainingUnits(3, baseCalendar),
            RepeatTextHelper.getRemainingUnits(4, baseCalendar),
            RepeatTextHelper.getRemainingUnits(5, baseCalendar)
        )

        val repeatDuration = repeatData.repeatDuration
        val baseTime = baseCalendar
        val isLunar = repeatData.isLunarMode
        val showHourly = supportTimeRepeat

        val items = ArrayList<Bundle>()
        // The "none" entry holds a plain RepeatData() without initData(), and its key_type is -1,
        // which updateRepeatDuration uses to skip it.
        val noneOption = Bundle().apply {
            putString("key_label", getString(R.string.event_detail_category_none))
            putInt("key_type", -1)
            putSerializable("key_data", RepeatData())
        }
        items.add(noneOption)
        // Minute and hour options exist only with supportTimeRepeat, which moves every later
        // option down two positions.
        if (showHourly) {
            // Minute
            val minuteOption = Bundle().apply {
                putString("key_label", "Every minutes")
                putInt("key_type", 0)
                val minuteRepeat = RepeatData().apply {
                    initData()
                    this.repeatDuration = repeatDuration
                    frequency = 0
                    isLunarMode = isLunar
                }
                putSerializable("key_data", minuteRepeat)
            }
            items.add(minuteOption)
            // Hourly
            val hourOption = Bundle().apply {
                putString("key_label", "Every hours")
                putInt("key_type", 1)
                val hourRepeat = RepeatData().apply {
                    initData()
                    this.repeatDuration = repeatDuration
                    frequency = 1
                    isLunarMode = isLunar
                }
                putSerializable("key_data", hourRepeat)
            }
            items.add(hourOption)
        }
        // Daily sets no frequency, so it keeps whatever initData() leaves.
        val dailyOption = Bundle().apply {
            putString("key_label", getString(R.string.event_detail_category_daily))
            putInt("key_type", 2)
            val dailyRepeat = RepeatData().apply {
                initData()
                this.repeatDuration = repeatDuration
                isLunarMode = isLunar
            }
            putSerializable("key_data", dailyRepeat)
        }
        items.add(dailyOption)
        val weeklyOption = Bundle().apply {
            putString("key_label", getString(R.string.event_detail_category_weekly))
            putInt("key_type", 3)
            val weeklyRepeat = RepeatData().apply {
                initData()
                this.repeatDuration = repeatDuration
                frequency = 3
                // Weekly starts on baseCalendar's weekday, for example Wednesday (DAY_OF_WEEK 4)
                // becomes index 3.
                setRepeatDayOfWeeks(baseTime.get(Calendar.DAY_OF_WEEK) - 1, true)
                isLunarMode = isLunar
            }
            putSerializable("key_data", weeklyRepeat)
        }
        items.add(weeklyOption)
        val monthlyOption = Bundle().apply {
            putString("key_label", getString(R.string.event_detail_category_monthly))
            putInt("key_type", 4)
            val monthlyRepeat = RepeatData().apply {
                initData()
                this.repeatDuration = repeatDuration
                frequency = 4
                repeatOnType = 0
                isLunarMode = isLunar
            }
            putSerializable("key_data", monthlyRepeat)
        }
        items.add(monthlyOption)
        val yearlyOption = Bundle().apply {
            putString("key_label", getString(R.string.event_detail_category_yearly))
            putInt("key_type", 5)
            val yearlyRepeat = RepeatData().apply {
                initData()
                this.repeatDuration = repeatDuration
                frequency = 5
                repeatOnType = 4
                isLunarMode = isLunar
            }
            putSerializable("key_data", yearlyRepeat)
        }
        items.add(yearlyOption)
        // The list is final from here on; later changes edit the Bundles in place and never add or
        // remove entries.
        repeatItems = items
        val baseTime2 = baseCalendar
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RepeatActivity, LinearLayoutManager.VERTICAL, false)
        }

        val adapter = RepeatListAdapter(repeatData, baseTime2, this)
        val listItems = repeatItems
        // The adapter's bundles are replaced with the same Bundle objects, so a putSerializable on
        // repeatItems is visible to the adapter as well.
        adapter.bundles.clear()
        adapter.bundles.addAll(listItems)
        adapter.notifyDataSetChanged()
        // These flags are set on RepeatOptionBinder itself, not on an instance, so they apply to
        // every binder; they are set before the adapter is attached to the RecyclerView.
        RepeatOptionBinder.showLastDayOptions = supportRepeatOn
        RepeatOptionBinder.showAccessibleOptions = supportMultipleDates
        RepeatOptionBinder.showNthWeekOptions = supportSelectDate
        listAdapter = adapter
        binding.recyclerView.adapter = adapter
        // Type 2 (end by date) opens the end-date picker straight away, using the incoming
        // frequency, duration and lunar flag.
        if (repeatData.repeatDuration.type == 2) {
            presenter?.showEndDatePicker(this, baseCalendar, repeatData.frequency, repeatData.repeatDuration, repeatData.isLunarMode)
        }
        val weekDays = weekDayValues
        if (weekDays != null) {
            val selectedDays = if (supportTimeRepeat) intArrayOf(0, 1, 2, 3, 4, 5) else intArrayOf(2, 3, 4, 5)
            // Each option Bundle that ItemPredicate accepts, using selectedDays paired with
            // weekDayValues, is passed to a MeetingPrepOrRepeatType action.
            repeatItems.stream()
                .filter(ItemPredicate(ReminderQueryTask(1, selectedDays, weekDays)))
                .forEach(ConsumerAdapter(MeetingPrepOrRepeatType(this, 1)))
            val calculatedMonthDays = baseCalendar.clone() as Calendar
            // Only year, month and day are compared below, so the seconds and milliseconds left
            // from getInstance() do not matter.
            val maxDay = Calendar.getInstance().apply {
                set(CalendarLimits.lastYear, Calendar.DECEMBER, 31, 0, 0)
            }
            // Example: if CalendarLimits.lastYear were 2036, a baseCalendar of 31 Dec 2036 adds
            // 100 to selectedPositions and any other date adds nothing.
            if (calculatedMonthDays.get(Calendar.YEAR) == maxDay.get(Calendar.YEAR) &&
                calculatedMonthDays.get(Calendar.MONTH) == maxDay.get(Calendar.MONTH) &&
                calculatedMonthDays.get(Calendar.DAY_OF_MONTH) == maxDay.get(Calendar.DAY_OF_MONTH)
            ) {
                selectedPositions.add(100)
            }
            listAdapter?.let {
                it.disabledTypes.clear()
                it.disabledTypes.addAll(selectedPositions)
            }
            // With an existing rule, the entry whose key matches the incoming frequency is found
            // and RepeatTypeResolver maps it to a list index, with 0 ("none") as the fallback.
            // That entry's default RepeatData is then replaced by the incoming one, so its days,
            // months and duration survive.
            if (repeatData.hasRepeat) {
                val repeatFreq = repeatData.frequency
                val foundIndex = (repeatItems.stream()
                    .filter(MatcherPredicate(KeyTypeMatcher(repeatFreq)))
                    .map(IntegerFunction(RepeatTypeResolver(this)))
                    .findAny()
                    .orElse(0) as Number).toInt()
                val foundItem = repeatItems[foundIndex]
                foundItem.putSerializable("key_data", repeatData)
                repeatItems[foundIndex] = foundItem
                // isRefreshNeeded is false, so the interval is not reset and the incoming
                // RepeatData stays as it is.
                selectItem(foundIndex, false)

                val durationData = repeatData.repeatDuration
                // Fills the duration widgets from the incoming rule after selectItem, so the
                // stored count and end date take the place of the defaults that selectItem
                // applied.
                presenter?.updateDurationUi(
                    durationData.type,
                    durationData.endCount,
                    false,
                    durationData.endDate,
                    repeatData.isLunarMode
                )
            } else {
                // Without a rule the "none" entry is selected, which hides the duration section.
                selectItem(0, false)
            }
        }
        binding.bottomLayout.let {
            ScreenUtil.applyGroupMarginsAndBackground(this, it, R.color.reminder_background)
        }
        displayMode = getDisplayDeviceType(this)
        // Registering is guarded and wrapped in try, since onStart registers too and a failure
        // here should not stop the rest of onCreate.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback is registered once per onCreate and removed in onDestroy.
        val priority = if (Build.VERSION.SDK_INT >= 36) -2 /* BAKLAVA, PRIORITY_SYSTEM_NAVIGATION_OBSERVER */ else OnBackInvokedDispatcher.PRIORITY_DEFAULT
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, backCallback)
        updateStatusBarVisibility()
    }

    /**
     * Throws a NullPointerException naming the resource when the id is absent under parent, so a
     * missing view fails with a readable message.
     */
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Unregistering is wrapped in try, so an exception from EventBus does not skip the callback
     * removal and clearing below.
     */
    override fun onDestroy() {
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(backCallback)
        // After these lists are cleared, getCurrentRepeatData catches the out-of-range index and
        // returns null.
        repeatItems.clear()
        selectedPositions.clear()
        monthDays.clear()
        yearMonths.clear()
        weekDayValues = null
        super.onDestroy()
    }

    /**
     * The screen closes when shouldStartOnDayAndDetail decides that this calendarType should not
     * stay open in the new multi-window state.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        if (shouldStartOnDayAndDetail(this, calendarType, isInMultiWindowMode)) {
            finish()
        }
    }

    /**
     * Writes what onCreate needs to rebuild the screen. Duration flags default to true when there
     * is no presenter, and the selected RepeatData adds its own extras, which onCreate's
     * RepeatDataMapper reads back from savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("repeat_base_time_millis", baseCalendar.timeInMillis)
        outState.putString("repeat_base_time_timezone", baseCalendar.timeZone.id)
        outState.putBoolean("support_time_repeat", supportTimeRepeat)
        outState.putBoolean("support_repeat_on", supportRepeatOn)
        outState.putBoolean("support_repeat_multiple_dates_on", supportMultipleDates)
        outState.putBoolean("support_repeat_select_date_on", supportSelectDate)
        val isEnabled = presenter?.enabled ?: true
        outState.putBoolean("support_repeat_duration", isEnabled)
        val isVisible = presenter?.durationVisible ?: true
        outState.putBoolean("support_repeat_duration_visibility", isVisible)
        outState.putBoolean("floating_condition", floatingCondition)
        outState.putInt("key_calendar_type", calendarType.value())
        getCurrentRepeatData()?.putExtras(outState)
    }

    /**
     * Together with onStop this keeps the EventBus subscription active only while the activity is
     * started; onCreate's register covers the time before onStart.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters before super.onStop, so no event reaches the activity once it is no longer
     * visible.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a finger lift is checked; when PopOverUtils says to dismiss, the touch is handled
        // as a back press, which returns the current result.
        if (event.action == MotionEvent.ACTION_UP) {
            if (PopOverUtils.shouldDismissOnTouch(this, touchBounds, event)) {
                onBackPressed()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    @Subscribe
    override fun onUntilEndDateChanged(changeEvent: UntilEndDate) {
        val calendar = Calendar.getInstance(baseCalendar.timeZone).apply {
            set(changeEvent.year, changeEvent.month, changeEvent.day, 23, 59, 59)
        }
        val repeatData = Optional.ofNullable(getCurrentRepeatData())
        val updateDateConsumer = SqlOrRepeatAction(calendar, this, 1)
        // If there is no current RepeatData the date is dropped; otherwise SqlOrRepeatAction
        // applies it.
        repeatData.ifPresent { updateDateConsumer(it) }
    }

    @Subscribe
    fun requestToFinish(event: FinishEvent) {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    /**
     * Returns the RepeatData under "key_data" of the selected option, or null when currentIndex is
     * out of range (for example after onDestroy) or the stored value is of the wrong type.
     */
    fun getCurrentRepeatData(): RepeatData? {
        return try {
            val item = repeatItems[currentIndex.get()]
            // throws ClassCastException
            item.getSerializable("key_data", RepeatData::class.java)
        } catch (e: ClassCastException) {
            Log.e("RepeatActivity", "Fail to get Current RepeatData: $e")
            null
        } catch (e: IndexOutOfBoundsException) {
            Log.e("RepeatActivity", "Fail to get Current RepeatData: $e")
            null
        }
    }

    /**
     * Runs the platform's onCreate and then sets isTabletLayout, which the rest of onCreate and
     * onBackPressed depend on.
     */
    fun initOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTabletLayout = ReminderPackageChecker.isNotReminderApp(this)
    }

    /**
     * Every option gets the lunar flag, but only the selected one gets dayType and the month or
     * year values. For example, with baseCalendar on 15 March, when_2 sets month days [15],
     * binding_3 or binding_8 sets months [3], and when_6 or binding_2 use monthDays or yearMonths.
     */
    fun applyRepeatChanges(monthOption: Int, dayType: Int, isLunarMode: Boolean) {
        val itemCount = repeatItems.size
        val selectedDay = if (monthOption == R.id.repeat_item_view_holder_when_2){
            baseCalendar.get(Calendar.DAY_OF_MONTH)
        }else {
            // Calendar.MONTH is 0-based, so March (2) becomes 3 here.
            baseCalendar.get(Calendar.MONTH) + 1
        }
        val dayOfMonthList = arrayListOf<Int>(selectedDay)
        for (i in 0 until itemCount) {
            val item = repeatItems[i]
            val repeatData = item.getSerializable("key_data", RepeatData::class.java)
            repeatData?.let { repeat ->
                repeat.isLunarMode = isLunarMode
                if (this.currentIndex.get() == i) {
                    repeat.repeatOnType = dayType
                    // Option ids as RepeatItemViewHolder finds them: when_2 month day, when_6 custom days;
                    // binding_3 year date, binding_8 lunar date, binding_2 custom months.
                    when (monthOption) {
                        R.id.repeat_item_view_holder_when_2, R.id.repeat_item_view_holder_when_6 -> {
                            repeat.setRepeatMonthByMonthDay(if (monthOption == R.id.repeat_item_view_holder_when_2) dayOfMonthList else this.monthDays)
                        }
                        R.id.repeat_item_view_holder_repeat_on_months_binding_8, R.id.repeat_item_view_holder_repeat_on_months_binding_3, R.id.repeat_item_view_holder_repeat_on_months_binding_2 -> {
                            val months = if (monthOption == R.id.repeat_item_view_holder_repeat_on_months_binding_2) this.yearMonths else dayOfMonthList
                            repeat.setRepeatYearByMonth(months)
                        }
                    }
                    updateRepeatText(repeat)
                    // The two custom-list options scroll by dayType after 300 ms on the main
                    // looper.
                    if (monthOption == R.id.repeat_item_view_holder_when_6 || monthOption == R.id.repeat_item_view_holder_repeat_on_months_binding_2) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(ScrollToOffsetTask(this, dayType), 300L)
                    }
                }
                // Each RepeatData is stored again under "key_data", including entries whose only
                // change was the lunar flag.
                item.putSerializable("key_data", repeat)
            }
        }
        // Lunar mode turns the duration controls off and resets them to type 0 with a count of 0.
        presenter?.setDurationEnabled(!isLunarMode)
        if (isLunarMode) {
            presenter?.updateDurationUi(
                0,
                0,
                true,
                Calendar.getInstance(),
                true
            )
        }
    }

    /**
     * Makes position the current option and updates the title, the duration widgets and the
     * adapter highlight. A negative position or an empty list is ignored, as is a refresh request
     * for the already selected position; position must be below repeatItems.size.
     */
    fun selectItem(position: Int, isRefreshNeeded: Boolean) {
        if (position < 0) return
        if (isRefreshNeeded && this.currentIndex.get() == position) return
        if (this.repeatItems.isEmpty()) return

        val displayInfo = repeatItems[position].getSerializable("key_data", RepeatData::class.java)
        if (displayInfo == null) {
            Log.e("RepeatActivity", " Tagged information is invalid")
            return
        }
        currentIndex.set(position)
        // Position 0 is the "none" entry, so the duration and sub-header sections are hidden for
        // it, and for any position when durationVisible is false.
        val isHeader = position == 0

        presenter?.let { p ->
            p.durationContainer.visibility = if (!isHeader && p.durationVisible) View.VISIBLE else View.GONE
            p.subHeaderContainer.visibility = if (!isHeader && p.durationVisible) View.VISIBLE else View.GONE
        }

        // On a user-driven change the new option's interval and the adapter's previous RepeatData
        // are both reset to 1 before the adapter switches to the new data.
        if (isRefreshNeeded) {
            displayInfo.interval = 1
            listAdapter?.run {
                repeatData.interval = 1
                repeatData = displayInfo
            }
        }

        updateRepeatText(displayInfo)

        val duration = displayInfo.repeatDuration
        val type = duration.type
        // Count is used only for type 1 and the end date only for type 2; other types get 0 and
        // the current time.
        val count = if (type == 1) duration.endCount else 0
        val endDate = if (type == 2) duration.endDate else Calendar.getInstance()

        presenter?.updateDurationUi(type, count, false, endDate, displayInfo.isLunarMode)

        listAdapter?.run {
            // Both the old and the new rows are redrawn so the highlight moves; the old row is
            // skipped when no row was selected before (negative index).
            val oldIdx = selectedPosition
            selectedPosition = position
            if (oldIdx >= 0) notifyItemChanged(oldIdx)
            notifyItemChanged(position)
        }


        if (type == 2) {
            presenter?.let { p ->
                val frequency = displayInfo.frequency
                // When no end date has been picked yet, the picker is set to baseCalendar plus one
                // interval of this frequency, and endDateCleared is set to true.
                if (!p.endDateSelected) {
                    p.endDateCleared.set(true)
                    val calendar = RepeatDurationController.addRepeatInterval(frequency, baseCalendar)
                    p.view.datePicker.updateDate(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
        }

        if (isHeader) ActivityHelper.hideKeyboard(this)
        // Position 4 is monthly without time repeat and weekly with it; in landscape the list
        // scrolls to the bottom after 500 ms.
        if (position == 4 && ActivityUtils.isLandscape(this)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(ScrollToBottomTask(this), 500L)
        }
    }

    /**
     * Sets the title to a summary of data and its accessibility text to a second summary built
     * with the last argument true. When there is no repeat, both use the custom-repeat string.
     */
    fun updateRepeatText(data: RepeatData) {
        // The accessibility "selected" string is used only for a caller other than the reminder
        // app when neither supportTimeRepeat nor isRepeatBlocked is set.
        val b = if (!(supportTimeRepeat || isRepeatBlocked) && ReminderPackageChecker.isNotReminderApp(this)) R.string.accessibility_text_selected else R.string.selected
        val selected = this.getResources().getString(b)
        var text: String
        var desc: String
        if (data.hasRepeat) {
            val cal = this.baseCalendar
            val summary = RepeatTextHelper.getRepeatSummary(this, selected, cal, data, isRepeatBlocked, false)
            val str = LocaleTextUtils.capitalizeFirst(summary)
            val plain = LocaleTextUtils.localizeComma(str)
            text = plain
            val cal2 = this.baseCalendar
            val summary2 = RepeatTextHelper.getRepeatSummary(this, selected, cal2, data, isRepeatBlocked, true)
            val str2 = LocaleTextUtils.capitalizeFirst(summary2)
            desc = LocaleTextUtils.localizeComma(str2)
        } else {
            val f = R.string.calendar_repeat_custom_repeat
            text = this.getString(f, selected)
            desc = text
        }
        // Capitalized again here because the no-repeat branch has not been capitalized yet.
        val formatted = LocaleTextUtils.capitalizeFirst(text)
        this.binding.titleView.text = formatted
        val accessDesc = LocaleTextUtils.capitalizeFirst(desc)
        this.binding.titleView.contentDescription = accessDesc
        this.binding.titleView.visibility = View.VISIBLE
    }

}
