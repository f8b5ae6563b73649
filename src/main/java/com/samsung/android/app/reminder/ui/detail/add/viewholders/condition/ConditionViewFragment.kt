/*
 * Drives the place or occasion condition row in the add-reminder list. It wraps a
 * ConditionViewHolder helper and keeps the list adapter's place and occasion in step with it. The
 * adapter picks one of three bind paths for the row: bindContent for an editable row, bindPending
 * for a read-only row that switches mode on tap, or bindDisabled. toggleCondition and
 * setConditionEnabled turn the condition on or off; requestPlacePermission gates location work on
 * the location permission. The ConditionController overrides let the helper call back into the
 * row. conditionViewHolder must be set before initialize or any bind, because most methods assert
 * it is non-null.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.alarm.AccountUtils
import app.analytics.SamsungAnalyticsHelper as EventLogger
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import appcontext.AppContextHolder
import app.reminder.util.NetworkUtils as ClickUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2 as FeatureUtils
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import app.log2.DisplayUtils
import app.log2.Logger2
import app.alarm.AccountUtils as NetworkUtils
import app.reminder.subtitle.ReminderDisplayUtils
import app.list.category.ViewAnimationUtils as ViewMarginUtils
import androidx.appcompat.app.AlertDialog
import app.widget.category.PlaceUtils
import app.reminder.settings.openCustomPreset
import app.text.locale.LocaleUtils
import app.keyguard.ViewVisibility
import java.util.Optional
import semcompat.semSetHoverPopupType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter

/**
 * Row holder that also acts as the helper's ConditionController. The adapter, presenter,
 * conditionType, alertType and viewMode it uses come from BaseConditionViewHolder2.
 */
class ConditionViewFragment(view: View) : BaseConditionViewHolder2(view), ConditionController {
    /**
     * Set through conditionHolder. Almost every method dereferences it with !!, so a bind that
     * comes before it is set throws.
     */
    var conditionViewHolder: ConditionViewHolder? = null
    var headerView: TextView? = null
    var sectionContainer: ViewGroup? = null
    var summaryView: TextView? = null
    var timeRow: LinearLayout? = null
    var optionsView: LinearLayout? = null
    /**
     * Kept so requestPlacePermission opens no second permission dialog while this one shows, and
     * can dismiss it once permission is granted.
     */
    var locationDialog: AlertDialog? = null
    var locationDialogShown = false
    var alldayRow: LinearLayout? = null

    /** Views of this row that take part in keyboard focus order. */
    val focusableViews = ArrayList<View>()

    /** The warning line under the condition (edit_condition_warning_text). */
    lateinit var warningContainer: View

    /** The during time of the place or occasion; the row shows it only when it has one. */
    var duringTimeView: TextView? = null

    /** Work left for later, run once by [runPendingAction]. */
    var pendingAction: Runnable? = null

    /** The row can be switched only while no animation of it runs and it takes input. */
    fun canToggle(): Boolean = isAnimationIdle() && itemView.isEnabled

    // The list adapter builds this row and drives it under the names below.
    var headerText: TextView?
        get() = headerView
        set(value) { headerView = value }
    var summaryText: TextView?
        get() = summaryView
        set(value) { summaryView = value }
    var toggleLayout: LinearLayout?
        get() = timeRow
        set(value) { timeRow = value }
    var optionsContainer: LinearLayout?
        get() = optionsView
        set(value) { optionsView = value }
    var collapsibleLayout: ViewGroup?
        get() = sectionContainer
        set(value) { sectionContainer = value }
    var permissionLayout: LinearLayout?
        get() = alldayRow
        set(value) { alldayRow = value }
    var conditionHolder: ConditionViewHolder
        get() = conditionViewHolder!!
        set(value) { conditionViewHolder = value }

    /** Set while a place condition waits for the location permission before its first bind. */
    var pendingPlaceInit = false

    /** The screen's view mode, as the holder was bound with it. */
    val viewType: Int
        get() = viewMode

    /**
     * Must run after conditionHolder is set, since initConditionViews first asks the helper to
     * find its views.
     */
    fun initialize() = initConditionViews()

    fun applyVisibility(visible: Boolean) = setRowVisible(visible)

    fun setEnabled(enabled: Boolean) = setConditionEnabled(enabled)

    /** With the location permission granted, a pending place condition starts switched on. */
    fun applyLocationDefault() {
        setConditionEnabled(true)
    }

    /**
     * Only acts when the adapter has a presenter. It passes 11 with the adapter's current
     * condition type, leaving the type itself unchanged.
     */
    fun collapseCondition() {
        val alertMode = adapter.presenter
        if (alertMode != null) adapter.onConditionTypeChanged(11, adapter.conditionType)
    }

    /**
     * Both arguments are ignored; the only effect is that -1 is stored under settings_place_preset
     * in the adapter's preset map.
     */
    fun onPresetRemoved(qid: Int, identifier: String?) {
        adapter.presetMap.put("settings_place_preset", -1)
    }

    override fun onOccasionChanged(occasionData: AlarmOccasion?) {
        adapter.setOccasion(occasionData)
    }

    override fun getScreenId(): Int {
        return 2131953221
    }

    /**
     * Time slot indexes 1 to 4 map to the same entry of the label array, and any other value maps
     * to entry 0. For example, a timeSlotIndex of 7 uses label 0. The array therefore needs at
     * least five entries. The text goes to both the summary's text and its content description
     * before the summary takes focus.
     */
    override fun onSummaryUpdated() {
        val conditionTypes = context.resources.getStringArray(2130903041)
        val summaryText = conditionViewHolder!!.run {
            val index = when (timeSlotIndex) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 0
            }
            buildSummaryText(conditionTypes[index])
        }
        summaryView?.let {
            it.text = summaryText
            it.contentDescription = summaryText
        }
        summaryView!!.requestFocus()
    }

    fun hasSavedCondition(): Boolean {
        return AddUtils.isConditionSet(adapter.presenter?.model?.reminder)
    }

    override fun setConditionAvailable(isActivated: Boolean) {
        adapter.hasShownCondition = isActivated
    }

    /**
     * super.bindReminder runs first, so conditionType and the base fields are current before the
     * helper gets the presenter, the preset store and, for PLACE or OCCASION, the reminder's place
     * or occasion. The reminder must be non-null for those two types.
     */
    override fun bindReminder(data: Reminder?) {
        super.bindReminder(data)
        val holder = conditionViewHolder!!
        holder.detailHost = adapter.presenter
        holder.conditionData = presetStore
        when (conditionType) {
            ConditionType.PLACE -> holder.setPlace(data!!.alarmPlace)
            ConditionType.OCCASION -> holder.setOccasion(data!!.alarmOccasion)
            else -> {}
        }
        setAlertType(alertType)
    }

    fun onConditionCleared() {}

    /**
     * The list is cleared first, so repeated calls never add the divider twice.
     */
    fun collectViews() {
        focusableViews.clear()
        focusableViews.add(itemView.findViewById<View>(R.id.add_condition_divider))
    }

    fun onConditionClicked() {
        toggleCondition()
    }

    /**
     * The alarm takes the reminder uuid, the alert type, the repeat type and the during times from
     * this row. A place becomes the adapter's only condition and clears its occasion, and an
     * occasion does the reverse; any other alarm type leaves the adapter as it is.
     */
    override fun applyAlarm(alarm: Alarm) {
        alarm.reminderUuid = uuid
        alarm.alertType = alertType
        val holder = conditionViewHolder!!
        alarm.repeatType = holder.repeatType
        alarm.duringOptionStartTime = holder.durationStartTime
        alarm.duringOptionEndTime = holder.durationEndTime
        if (alarm is AlarmPlace) {
            holder.setPlace(alarm)
            adapter.setAlarmPlace(alarm)
            adapter.setOccasion(null)
        } else if (alarm is AlarmOccasion) {
            holder.setOccasion(alarm)
            adapter.setOccasion(alarm)
            adapter.setAlarmPlace(null)
        }
        // Fall back to the time slot's default range when no during time is set
        if (holder.durationStartTime == 0L || holder.durationEndTime == 0L) {
            holder.applyTimeSlot(holder.timeSlotIndex)
        }
        // Posted to the main looper, so the redraw runs after the current call stack returns
        // rather than partway through a bind.
        Handler(Looper.getMainLooper()).post { refreshView() }
    }

    /**
     * The callback runs only when the permission level equals INITIAL_STATE; in that case any open
     * permission dialog is dismissed and forgotten. When location is restricted, the method
     * returns without a callback. Otherwise a permission dialog opens unless one is already
     * showing; its first action shows the permission row, its second does nothing, and the
     * callback is not run on that path.
     */
    override fun requestPlacePermission(callback: CompletionCallback) {
        if (FeatureUtils.isLocationRestricted(context)) {
            Logger2.info("AddConditionPlaceViewHolder", "not checkLocationPermission")
            return
        }
        val permission = PermissionUtil.getLocationPermissionLevel(context)
        if (permission == INITIAL_STATE) {
            Logger2.info("AddConditionPlaceViewHolder", "location granted")
            if (locationDialog != null && locationDialog!!.isShowing) {
                locationDialog!!.dismiss()
            }
            callback.onComplete()
            locationDialog = null
        } else {
            if (locationDialog == null || !locationDialog!!.isShowing) {
                locationDialogShown = true
                locationDialog = PermissionUtil.showPermissionDialog(context, permission,
                    Runnable { updatePermission(false) }, Runnable {})
            }
        }
    }

    /**
     * The place's during range takes precedence over the occasion's. The result is an empty string
     * when neither condition is set; the helper itself must be non-null.
     */
    val timeText: String
        get() {
            val fragment = conditionViewHolder
            if (fragment!!.placeCondition != null) {
                return ReminderDisplayUtils.getDayPeriodText(itemView.context, fragment.placeCondition!!.duringOptionStartTime,
                    fragment.placeCondition!!.duringOptionEndTime)
            } else if (fragment.occasionCondition != null) {
                return ReminderDisplayUtils.getDayPeriodText(itemView.context, fragment.occasionCondition!!.duringOptionStartTime,
                    fragment.occasionCondition!!.duringOptionEndTime)
            }
            return ""
        }

    /** A condition row is never part of the checklist selection. */
    override fun isCheckable(): Boolean = false

    /**
     * Builds on the pending bind, then removes clicks from the options, the permission and time
     * rows and the row itself, leaving the condition display-only.
     */
    override fun bindDisabled(data: Reminder?) {
        bindReminder(data)
        bindPending(data)
        optionsView!!.isClickable = false
        alldayRow!!.isClickable = false
        timeRow!!.isClickable = false
        itemView.isClickable = false
        conditionViewHolder!!.setViewMode(true)
    }

    /**
     * A tap on the read-only row only reports view mode 10 to the listener; the helper's options
     * close and its inputs are disabled.
     */
    override fun bindPending(data: Reminder?) {
        bindReminder(data)
        itemView.setOnClickListener(View.OnClickListener { viewModeListener.onViewModeChanged(10) })
        conditionViewHolder!!.apply {
            setEditMode(false)
            setViewMode(true)
        }
    }

    override fun bindContent(data: Reminder?) {
        bindReminder(data)
        val clickListener = View.OnClickListener { onConditionClicked() }
        headerView!!.setOnClickListener(clickListener)
        alldayRow!!.setOnClickListener(View.OnClickListener { requestPlacePermission(PermissionGrantedCallback(this, true)) })

        val listener = View.OnClickListener { onConditionClicked() }
        ClickUtils.setDebouncedClickListener(listener, iconView)

        // The first matching case wins. A pending date setup deactivates the helper and drops both
        // focus requests. A saved condition on a row that is not the no-alert row shows read-only.
        // Anything else becomes editable.
        when {
            adapter.shouldShowDateSetup -> {
                conditionViewHolder!!.active = false
                adapter.isTimeFocusPending = false
                adapter.isPlaceFocusPending = false
                bindPending(data)
            }
            AddUtils.isConditionSet(adapter.presenter?.model?.reminder) && !isNoAlertRow() -> bindPending(data)
            else -> {
                // Clicks are debounced, so a quick double tap doesn't toggle the condition twice.
                ClickUtils.setDebouncedClickListener(View.OnClickListener { onConditionClicked() }, itemView)
                ClickUtils.setDebouncedClickListener(View.OnClickListener { onConditionClicked() }, iconView)
                // The place line (the condition's title, or the chosen place) opens the place pick.
                ClickUtils.setDebouncedClickListener(PlaceConditionClickListener(conditionViewHolder!!), titleView)
                conditionViewHolder!!.apply {
                    setEditMode(true)
                    setViewMode(false)
                }
                val property = adapter.presenter
                if (property != null) {
                    val model = (property as AddPresenterImpl).model
                    // A completed or checked reminder gets the edit listeners but never the
                    // automatic permission request below.
                    if (model.isCompleted || model.isChecked) {
                        return
                    }
                }
                // For entry point 10, if the row can toggle, opening it asks for location (the
                // callback gets false) and starts reloading the place menu.
                if (adapter.entryPoint == 10) {
                    if (!canToggle()) {
                        return
                    }
                    requestPlacePermission(PermissionGrantedCallback(this, false))
                    conditionViewHolder!!.startLocationUpdate(adapter.owner)
                }
            }
        }
    }

    override fun getAlertType(): Int {
        return alertType
    }

    /**
     * Order matters here: the helper needs its views before the warning controller and resetViews
     * can use them, and updateView runs last so it fills the cleared views.
     */
    fun initConditionViews() {
        val contentDescription: String
        val fragment = conditionViewHolder
        fragment!!.findViews()
        fragment.warningText = WarningTextController(
            itemView.findViewById<ViewGroup>(R.id.edit_condition_warning_text), false, false)
        warningContainer = itemView.findViewById(R.id.edit_condition_warning_text)
        fragment.resetViews()

        // The two strings are joined in reverse order for right-to-left locales. The icon's
        // content description, tooltip and role all come from this joined text.
        contentDescription = if (LocaleUtils.isRtl()) {
            context.getString(2131953609) + " " + context.getString(2131953874)
        } else {
            context.getString(2131953874) + " " + context.getString(2131953609)
        }
        val alarm_icon = iconView
        alarm_icon.contentDescription = contentDescription
        AccessibilityUtils2.setRoleDescription(alarm_icon, context.getString(2131951756))
        TooltipCompat.setTooltipText(alarm_icon, alarm_icon.contentDescription.toString())

        val allDayText = AddUtils.toButtonDescription(context.getString(2131953609))
        val conditionRow = itemView
        itemView.contentDescription = allDayText
        AccessibilityUtils2.setRoleDescription(conditionRow, context.getString(2131951756))
        itemView.semSetHoverPopupType(0)
        // Without place support, the whole section and its warning line are hidden, but the helper
        // is still updated.
        if (!PlaceUtils.isSupported(context)) {
            sectionContainer!!.visibility = View.GONE
            warningContainer.visibility = View.GONE
        }
        fragment.updateView()
        DisplayUtils.limitTextSize(titleView)
    }

    fun onConditionReselected(isSameConditionSelected: Boolean) {}

    /** Shows the condition again after a change (the click listeners' name for refreshView). */
    fun refreshViews() = refreshView()

    /**
     * Drops both place and occasion and sets NO_ALERT before resetViews and updateView, so the
     * redraw starts from blank text. The adapter's place and occasion are left untouched.
     */
    fun resetCondition() {
        val fragment = conditionViewHolder
        fragment!!.active = false
        conditionType = ConditionType.NO_ALERT
        fragment.placeCondition = null
        fragment.occasionCondition = null
        fragment.resetViews()
        fragment.updateView()
    }

    /**
     * Does nothing unless the row can toggle. Before flipping, it clears focus from the row the
     * model last recorded and records this row's position instead. The logged value is the state
     * before the flip: 1 if the condition was on.
     */
    fun toggleCondition() {
        val fragment = conditionViewHolder
        if (canToggle()) {
            KeyboardUtils.hideKeyboard(itemView, true)
            val adapter = this.adapter
            val property = adapter.presenter
            if (property != null) {
                val lastIndex = (property as AddPresenterImpl).model.lastIndex
                val holder = adapter.adapterCallback.findViewHolder(lastIndex)
                if (holder != null) {
                    holder.itemView.clearFocus()
                }
            }
            (presenter as AddPresenterImpl).model.lastIndex = layoutPosition
            EventLogger.insertLogWithValue(AppContextHolder.getContext(), 2131953221,
                2131952137, if (fragment!!.active) 1L else 0L)
            fragment.active = !fragment.active
            // Switching on a condition the presenter can't take clears it in the presenter and
            // switches it straight back off.
            if (fragment.active && fragment.isInvalid()) {
                (presenter as AddPresenterImpl).clearCondition()
                fragment.active = false
                return
            } else {
                // The dates section opens only if the presenter wants dates expanded and the
                // adapter already has a DATES value.
                if (fragment.active && (presenter as AddPresenterImpl).shouldExpandDates()
                    && adapter.hasConditionValue(ConditionType.DATES)) {
                    adapter.onConditionTypeChanged(10, ConditionType.DATES)
                }
                if (fragment.active) {
                    (presenter as AddPresenterImpl).model.isRestored = false
                    // canToggle is checked again before the permission request and the location
                    // reload, since the checks above can change the row's state.
                    if (canToggle()) {
                        requestPlacePermission(PermissionGrantedCallback(this, true))
                        fragment.startLocationUpdate(adapter.owner)
                    }
                } else {
                    // Switching off hides the row when the reminder has no saved condition. Unless
                    // date setup is pending, it also animates the details closed and only then
                    // reports 11 with the current type.
                    if (!AddUtils.isConditionSet(adapter.presenter?.model?.reminder)) {
                        setRowVisible(false)
                    }
                    if (!adapter.shouldShowDateSetup) {
                        val lastAdapter = adapter
                        animator = lastAdapter!!.animateViewVisibility(mDetailsLayout, false,
                            EmptyRunnable(), Runnable { adapter.onConditionTypeChanged(11, adapter.conditionType) })
                    }
                }
            }
        }
    }

    /**
     * Sets both the ViewVisibility state and Android visibility on the row, and ViewVisibility
     * alone on the details layout.
     */
    fun setRowVisible(visible: Boolean) {
        ViewVisibility.setVisible(itemView, visible)
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
        ViewVisibility.setVisible(mDetailsLayout, visible)
    }

    /**
     * The field is cleared before the action runs, so a second call doesn't run it again, and an
     * action that stores a new pendingAction keeps it.
     */
    fun runPendingAction() {
        Optional.ofNullable(pendingAction).ifPresent { view -> pendingAction = null; view.run() }
    }

    /**
     * The requested state is forced off when date setup is pending, or when switching on while the
     * helper is invalid. Only in the invalid case are the presenter's condition and the adapter's
     * type reset. For example, a request to switch on with a valid place but location off leaves
     * the condition on and the adapter holding the place. The permission row then shows, the title
     * is disabled, the during time is hidden and the title shows the default label.
     */
    fun setConditionEnabled(locationOnOff: Boolean) {
        val frag = conditionViewHolder
        val isLocationOn = isLocationEnabled()
        var showBoxVisible = locationOnOff
        val dbDataIsNull = if (adapter != null) adapter.shouldShowDateSetup else false
        if (dbDataIsNull || showBoxVisible && frag!!.isInvalid()) {
            KeyboardUtils.hideKeyboard(itemView, true)
            if (!dbDataIsNull) {
                (presenter as AddPresenterImpl).clearCondition()
                val adapter = adapter
                if (adapter != null) {
                    Logger2.info("AddListAdapter", "resetConditionType 11")
                    adapter.conditionType = ConditionType.NO_ALERT
                    adapter.isConditionUpdatePending = false
                }
            }
            showBoxVisible = false
        }
        frag!!.active = showBoxVisible
        if (!showBoxVisible) {
            adapter.setAlarmPlace(null)
            adapter.setOccasion(null)
        } else {
            if (frag.placeCondition != null) {
                adapter.setAlarmPlace(frag.placeCondition)
                adapter.setOccasion(null)
            } else if (frag.occasionCondition != null) {
                adapter.setAlarmPlace(null)
                adapter.setOccasion(frag.occasionCondition)
            }
        }
        if (frag.active) {
            frag.startLocationUpdate(adapter.owner)
        }
        setDetailVisibility(showBoxVisible, true)
        val iconState = AddUtils.isConditionSet(adapter.presenter?.model?.reminder) && showBoxVisible
        // The icon state is applied 100 ms later through a posted runnable. It is true only when
        // the reminder has a saved condition and the row ends switched on.
        itemView.postDelayed(SetVisibleRunnable(this, iconState), 100L)
        permissionLayout!!.visibility = if (showBoxVisible && !isLocationOn) View.VISIBLE else View.GONE
        val summary = titleView
        Optional.ofNullable(summary).ifPresent { it.isEnabled = isLocationOn || !showBoxVisible }
        if (frag.active && frag.placeCondition == null && frag.occasionCondition == null) {
            frag.updateView()
        }
        val duringTimeView = duringTimeView
        // Only with location on and the condition on does the title copy the helper's refreshed
        // summary. The during time shows only when it differs from that resource string and
        // location isn't restricted. The method returns early here, so the reset below is skipped.
        if (isLocationOn && showBoxVisible) {
            frag.refreshSummary()
            if (!TextUtils.isEmpty(frag.summaryText?.text)) {
                summary.text = frag.summaryText?.text
                if (duringTimeView != null && !FeatureUtils.isLocationRestricted(context) && summaryView!!.isEnabled) {
                    if (context.getString(2131954005) != timeText) {
                        duringTimeView.visibility = View.VISIBLE
                        duringTimeView.text = timeText
                    }
                }
            }
            return
        }
        if (duringTimeView != null) {
            duringTimeView.visibility = View.GONE
        }
        summary.text = context.getString(2131953609)
    }

    override fun getConditionType(): ConditionType? {
        return conditionType
    }

    override fun onPlaceChanged(placeResultRequestData: AlarmPlace?) {
        adapter.setAlarmPlace(placeResultRequestData)
    }

    override fun setConditionType(conditionType: ConditionType?) {
        this.conditionType = conditionType
    }

    override fun onConditionViewUpdated() {
        ViewMarginUtils.setTopMargin(summaryView, context.resources.getDimensionPixelSize(2131165380))
    }

    /**
     * Without an account sign-in, this starts the sign-in screen for result 10002 and returns.
     * Otherwise it opens the custom place preset screen, passing whether the model's group type is
     * 1 and whether the list is being edited or has changed.
     */
    override fun openSettings(index: Int, presetKey: String) {
        val adapter = adapter
        val activity = adapter!!.activity
        if (!NetworkUtils.isSamsungAccountLoggedIn(activity)) {
            ActivityLauncher.startPopOverForResult(activity, NetworkUtils.createSamsungSignInIntent(activity), 10002)
            return
        }
        val property = adapter.presenter
        openCustomPreset(activity, "settings_place_preset",
            property != null && (property as AddPresenterImpl).model.groupType == 1,
            adapter.isEditing || adapter.isChanged)
    }

    /**
     * When signed in, this starts the set-place action with place_category 1 for result 20009.
     * Otherwise it starts the same sign-in flow for result 10002.
     */
    override fun addPlace() {
        val activity = adapter.activity
        if (NetworkUtils.isSamsungAccountLoggedIn(activity)) {
            val intent = Intent("com.samsung.android.samsungaccount.action.SET_PLACE")
            intent.putExtra("place_category", 1)
            ActivityLauncher.startPopOverForResult(activity, intent, 20009)
        } else {
            ActivityLauncher.startPopOverForResult(activity,
                AccountUtils.createSamsungSignInIntent(activity), 10002)
        }
    }

    fun isNoAlertRow(): Boolean {
        return viewMode == 10
    }

    // --- ConditionController: what the place condition helper (ConditionViewHolder) asks of its row ---

    /** Place conditions can be set unless location is restricted for this user. */
    override fun isConditionEnabled(): Boolean = !FeatureUtils.isLocationRestricted(context)

    /** While the car (Bluetooth) permission is asked, the row can't be toggled. */
    override fun setCheckingCarPermission(checking: Boolean) {
        // A disabled row makes canToggle false, so taps can't switch the condition while the
        // permission is being asked.
        itemView.isEnabled = !checking
    }

    /** The place presets changed: the place menu is loaded again. */
    override fun refresh() {
        conditionViewHolder?.updatePlaceData(-1)
    }

    override fun clearOccasion() {
        conditionViewHolder?.occasionCondition = null
        adapter.setOccasion(null)
    }

    override fun setOccasion(o: AlarmOccasion?) {
        conditionViewHolder?.setOccasion(o)
        adapter.setOccasion(o)
    }

    override fun setPlace(p: AlarmPlace?) {
        conditionViewHolder?.setPlace(p)
        adapter.setAlarmPlace(p)
    }

    override fun setAlarm(a: Alarm) {
        applyAlarm(a)
    }

    /** A refused location permission shows the permission row. */
    override fun updatePermission(granted: Boolean) {
        conditionViewHolder?.updatePermissionRow(!granted)
    }

    override fun setPermissionEnabled(enabled: Boolean) {
        conditionViewHolder?.permissionButton?.isEnabled = enabled
    }

    /** The place picked in the place screen is applied to this row; [cb] runs once it is. */
    override fun setOnComplete(cb: CompletionCallback?) {
        // The callback runs at once, with no further work; null is ignored.
        cb?.onComplete()
    }

    override fun refreshView() {
        conditionViewHolder?.updateView()
    }

    override fun dismissPopup() {
        conditionViewHolder?.transitionPopup?.dismissPopup()
    }

    /** The car permission was refused: it may be asked again the next time. */
    override fun onBluetoothRejected() {
        // Clearing the flag lets the helper ask again, and enabling the row lets it be toggled
        // again.
        conditionViewHolder?.carPermissionRequested = false
        setCheckingCarPermission(false)
    }

    override fun updateView() {
        conditionViewHolder?.updateView()
    }

    override fun getTypeCode(): Int = getScreenId()

    /**
     * The stored index is what onSummaryUpdated later maps to a label; the text is shown right
     * away.
     */
    override fun setSummary(index: Int, text: String?) {
        conditionViewHolder?.timeSlotIndex = index
        summaryView?.text = text
    }

    /**
     * Reads false while no helper is set, which shows the permission row when the condition is
     * switched on.
     */
    override fun isLocationEnabled(): Boolean = conditionViewHolder?.locationEnabled ?: false

    override fun showOptions() {
        conditionViewHolder?.setExpanded(true)
    }

    override fun getIndex(): Int = index

    override fun resetState() {
        resetCondition()
    }

    companion object {
        /**
         * requestPlacePermission treats a location permission level equal to this value as
         * granted.
         */
        const val INITIAL_STATE = 0

        /** The add list's view type of this row. */
        const val VIEW_TYPE = 11
    }
}

/** The screen that owns the add list, for work that should last as long as it does. */
private val AddListAdapter.owner: LifecycleOwner
    get() = activity

/** View mode shows the condition read-only: the options close and the header takes no clicks. */
private fun ConditionViewHolder.setViewMode(viewMode: Boolean) {
    // Switching view mode off makes the header clickable again but does not reopen the options.
    if (viewMode) {
        hideOptions()
    }
    headerLayout?.isClickable = !viewMode
}

/** Edit mode lets the place options and the permission button take input. */
private fun ConditionViewHolder.setEditMode(editMode: Boolean) {
    optionsContainer?.isEnabled = editMode
    permissionButton?.isEnabled = editMode
}

/** A condition is invalid while the presenter can't take it (see isSetupComplete). */
private fun ConditionViewHolder.isInvalid(): Boolean = !isSetupComplete()

/** Clears the shown condition text and closes the options; updateView() fills them again. */
private fun ConditionViewHolder.resetViews() {
    // The summary is set to an empty string.
    setSummaryText(summaryText, "")
    hideOptions()
}

/** The place menu follows the current location: it is loaded again while [owner] is alive. */
private fun ConditionViewHolder.startLocationUpdate(owner: LifecycleOwner) {
    // The place menu reloads only while the owner's lifecycle is at least CREATED; for a destroyed
    // screen, nothing happens.
    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        updatePlaceData(-1)
    }
}
