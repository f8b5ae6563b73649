/*
 * Drives the condition row of the add-reminder detail screen. It holds either a place or an
 * occasion condition, where setting one clears the other, plus a daily time slot and the views
 * that show them. Changes are reported to the ConditionController passed in. findViews must run
 * first to fill the view fields. setPlace and setOccasion then make a condition current,
 * loadDuringOption and applyTimeSlot keep the slot index and start/end times in step with it, and
 * updateView and updateSummary rebuild the visible and spoken text. Popups, Bluetooth and location
 * permission requests and the place list load start here and answer through listener objects given
 * this holder.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.accessibility.RoleAccessibilityDelegate
import app.repeat.holder.RepeatViewAction
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2 as FeatureUtils
import com.samsung.android.app.reminder.base.utils.PermissionUtil as LocationPermissionUtils
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.PlaceUpdateHandler
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.ConditionPreset.PresetType

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.list.viewholders.FlowLayout
import app.log2.ActivityUtils2 as ActivityUtils
import logging.Logger
import androidx.core.content.ContextCompat as PermissionCompat
import app.reminder.subtitle.ReminderDisplayUtils
import app.permission.PermissionRequester
import permissioncallback.GrantedResultCallback
import ui.addreminder.AddReminderListener as AddPresenter
import io.reactivex.schedulers.Schedulers
import app.subtitle.SubtitleFactory
import app.keyguard.ViewVisibility
import app.log2.ActivityUtils2 as WindowUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Optional

class ConditionViewHolder(
    val context: Context?,
    val itemView: View,
    val callbacks: ConditionController
) {
    /**
     * Presenter of the detail screen. Several methods cast it to AddPresenterImpl, so any other
     * implementation set here fails those casts.
     */
    var detailHost: AddPresenter? = null
    var containerLayout: ViewGroup? = null

    /**
     * Model handed to the ConditionSection built in updatePlaceData. It may still be null at that
     * point.
     */
    var conditionData: KeyValueStore? = null
    @JvmField
    var timeSlotIndex = 0
    /**
     * Start and end of the slot in epoch milliseconds, as set by applyTimeSlot or read from the
     * alarm. A start of 0 means the alarm had no slot stored.
     */
    var durationStartTime: Long = 0
    var durationEndTime: Long = 0
    var summaryText: TextView? = null
    var hintText: TextView? = null
    var flowLayout: FlowLayout? = null
    var optionsContainer: ViewGroup? = null
    @JvmField
    var headerLayout: LinearLayout? = null
    var toggleLayout: LinearLayout? = null
    var collapsibleLayout: LinearLayout? = null
    var permissionLayout: LinearLayout? = null
    var permissionText: TextView? = null
    var permissionButton: AppCompatButton? = null
    var placeCondition: AlarmPlace? = null
    var occasionCondition: AlarmOccasion? = null
    @JvmField
    var menuContainer: ConditionContainer? = null
    @JvmField
    var transitionPopup: ConditionDialogController? = null
    var spacerView: View? = null
    var warningText: WarningTextController? = null
    /**
     * Starts true. checkLowPower sets it to false after showing its toast, so that warning is
     * shown at most once per holder.
     */
    var locationEnabled: Boolean = true
    @JvmField
    var carPermissionRequested: Boolean = false
    @JvmField
    var active: Boolean = false
    var alarmText: String = ""
    /**
     * Reset to 10 whenever loadDuringOption gets no alarm or an AlarmTime. Otherwise it is copied
     * from the alarm.
     */
    var repeatType = 10

    // Start and end hours of the selectable duration slots
    val startHours = intArrayOf(4, 12, 17, 23)
    /**
     * End hours for the same slots. Slot 3 ends at 24, and slot 4 starts at 23 and ends at 5.
     */
    val endHours = intArrayOf(12, 18, 24, 5)

    /**
     * Built while the holder is being constructed, so it receives this holder before findViews has
     * filled any view.
     */
    val conditionObserver = ConditionObserver(this)

    /**
     * Calls back at once if both Bluetooth permissions are already granted, where 0 is the granted
     * result of checkSelfPermission. Otherwise it queues both permissions and starts a request
     * whose grant result is routed to the callback through GrantedResultCallback. Rejection and
     * denial go to listener objects that receive this holder.
     */
    fun requestCarPermission(callback: CompletionCallback) {
        val context = this.context ?: return

        // Without a context the method returns before this line, so neither the callback nor a
        // request happens.
        val hasBluetoothScan = PermissionCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0

        val hasBluetoothConnect = PermissionCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0

        // Both permissions must be granted. If only one is held, both are requested again.
        if (hasBluetoothScan && hasBluetoothConnect) {
            Logger.logInfo("PlaceConditionManager", "checkCarPermission granted")
            callback.onComplete()
        } else {
            val requester = PermissionRequester.create(context)
            requester.addPendingPermission("android.permission.BLUETOOTH_SCAN")
            requester.addPendingPermission("android.permission.BLUETOOTH_CONNECT")

            // Configure the listener
            val listener = requester.target as PermissionRequester
            listener.cancelled = true
            listener.resultCallback = GrantedResultCallback(callback)
            listener.requestListener = BluetoothRejectListener(this)
            listener.resultHandler = PermissionDeniedCallback(this)

            // Execute the request
            requester.requestPermissions()
        }
    }

    /**
     * Does nothing unless the holder is active and the condition is enabled; in that case it only
     * clears the checking flag. An occasion condition asks for Bluetooth permission once. A place
     * condition, or no condition at all, asks the controller for location permission on every
     * call.
     */
    fun updateCarState() {
        if (this.active && this.callbacks.isConditionEnabled()) {
            if (this.occasionCondition != null) {
                Logger.logInfo("PlaceConditionManager", "check car permission")
                if (!this.carPermissionRequested) {
                    this.carPermissionRequested = true
                    this.callbacks.setCheckingCarPermission(true)
                    this.requestCarPermission(ListCallback())
                }
            } else {
                this.callbacks.requestPlacePermission(ListCallback())
            }
        } else {
            this.callbacks.setCheckingCarPermission(false)
        }
    }

    /**
     * Appends the base text to the condition text. With suffix S and base B the result is "S
     * (B)", with two spaces. It returns just S when B equals the all-reminders string, and just B
     * when there is no condition text. The place text depends only on transitionType, where 1
     * gives the arrive string and any other value the leave string.
     */
    fun buildSummaryText(baseText: String): String {
        val isEmpty = this.itemView.context.getString(R.string.top_panel_all_reminders) == baseText
        var suffix = ""

        if (this.placeCondition != null) {
            suffix = this.context?.getString(
                if (this.placeCondition!!.transitionType == 1) R.string.when_i_arrive else R.string.when_i_leave
            ) ?: ""
        } else if (this.occasionCondition != null) {
            suffix = SubtitleFactory.createSubtitleFor(
                this.itemView.context,
                this.occasionCondition?.concreteAlarmOccasion,
                false
            ).toText()
        }

        return if (suffix.isEmpty()) baseText else if (isEmpty) suffix else suffix + "  (" + baseText + ")"
    }

    /**
     * Installs a delegate with hintText set on the summary view, then shows the select-place text
     * there. The hint line is built from the all-reminders string, so it shows only the condition
     * text, or the all-reminders text when no condition is set.
     */
    fun updateAccessibilityText() {
        val summaryView = summaryText
        if (summaryView == null) {
            Logger.logWarn(
                "AccessibilityUtils",
                "Target view is null for setAccessibilityToReadHintTextOnce"
            )
        } else {
            val delegate = RoleAccessibilityDelegate()
            delegate.hintText = true
            ViewCompat.setAccessibilityDelegate(summaryView, delegate)
        }

        val hintText = this.context?.getString(R.string.select_place)
        summaryText?.text = hintText
        summaryText?.contentDescription = hintText
        this.hintText?.text =
            this.buildSummaryText(this.itemView.context.getString(R.string.top_panel_all_reminders))
        summaryText?.requestLayout()
        this.hintText?.requestLayout()
    }

    /**
     * Must run before any method that reads the view fields. Until then they are null and the safe
     * calls on them do nothing.
     */
    fun findViews() {
        val itemView = this.itemView
        containerLayout = itemView.findViewById(R.id.flow_layout_container)
        headerLayout = itemView.findViewById(R.id.header_layout)
        summaryText = itemView.findViewById(R.id.summary_text)
        itemView.findViewById<LinearLayout>(R.id.summary_layout)
        toggleLayout = itemView.findViewById(R.id.force_allow_layout_content)
        collapsibleLayout = itemView.findViewById(R.id.collapsing_area)
        hintText = itemView.findViewById(R.id.hint_text)
        optionsContainer = itemView.findViewById(R.id.place_detail_close_view)
        flowLayout = itemView.findViewById(R.id.addcontent_flow_layout)
        spacerView = itemView.findViewById(R.id.additem_flow_layout_padding)
        itemView.findViewById<ImageView>(R.id.down_arrow_image)
        permissionLayout = itemView.findViewById(R.id.permission_layout)
        permissionText = itemView.findViewById(R.id.permission_text)
        permissionButton = itemView.findViewById(R.id.permission_button)
    }

    /**
     * True only when the condition is enabled, a presenter is set, and the presenter reports the
     * condition as ready.
     */
    fun isSetupComplete(): Boolean {
        return this.callbacks.isConditionEnabled() && this.detailHost != null &&
                (this.detailHost as AddPresenterImpl).isConditionReady()
    }

    /**
     * Hides the keyboard and dismisses any popup still showing. It then builds a new two-field
     * popup for transition and duration, preselects the current values and shows it. Without a
     * context no popup is created, and the field keeps null.
     */
    fun showTransitionPopup(
        alarm: Alarm?,
        type: PresetType?,
        title: String?,
        isAddTextMode: Boolean
    ) {
        // Hide keyboard
        val imm =
            this.itemView.getContext().getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(this.itemView.getWindowToken(), 2)

        if (this.transitionPopup != null && this.transitionPopup!!.isShowing()) {
            Logger.logInfo("PlaceConditionManager", "transitionAndDurationPopupWindow dismiss")
            this.transitionPopup?.dismissPopup()
        }

        // Both maps and the key list use the same two keys. The popup pairs each key's header
        // array with its value list and its start index.
        val fieldMap: MutableMap<String, Int> = HashMap()
        fieldMap["key_transition"] =
            if (type == PresetType.CAR) R.array.car_header_list else R.array.location_header_list
        fieldMap["key_alert_duration"] = R.array.duration_header_list

        val valuesMap: MutableMap<String, List<String>> = HashMap()
        val duringOptionSize = 2
        // The transition field gets two blank values. Its headers come from the car or location
        // array chosen above.
        valuesMap["key_transition"] = Collections.nCopies(duringOptionSize, "")

        // The leading blank value is index 0. The four intervals follow as indexes 1 to 4,
        // matching timeSlotIndex.
        val timeStrings = ArrayList<String>()
        timeStrings.add("")

        val context = this.context
        for (i in 0..3) {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = this.startHours[i]
            c[Calendar.MINUTE] = 0
            // Formats each hour in the device's 12- or 24-hour time format. For example, slot
            // index 0 yields the start of 4:00 and the end of 12:00, joined with " - ".
            val start = android.text.format.DateFormat.getTimeFormat(context).format(c.time)
            c[Calendar.HOUR_OF_DAY] = this.endHours[i]
            val end = android.text.format.DateFormat.getTimeFormat(context).format(c.time)

            val interval = StringBuilder().append(start).append(" - ").append(end).toString()
            timeStrings.add(interval)
        }
        valuesMap["key_alert_duration"] = timeStrings

        val mapIndex: MutableMap<String, Int> = HashMap()
        // indexOf returns the first match in [1, 2, 1, 2], so type 1 gives 0 and type 2 gives 1. A
        // missing place counts as type 1, and any other type gives -1.
        val transitionId = transitionTypes.indexOf(this.placeCondition?.transitionType ?: 1)
        mapIndex["key_transition"] = transitionId
        // Only slot indexes 1 to 4 carry over to the popup. Every other value selects the blank
        // entry at 0.
        mapIndex["key_alert_duration"] = when (this.timeSlotIndex) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 0
        }

        val popupKeys: MutableList<String?> = ArrayList()
        popupKeys.add("key_transition")
        popupKeys.add("key_alert_duration")

        this.transitionPopup = if (context != null) {
            ConditionDialogController(
                context,
                this.hintText,
                fieldMap,
                valuesMap,
                mapIndex,
                popupKeys,
                isAddTextMode
            )
        } else {
            null
        }

        if (this.transitionPopup != null) {
            // AlarmDurationListener receives this holder, so choices made in the popup come back
            // to it. The alarm is attached before the dialog is shown.
            this.transitionPopup!!.listener = AlarmDurationListener(this)
        }
        if (this.transitionPopup != null) {
            this.transitionPopup!!.alarm = alarm
        }
        if (context != null && this.transitionPopup != null) {
            this.transitionPopup!!.showDialog(context, title)
        }
        this.hintText?.clearFocus()
    }

    /**
     * Reopens the popup for the current condition type. The title is the condition's subtitle
     * after the first colon, and PLACE uses the place while any other type uses the occasion.
     */
    fun refreshSummary() {
        if (this.callbacks.getConditionType() == AddContract.ConditionType.PLACE) {
            val subtitle = SubtitleFactory.createSubtitleFor(
                this.itemView.context,
                this.placeCondition, false
            ).toText()
            this.showTransitionPopup(
                this.placeCondition,
                PresetType.LOCATION,
                trimAfterColon(subtitle),
                false
            )
        } else {
            val subtitle = SubtitleFactory.createSubtitleFor(
                this.itemView.context,
                this.occasionCondition?.concreteAlarmOccasion, false
            ).toText()
            this.showTransitionPopup(this.occasionCondition, PresetType.CAR, trimAfterColon(subtitle), false)
        }
    }

    /**
     * Despite the name, this logs an analytics event and shows no toast. Each slot maps to its own
     * base id, and transition type 2 adds 1. For example, slot 2 with type 2 logs "4". Slots
     * outside 0 to 5 log nothing.
     */
    fun showDurationToast(slotIndex: Int, transitionType: Int) {
        val id = when (slotIndex) {
            1 -> 1
            2 -> 3
            3 -> 7
            4 -> 9
            5 -> 5
            0 -> 12
            else -> -1
        }

        if (id > -1) {
            val finalId = id + (if (transitionType == 2) 1 else 0)
            AnalyticsHelper.logEventOptional(
                this.context,
                this.callbacks.getScreenId(),
                R.string.f26,
                finalId.toString(),
                16
            )
        }
    }

    /**
     * Copies repeat type and slot times from the alarm, then derives the slot index from the start
     * hour. For example, a start at 17:xx gives slot 3, and a start at 9:xx gives 0.
     */
    fun loadDuringOption(alarm: Alarm?) {
        if (alarm == null || alarm is AlarmTime) {
            this.repeatType = 10
            return
        }

        this.repeatType = alarm.repeatType
        this.durationStartTime = alarm.duringOptionStartTime
        this.durationEndTime = alarm.duringOptionEndTime

        this.timeSlotIndex = if (this.durationStartTime == 0L) {
            0
        } else {
            val c = Calendar.getInstance()
            c.timeInMillis = this.durationStartTime
            when (c[Calendar.HOUR_OF_DAY]) {
                4 -> 1
                12 -> 2
                17 -> 3
                23 -> 4
                else -> 0
            }
        }

        // With no stored start, slot 0 is applied. That writes today's midnight into both fields
        // and into the current condition, so the start is no longer 0 afterwards.
        if (this.durationStartTime == 0L) {
            this.applyTimeSlot(this.timeSlotIndex)
        }
    }

    /**
     * A null preset leaves everything unchanged. The condition type is set to OCCASION before
     * loadDuringOption runs, so applyTimeSlot writes the slot into this occasion.
     */
    fun setOccasion(conditionPreset: AlarmOccasion?) {
        if (conditionPreset == null) {
            return
        }

        // Clears the place so that only the occasion remains current.
        this.placeCondition = null
        menuContainer?.updateActiveAlarm(conditionPreset)
        this.callbacks.setConditionType(AddContract.ConditionType.OCCASION)
        this.occasionCondition = conditionPreset
        this.loadDuringOption(conditionPreset)
        // The alert type comes from the controller and overwrites whatever the preset carried.
        occasionCondition?.alertType = this.callbacks.getAlertType()
        this.updateView()
        this.flowLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * A null preset leaves everything unchanged. Otherwise it clears the occasion, loads the
     * place's slot, copies the controller's alert type and switches the type to PLACE before
     * refreshing the views.
     */
    fun setPlace(conditionPreset: AlarmPlace?) {
        if (conditionPreset == null) {
            return
        }

        this.occasionCondition = null
        menuContainer?.updateActiveAlarm(conditionPreset)
        this.placeCondition = conditionPreset
        this.loadDuringOption(conditionPreset)
        placeCondition?.alertType = this.callbacks.getAlertType()
        this.callbacks.setConditionType(AddContract.ConditionType.PLACE)
        this.updateView()
        this.flowLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Together the two checks mean the body runs only when the condition is enabled and the
     * location permission level is 0. A null context throws at the first line.
     */
    fun updatePlaceData(position: Int) {
        val permissionLevel = LocationPermissionUtils.getLocationPermissionLevel(this.context!!)

        if (!this.callbacks.isConditionEnabled() || permissionLevel == 0) {
            val placeClickListener =
                PlacePresetListener(this)

            if (this.callbacks.isConditionEnabled()) {
                menuContainer?.let { container ->
                    val model = conditionData
                    val detailHostPresenter = detailHost
                    val isCorporateMode = detailHostPresenter != null &&
                            (detailHostPresenter as AddPresenterImpl).getViewMode() == 1
                    // A new section wraps the container's place flow and becomes the active
                    // section. Its picker is the place menu, which reports clicks through the
                    // preset callback to PlacePresetListener.
                    val sectionContainer = container.placeFlow as ViewGroup

                    val conditionSection = ConditionSection(
                        sectionContainer,
                        2,
                        model,
                        true
                    )
                    container.activeSection = conditionSection

                    val presetCallback =
                        ConditionPresetCallback(conditionSection, placeClickListener)
                    val locationManager =
                        AlarmPlaceMenuContainer(sectionContainer, isCorporateMode, presetCallback)
                    conditionSection.picker = locationManager

                    locationManager.forceRefresh = true

                    Logger.logInfo("AlarmPlaceMenuContainer", "postUpdatePlaceData ${locationManager.pendingUpdates}")

                    // Load the place data off the main thread and hand the result to the menu
                    io.reactivex.internal.operators.single.SingleFromCallable(SuggestedPlacesLoader(locationManager))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            RepeatViewAction(locationManager, 1)::invoke,
                            PlaceUpdateHandler(1)::invoke
                        )

                    // Selection happens right away, before the asynchronous load has delivered its
                    // data.
                    container.activeSection?.select(position)
                }

                // -1 also refreshes the summary
                if (position == -1) {
                    this.updateSummary()
                }
            }
        }
    }

    /**
     * Picks the summary text and alarmText by condition type. PLACE uses the place subtitle for
     * both. OCCASION uses the place-list header as the summary and the occasion subtitle as
     * alarmText. Any other case shows the select-place prompt with alarmText left empty.
     */
    fun updateSummary() {
        val context = itemView.context

        var summaryArg1: String
        this.alarmText = ""

        if (placeCondition != null && this.callbacks.getConditionType() == AddContract.ConditionType.PLACE) {
            summaryArg1 = SubtitleFactory.createSubtitleFor(
                context, this.placeCondition, false
            ).toText()
            this.alarmText = summaryArg1
        } else if (occasionCondition != null && this.callbacks.getConditionType() == AddContract.ConditionType.OCCASION) {
            summaryArg1 = context.getString(R.string.list_header_place)
            this.alarmText = SubtitleFactory.createSubtitleFor(
                context,
                occasionCondition?.concreteAlarmOccasion,
                false
            ).toText()
        } else {
            summaryArg1 = context.resources.getString(R.string.select_place)
        }

        // The visible text is trimmed after the first colon, while the spoken suffix is added only
        // when the untrimmed text is non-empty.
        this.setTextWithDescription(this.summaryText, trimAfterColon(summaryArg1), summaryArg1.isNotEmpty())
        ViewVisibility.setVisibleOrGone(
            itemView.findViewById<View?>(R.id.summary_arrow), true
        )

        // The flag is set 200 ms later on the view's message queue. The controller is then told at
        // once that the summary changed.
        itemView.postDelayed(SetFlagRunnable(this, true), 200L)
        summaryText?.requestLayout()
        this.callbacks.onSummaryUpdated()
    }

    /**
     * Keeps today's date and sets minutes, seconds and milliseconds to zero, then sets the slot's
     * start and end hours. For slot 3, hour 24 rolls over to 0:00 of the next day on a lenient
     * Calendar. An index outside 0 to 4 stores -1 for both times.
     */
    fun applyTimeSlot(timeSlotIndex: Int) {
        val now = Calendar.getInstance()
        now.setTimeInMillis(Calendar.getInstance().getTimeInMillis())

        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0

        // The clone shares the zeroed date and minutes but can take a different hour.
        val end = now.clone() as Calendar

        when (timeSlotIndex) {
            1 -> {
                now[Calendar.HOUR_OF_DAY] = 4
                end[Calendar.HOUR_OF_DAY] = 12
            }
            2 -> {
                now[Calendar.HOUR_OF_DAY] = 12
                end[Calendar.HOUR_OF_DAY] = 18
            }
            3 -> {
                now[Calendar.HOUR_OF_DAY] = 17
                end[Calendar.HOUR_OF_DAY] = 24
            }
            4 -> {
                now[Calendar.HOUR_OF_DAY] = 23
                end[Calendar.HOUR_OF_DAY] = 5
            }
            0 -> {
                now[Calendar.HOUR_OF_DAY] = 0
                end[Calendar.HOUR_OF_DAY] = 0
            }
            else -> {
                now.timeInMillis = -1L
                end.timeInMillis = -1L
            }
        }

        this.durationStartTime = now.timeInMillis
        this.durationEndTime = end.timeInMillis

        // The times go into the place only when the type is PLACE. Otherwise they go into the
        // occasion if one is set, and with neither condition only the fields change.
        if (this.callbacks.getConditionType() == AddContract.ConditionType.PLACE && this.placeCondition != null) {
            this.placeCondition!!.duringOptionStartTime = this.durationStartTime
            if (this.placeCondition != null) {
                this.placeCondition!!.duringOptionEndTime = this.durationEndTime
            }
            return
        }
        if (this.occasionCondition != null) {
            this.occasionCondition!!.duringOptionStartTime = this.durationStartTime
            if (this.occasionCondition != null) {
                this.occasionCondition!!.duringOptionEndTime = this.durationEndTime
            }
        }
    }

    /**
     * The visible text stays as given. The content description adds the location and menu strings,
     * each after ", ", for screen readers.
     */
    fun setSummaryText(view: TextView?, text: String?) {
        if (view == null) {
            return
        }

        val s = StringBuilder()
        s.append(", ")
        s.append(this.itemView.context.getString(R.string.select_location_text))
        s.append(", ")
        s.append(this.itemView.context.getString(R.string.booster_menu))
        val accessibilitySuffix = s.toString()
        view.text = text
        view.contentDescription = text + accessibilitySuffix
    }

    /**
     * Like setSummaryText, but uses the place accessibility string and adds the suffix only when
     * addSuffix is true.
     */
    fun setTextWithDescription(view: TextView?, text: String?, addSuffix: Boolean) {
        if (view == null) {
            return
        }

        var accessibilitySuffix = ""
        if (addSuffix) {
            accessibilitySuffix = ", " +
                    this.itemView.context.getString(R.string.select_place_accessibility) +
                    ", " +
                    this.itemView.context.getString(R.string.booster_menu)
        }

        view.text = text
        view.contentDescription = text + accessibilitySuffix
    }

    /**
     * Acts only while locationEnabled is true and the global low_power setting reads 1, with 0
     * used when the setting is absent. The toast shows when the presenter's model does not skip
     * the warning, or when no place is given. A null context throws.
     */
    fun checkLowPower(procPlace: AlarmPlace?) {
        if (this.locationEnabled && 1 == Settings.Global.getInt(this.context!!.contentResolver, "low_power", 0)) {
            val addHost = this.detailHost
            if ((addHost != null && !(addHost as AddPresenterImpl).model.skipLowPowerWarning) || procPlace == null) {
                ActivityUtils.showToastFromResource(R.string.location_power_save_mode, this.context)
                this.locationEnabled = false
            }
        }
    }

    /**
     * Returns without changes when location is restricted and the condition is enabled. Otherwise
     * it enables the toggle and hint only while a condition exists. It then rewrites the texts for
     * PLACE or OCCASION, calls updateSummary, and ends with onConditionViewUpdated.
     */
    fun updateView() {
        val context = this.context
        if (!FeatureUtils.isLocationRestricted(context) || !this.callbacks.isConditionEnabled()) {
            val hasCondition = this.placeCondition != null || this.occasionCondition != null
            this.toggleLayout?.isEnabled = hasCondition
            this.hintText?.isEnabled = hasCondition
            this.callbacks.setConditionAvailable(hasCondition)

            val summarySubtitle = itemView.context.getString(R.string.top_panel_all_reminders)
            when (this.callbacks.getConditionType()) {
                AddContract.ConditionType.PLACE -> {
                    if (this.placeCondition != null) {
                        this.setTextWithDescription(this.summaryText, this.placeCondition!!.address, true)
                    }
                    // The range text comes from the stored slot times, with 0 used for a missing
                    // value. Without a place it falls back to the all-reminders string, which
                    // buildSummaryText drops in favour of the condition text.
                    val rangeText = if (this.placeCondition != null) {
                        ReminderDisplayUtils.getDayPeriodText(
                            itemView.context,
                            this.placeCondition?.duringOptionStartTime ?: 0L,
                            this.placeCondition?.duringOptionEndTime ?: 0L
                        )
                    } else summarySubtitle

                    this.setSummaryText(this.hintText, this.buildSummaryText(rangeText))
                    this.callbacks.onPlaceChanged(this.placeCondition)
                    this.updateSummary()
                }

                AddContract.ConditionType.OCCASION -> {
                    val rangeText = if (this.occasionCondition != null) {
                        ReminderDisplayUtils.getDayPeriodText(
                            itemView.context,
                            this.occasionCondition?.duringOptionStartTime ?: 0L,
                            this.occasionCondition?.duringOptionEndTime ?: 0L
                        )
                    } else summarySubtitle

                    this.setSummaryText(this.hintText, this.buildSummaryText(rangeText))
                    this.callbacks.onOccasionChanged(this.occasionCondition)
                    this.updateSummary()
                }
                else -> {}
            }

            this.summaryText?.setBackgroundResource(R.drawable.location_summary_background_touch_selector)

            if (context != null) {
                this.summaryText?.setTextColor(context.getColor(R.color.primary_color_m02))
            }

            // Hint visibility follows the enabled state set above, so the hint is gone whenever no
            // condition exists.
            if (this.hintText != null && this.hintText!!.isEnabled) {
                this.hintText?.setVisibility(View.VISIBLE)
            } else {
                this.hintText?.setVisibility(View.GONE)
            }

            this.callbacks.onConditionViewUpdated()
        }
    }

    /**
     * A collapsed row uses the list item minimum height, and an expanded row uses the header
     * height. Options and their container appear only when the row is expanded and the window is
     * in multi-window mode.
     */
    fun setExpanded(expanded: Boolean) {
        val context = this.context

        val minHeight = if (!expanded) {  context?.resources?.getDimensionPixelSize(R.dimen.new_list_item_min_height) ?: 0
        } else {
            context?.resources?.getDimensionPixelSize(R.dimen.expandable_area_header_height) ?: 0
        }

        this.headerLayout?.minimumHeight = minHeight

        this.spacerView?.setVisibility(if (expanded) View.VISIBLE else View.GONE)

        val showOptions = expanded && WindowUtils.isInMultiWindow(context)
        this.optionsContainer?.setVisibility(if (showOptions) View.VISIBLE else View.GONE)

        this.containerLayout?.setVisibility(if (showOptions) View.VISIBLE else View.GONE)

        collapsibleLayout?.let {
            Optional.ofNullable(it).ifPresent(
                NotifyRangeBlock(expanded)
            )
        }

        // The arrow flag is set 200 ms later, as in updateSummary.
        val arrowRunnable = SetFlagRunnable(this, expanded)
        this.itemView.postDelayed(arrowRunnable, 200L)

        // Location restriction overrides the visibility set above. When expanded, the header and
        // options are hidden. When collapsed, the summary shows the add-condition text and the
        // toggle is hidden.
        if (FeatureUtils.isLocationRestricted(context)) {
            if (expanded) {
                this.headerLayout?.visibility = View.GONE
                this.optionsContainer?.visibility = View.GONE
            } else {
                this.summaryText?.text = context?.getString(R.string.add_condition)
                this.toggleLayout?.visibility = View.GONE
            }

        }
    }

    /**
     * The row shows only when asked for, when the permission level is not 0, and when the carrier
     * is not Wi-Fi only. Levels 1 and 2 pick their own message, and any other non-zero level picks
     * the general one.
     */
    fun updatePermissionRow(bool: Boolean) {
        val context = this.itemView.context
        val shouldShow = bool &&
                LocationPermissionUtils.getLocationPermissionLevel(context) != 0 &&
                !FeatureUtils.isWifiOnlyCarrier()

        if (shouldShow) {
            when (LocationPermissionUtils.getLocationPermissionLevel(context)) {
                1 -> permissionText?.text =
                    this.itemView.context.getString(R.string.we_need_location_permission)
                2 -> permissionText?.text =
                    this.itemView.context.getString(R.string.location_background_permission_need)
                else -> permissionText?.text =
                    this.itemView.context.getString(R.string.location_permission_need)
            }

            // The listener is set only when the row is shown. Each tap asks the controller for
            // location permission.
            permissionButton?.setOnClickListener { this.callbacks.requestPlacePermission(ListCallback()) }
        }
        val permissionArg0 = this.permissionLayout

        ViewVisibility.setVisibleOrGone(permissionArg0, shouldShow)
    }

    /**
     * Outside multi-window mode this hides the options and container and clears the expanded place
     * state in the presenter's model. In multi-window mode it does nothing.
     */
    fun hideOptions() {
        val context = this.context
        val inMultiWindow = WindowUtils.isInMultiWindow(context)

        if (!inMultiWindow) {
            optionsContainer?.setVisibility(View.GONE)
            containerLayout?.setVisibility(View.GONE)
            if (this.detailHost != null) {
                (this.detailHost as AddPresenterImpl).model.expandedPlaceState = null
            }
        }
    }

    companion object {
        // Transition types; the second pair is used for presets other than the car
        @JvmField
        val transitionTypes: List<Int?> = Arrays.asList(1, 2, 1, 2)

        @JvmStatic
        fun transitionTypeAt(type: Int, isCar: Boolean): Int {
            if (type >= 0 && type < transitionTypes.size) {
                val value =
                    transitionTypes[if (!isCar) type + 2 else type]
                if (value != null) {
                    return value
                }
            }

            return 0
        }

        // Returns the text after the first ':' without surrounding whitespace
        @JvmStatic
        fun trimAfterColon(alarmText: String): String {
            // 58 is the character code for ':'. Text without a colon is returned whole.
            val colonIndex = alarmText.indexOf(58.toChar(), 0)
            if (colonIndex == -1) {
                return alarmText
            }
            val sb: String = alarmText.substring(colonIndex + 1)
            var len1 = sb.length - 1
            var trimmingEnd = false

            // Walks forward from the start while characters are <= ' ', which covers spaces and
            // control characters. It then walks back from the end. For example, "Home:  Main St "
            // yields "Main St", and "Home:" yields "".
            var i = 0
            while (i <= len1) {
                val isWhitespace = sb[if (!trimmingEnd) i else len1] <= ' '
                if (trimmingEnd) {
                    if (!isWhitespace) {
                        break
                    }

                    --len1
                } else if (isWhitespace) {
                    ++i
                } else {
                    trimmingEnd = true
                }
            }
            return sb.subSequence(i, len1 + 1).toString()
        }
    }
}
