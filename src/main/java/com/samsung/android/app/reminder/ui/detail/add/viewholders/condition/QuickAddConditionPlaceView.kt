/*
 * Runs the place-or-occasion condition row of the quick add screen. At construction it builds a
 * ConditionViewHolder helper, and it keeps the chosen AlarmPlace or AlarmOccasion in that helper.
 * It also mirrors the choice into quickAdd, where setting one kind clears the other. Chip
 * summaries go to the AddPresenterImpl presenter after a short delay on the main thread. Location
 * permission counts as granted at level 0; any other level opens a permission dialog, which is
 * tracked in placeDialog so that dialogs do not stack.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.alarm.AccountUtils
import app.analytics.SamsungAnalyticsHelper
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.EmptyAlarm
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import app.device.DeviceFeature
import androidx.appcompat.app.AlertDialog
import app.reminder.subtitle.ReminderDisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log2.Logger2
import app.parking.location.NetworkUtils
import app.widget.category.PlaceUtils
import app.reminder.settings.ReminderUtils2
import app.list.category.ViewAnimationUtils
import java.util.Optional

class QuickAddConditionPlaceView(view: View) : BaseConditionViewHolder(view), ConditionController {

    /**
     * The permission dialog now on screen, or null. It is checked before a new dialog is shown and
     * cleared once permission is granted.
     */
    var placeDialog: AlertDialog? = null

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others; this scope runs the
     * delayed summary updates.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val titleView: TextView? = view.findViewById(R.id.di_condition_title)
    val descriptionView: TextView? = view.findViewById(R.id.auto_mode_description_text)
    val dialogContainer: ViewGroup? = view.findViewById(R.id.condition_detail_container)
    val chipContainer: LinearLayout? = view.findViewById(R.id.condition_scroll_container)
    val actionContainer: LinearLayout? = view.findViewById(R.id.action_container_place)
    val iconView: ImageView? = view.findViewById(R.id.condition_icon)

    /**
     * Built once per holder. It finds its views, wraps the option container as the menu container
     * and sets its accessibility text. If the place preset feature is off, it hides the detail and
     * option containers before its first updateView.
     */
    val helper = ConditionViewHolder(this.context, view, this).also {
        it.findViews()
        it.menuContainer = ConditionContainer(view.findViewById(R.id.condition_option_container), true, false)
        this.container = view.findViewById(R.id.condition_option_container)
        it.updateAccessibilityText()

        if (!PlaceUtils.isPlacePresetEnabled(this.context)) {
            this.dialogContainer?.visibility = View.GONE
            this.container?.visibility = View.GONE
        }

        it.updateView()
    }

    override fun applyDescriptionTextSize() {
        this.descriptionView?.let { descriptionView ->
            val margin = this.context?.resources?.getDimensionPixelSize(R.dimen.qs_chip_select_popup_margin_bottom) ?: 0
            ViewAnimationUtils.setBottomMargin(descriptionView, margin)
        }
    }

    override fun onAttachAction() {
        this.requestAddQuickAddConditionChipItem()
    }

    override fun onOccasionSelected(occasion: AlarmOccasion) {
        this.quickAdd?.setAlarmOccasion(occasion)
    }

    override fun updateChipText() {
        val resources = this.context?.resources
        val helper = this.helper

        // With no context or resources, timeTexts is null, so timeText and the summary's time part
        // are null as well.
        val timeTexts = if (this.context != null && resources != null) {
            resources.getStringArray(R.array.time_selection_title_texts)
        } else {
            null
        }

        // Indices 1 to 4 use the same array slot, and any other index falls back to slot 0. For
        // example, timeSlotIndex 3 gives timeTexts[3], while -1 or 7 gives timeTexts[0].
        val timeText = when (helper.timeSlotIndex) {
            1 -> timeTexts?.get(1)
            2 -> timeTexts?.get(2)
            3 -> timeTexts?.get(3)
            4 -> timeTexts?.get(4)
            else -> timeTexts?.get(0)
        }

        val summaryText = helper.buildSummaryText(timeText)
        // The visible text and the spoken description both get the summary. Focus moves to the
        // description view, then the chip item is refreshed.
        this.descriptionView?.apply {
            text = summaryText
            contentDescription = summaryText
        }?.requestFocus()
        this.requestAddQuickAddConditionChipItem()
    }

    override fun isPlaceEnabled() = true

    override fun requestLocationPermission(onGranted: Callback2) {
        val permission: Int = PermissionUtil.getLocationPermissionLevel(this.context)

        // Level 0 is the granted case; any other level needs a dialog.
        if (permission == 0) {
            Logger2.logInfo("QuickAddConditionPlaceView", "location granted")

            // Closes any open permission dialog before the callback runs, then clears the field
            // afterwards.
            if (placeDialog != null && (placeDialog as Dialog).isShowing) {
                placeDialog?.dismiss()
            }

            onGranted.onComplete()

            placeDialog = null
        } else if (this.context != null) {
            // A new dialog opens only if none is showing, so repeated requests do not stack
            // dialogs; this branch skips onGranted.
            if (placeDialog == null || !placeDialog!!.isShowing) {
                placeDialog = PermissionUtil.showPermissionDialog(this.context, permission, DeferredRunnable(this, 0), null)
            }
        }
    }

    override fun setChipEnabled(isEnabled: Boolean) {
        this.detailLayout?.isEnabled = isEnabled
        this.label?.isEnabled = isEnabled

        this.icon?.let { icon ->
            val tintRes = if (isEnabled) {
                R.color.select_view_icon_tint_color
            } else {
                R.color.select_view_icon_tint_disable_color
            }

            val tintList = ColorStateList.valueOf(itemView.context.getColor(tintRes))
            icon.imageTintList = tintList
        }

        this.updateVisibility()
    }

    override fun dismissEditMode() {
        val context = itemView
        val imm = context.context.getSystemService("input_method") as InputMethodManager

        // Focus is cleared only when the keyboard hide request succeeds.
        if (imm.hideSoftInputFromWindow(context.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)) {
            context.clearFocus()
        }

        (this.presenter as AddPresenterImpl?)?.model?.updateState = 0
        val helper = this.helper
        SamsungAnalyticsHelper.logEventWithIntValue(AppContextHolder.getContext(), R.string.screen_quick_reminder, R.string.event_quick_reminder_location_condition_widget, if (helper.active) 1 else 0)

        // There are three outcomes. If the condition is active and set up, the max-place message
        // shows and the condition is deactivated. If it is active but not yet set up, the car
        // permission flag is reset, location permission is checked again like
        // requestLocationPermission but with no callback, and low power is checked. If it is
        // inactive, only the analytics event above is logged.
        if (helper.active == true && helper.isSetupComplete) {
            (this.presenter as AddPresenterImpl?)?.showMaxPlaceMessage()
            helper.active = false
        } else if (helper.active == true) {
            helper.carPermissionRequested = false
            val locationPermission = PermissionUtil.getLocationPermissionLevel(this.context)

            if (locationPermission == 0) {
                Logger2.logInfo("QuickAddConditionPlaceView", "location granted")

                if (placeDialog != null && (placeDialog as Dialog).isShowing) {
                    placeDialog?.dismiss()
                }

                placeDialog = null
            } else if (this.context != null) {
                if (placeDialog == null || !placeDialog!!.isShowing) {
                    placeDialog = PermissionUtil.showPermissionDialog(this.context, locationPermission, DeferredRunnable(this, 0), null)
                }
            }

            // Runs whether or not permission was granted, with the place quickAdd holds; that
            // place may be null.
            helper.checkLowPower(this.quickAdd?.alarmPlace)
        }
    }

    /**
     * Stamps the alarm with this holder's reminder uuid and alert type, plus the helper's repeat
     * type and during-option times. It then stores the alarm by subtype in the helper and in
     * quickAdd, and clears the other subtype in quickAdd. Other Alarm subtypes are only stamped.
     */
    override fun applyAlarmToReminder(alarmPlaceOccasion: Alarm) {
        alarmPlaceOccasion.reminderUuid = this.uuid
        alarmPlaceOccasion.alertType = this.alertType

        val helper = this.helper
        alarmPlaceOccasion.repeatType = helper.repeatType
        alarmPlaceOccasion.duringOptionStartTime = helper.durationStartTime
        alarmPlaceOccasion.duringOptionEndTime = helper.durationEndTime

        when (alarmPlaceOccasion) {
            is AlarmPlace -> {
                helper.setPlace(alarmPlaceOccasion)
                this.quickAdd?.setAlarmPlace(alarmPlaceOccasion)
                this.quickAdd?.setAlarmOccasion(null)
            }
            is AlarmOccasion -> {
                helper.setOccasion(alarmPlaceOccasion)
                this.quickAdd?.setAlarmOccasion(alarmPlaceOccasion)
                this.quickAdd?.setAlarmPlace(null)
            }
        }

        // If either end of the during window is 0, the helper applies its current time slot
        // instead.
        if (helper.durationStartTime == 0L || helper.durationEndTime == 0L) {
            helper.applyTimeSlot(helper.timeSlotIndex)
        }
    }

    override fun getLayoutResId() = R.layout.quick_add_condition_place_view

    override fun setSelectedState(selected: Boolean) = Unit

    override fun getConditionType(): AddContract.ConditionType {
        return this.conditionType
    }

    override fun openPresetSettings() {
        val quickAdd = this.quickAdd

        if (quickAdd != null) {
            val host = quickAdd.fragment

            // Offline, only a network popup is shown. Online, the place preset settings open, and
            // the manual view is requested when the model's placePresetMode equals 1. Nothing
            // happens when quickAdd is null.
            if (!NetworkUtils.isConnected(host)) {
                NetworkUtils.showNetworkPopup(host, "8o8b82h22a")
            } else {
                val presenter = quickAdd.presenter
                val showManual = presenter != null && (presenter as AddPresenterImpl).model.placePresetMode == 1
                ReminderUtils2.openCustomPreset(host, "settings_place_preset", showManual, true)
            }
        }
    }

    override fun getConditionTypeCode() = this.alertType

    override fun setConditionType(conditionType: AddContract.ConditionType) {
        this.conditionType = conditionType
    }

    override fun getAlarm(): Alarm? {
        // Chooses by the condition type from the helper's callbacks object. Types other than PLACE
        // and OCCASION yield a new EmptyAlarm, not null, though the matching helper field may
        // itself be null.
        return when ((this.helper.callbacks as ConditionController).getConditionType()) {
            AddContract.ConditionType.PLACE -> this.helper.placeCondition
            AddContract.ConditionType.OCCASION -> this.helper.occasionCondition
            else -> EmptyAlarm()
        }
    }

    override fun shouldShowSection(): Boolean {
        // The section is hidden when the service check reports unavailable or when DeviceFeature
        // is supported. Otherwise it shows only if the helper holds a place or an occasion.
        return if (FeatureUtils2.isGoogleServiceUnavailable(this.context) || DeviceFeature.isSupported()) {
            false
        } else {
            this.helper.run {
                this.placeCondition != null || this.occasionCondition != null
            }
        }
    }

    override fun launchPlacePicker() {
        val quickAdd = this.quickAdd

        if (quickAdd != null) {
            val host = quickAdd.fragment

            // Online, starts the set-place activity with request code 20009. Offline, it starts
            // the sign-in intent from AccountUtils with request code 10002. Nothing happens when
            // quickAdd is null.
            if (NetworkUtils.isConnected(host)) {
                val intent = Intent("com.samsung.android.samsungaccount.action.SET_PLACE").putExtra("place_category", 1)
                ActivityLauncher.startActivityForResultSafely(host, intent, 20009)
            } else {
                ActivityLauncher.startActivityForResultSafely(host, AccountUtils.createSamsungSignInIntent(host), 10002)
            }
        }
    }

    override fun bindReminder(reminder: Reminder) {
        super.bindReminder(reminder)

        val presenter = this.presenter
        val helper = this.helper
        // The helper gets the presenter and popup handle before the during option is loaded. That
        // option comes from the reminder alarm matching the condition type, and other types load
        // nothing.
        helper.detailHost = presenter
        helper.conditionData = this.popupHandle

        when (this.conditionType) {
            AddContract.ConditionType.PLACE -> {
                helper.loadDuringOption(reminder.alarmPlace)
            }
            AddContract.ConditionType.OCCASION -> {
                helper.loadDuringOption(reminder.alarmOccasion)
            }
            else -> Unit
        }

        // The position is set from the alert type for every condition type.
        this.setPosition(this.alertType)
    }

    fun requestAddQuickAddConditionChipItem() {
        // If both a place and an occasion are held, the occasion text wins because it is assigned
        // last. With neither, or with no context, the chip text stays empty.
        var chipText = ""
        val place = this.helper.placeCondition

        if (place != null) {
            chipText = this.context?.let { context -> ReminderDisplayUtils.getPlaceTransitionWithTimeText(context, place) } ?: ""
        }

        val occasion = this.helper.occasionCondition
        if (occasion != null) {
            chipText = this.context?.let { context -> ReminderDisplayUtils.getOccasionWithTimeText(context, occasion) } ?: ""
        }

        // The presenter is read after the 50 ms delay, so the presenter present at that moment
        // gets the text; if it is null by then, the update is skipped.
        this.coroutineScope.launch {
            delay(50L)
            val presenter = this@QuickAddConditionPlaceView.presenter
            if (presenter != null) {
                (presenter as AddPresenterImpl).setSummaryText(2, chipText, "", "")
            }
        }
    }

    override fun setClickListeners() {
        // DismissConsumer runs on the transition popup only when the popup exists.
        Optional.ofNullable(this.helper.transitionPopup).ifPresent(DismissConsumer())
    }

    override fun onPlaceSelected(place: AlarmPlace) {
        this.quickAdd?.setAlarmPlace(place)
    }

    override fun notifyPlaceChanged() {
        val quickAdd = this.quickAdd

        // Asks the presenter to open the picker with the arguments 1 and false. Nothing happens if
        // quickAdd or its presenter is null.
        if (quickAdd != null) {
            val presenter = quickAdd.presenter

            if (presenter != null) {
                (presenter as AddPresenterImpl).openPickerByType(1, false)
            }
        }
    }

    override fun loadFromReminder(reminder: Reminder?) {
        this.helper.run {
            // The reminder's place takes priority over its occasion. With a null reminder or
            // neither alarm set, the helper keeps its current data and only refreshes the view.
            val alarms = reminder?.alarmPlace

            if (alarms != null) {
                this.setPlace(alarms)
            } else {
                val occasion = reminder?.alarmOccasion

                if (occasion != null) {
                    this.setOccasion(occasion)
                }
            }

            this.updateView()
        }
    }

    override fun resetCondition() {
        this.helper.run {
            // Passes -1 to updatePlaceData, then hides the option views.
            this.updatePlaceData(-1)
            this.hideOptions()
        }
    }

    override fun onReset() {
        // pressView runs on the title only when a place or occasion is set, so an empty row is
        // left alone.
        if (this.helper.placeCondition != null || this.helper.occasionCondition != null) {
            BaseConditionViewHolder.pressView(this.titleView)
        }
    }

    override fun onDialogAction(enteredAction: Int, checkedValue: String?) {
        // Ignores both arguments and stores -1 under the place preset key in quickAdd.
        this.quickAdd?.putIntValue(-1, "settings_place_preset")
    }
}
