/*
 * Base row for choosing an alert type in the add and quick-add screens. It binds a reminder's
 * alarm, shows the chosen type in a label, and opens a popup of alert types. alertType starts from
 * the device notification type, is replaced by the bound alarm's type in bindReminder, and is
 * changed by setPosition or onOptionSelected. showPopup builds the popup from the current
 * alertType, and the popup's choice comes back through onOptionSelected. That method writes the
 * type into the label, the subclass alarm and any quick-add reminder. Subclasses supply the alarm,
 * the reset and whether the section shows.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.util4.AlarmUtils
import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cards.CardBundle
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragmentAddViewImpl
import app.log2.DesktopModeUtils
import app.log2.Logger2

abstract class BaseConditionViewHolder(
    view: View
) : BaseViewHolder(view), ConditionViewOwner {

    companion object {
        @JvmStatic
        fun pressView(target: View?) {
            target?.let {
                it.isPressed = true
                val delay = ViewConfiguration.getTapTimeout().toLong()
                it.postDelayed(SwitchRunnable(it, 0), delay)
            }
        }
    }

    val detailLayout: LinearLayout? = view.findViewById(R.id.alarm_config_alert_layout)
    val label: TextView? = view.findViewById(R.id.quick_add_alarm_alert_textview)
    val contentLayout: LinearLayout? = view.findViewById(R.id.space_layout)
    val icon: ImageView? = view.findViewById(R.id.left_icon_view)
    val divider: View? = view.findViewById(R.id.alarm_split_line)

    @JvmField var context: Context?
    @JvmField var popupWindow: AlertPopupWindow? = null
    @JvmField var popupHandle: CardBundle? = null

    /**
     * Holds -1 only until init runs, which replaces it with the device notification type.
     */
    @JvmField var alertType: Int = -1
    @JvmField var container: ViewGroup? = null
    @JvmField var conditionType: AddContract.ConditionType = AddContract.ConditionType.NO_ALERT
    /**
     * Holds the bound reminder's uuid once bindReminder has run.
     */
    @JvmField var uuid: String? = ""

    init {
        context = view.getContext()
        alertType = AlarmUtils.getNotificationType(context)

        val arrow = view.findViewById<LinearLayout>(R.id.layout_alarm)
        // The label gets a role description from condition_title so accessibility services
        // announce it as a condition.
        val desc = context?.getString(R.string.condition_title) ?: ""
        AccessibilityUtils2.setRoleDescription(label, desc)
    }

    override fun bindReminder(reminder: Reminder) {
        uuid = reminder.uuid
        val alarm = reminder.alarm
        // A reminder without an alarm keeps the alertType already held, for example the device
        // default set in init.
        alertType = if (alarm != null) alarm.alertType else alertType

        val quick = itemView.findViewById<View>(R.id.quick_add_alarm_layout)
        // In desktop mode the quick-add row gets a fixed height from resources; with no context
        // the height becomes 0.
        if (quick != null && DesktopModeUtils.isInDesktopMode(context)) {
            val lp = quick.getLayoutParams()
            val height = context?.getResources()?.getDimensionPixelOffset(R.dimen.desktop_quick_add_Item_dialog_layout_height) ?: 0
            lp.height = height
            quick.setLayoutParams(lp)
        }
        // A new CardBundle owned by this holder is made on every bind.
        popupHandle = CardBundle(0).apply { owner = this@BaseConditionViewHolder }
    }

    fun setPosition(position: Int) {
        // A position of -1 means no explicit choice, so the device notification type is used; any
        // other value is stored as is. The label is looked up by position and stays unchanged when
        // getLabelRes returns null.
        if (position == -1 && context != null) {
            alertType = AlarmUtils.getNotificationType(context)
        } else {
            alertType = position
        }
        AlertTypeLabels.getLabelRes(position)?.let {
            val resId = it.toInt()
            label?.setText(itemView.getContext().getString(resId))
            if (label != null) {
                val base = context?.getString(resId)
                val unselected = context?.getString(R.string.accessibility_not_selected)
                // The content description reads the label text followed by the not-selected
                // phrase, joined by " ,".
                label.setContentDescription("$base ,$unselected")
            }
        }
    }

    fun updateVisibility() {
        // The detail layout and the divider share one rule. They are visible only when the feature
        // flag is off, the view is not on a presentation display, and the subclass says the
        // section should show; otherwise they are GONE.
        detailLayout?.setVisibility(
            if (!FeatureUtils2.isFeatureEnabled() &&
                !FeatureUtils2.isOnPresentationDisplay(itemView.getContext()) &&
                shouldShowSection()
            ) View.VISIBLE else View.GONE
        )
        divider?.setVisibility(
            if (!FeatureUtils2.isFeatureEnabled() &&
                !FeatureUtils2.isOnPresentationDisplay(itemView.getContext()) &&
                shouldShowSection()
            ) View.VISIBLE else View.GONE
        )
    }

    abstract fun onReset()

    abstract fun getAlarm(): Alarm?

    abstract fun shouldShowSection(): Boolean

    final override fun createCallbacks(): ConditionPopupMenu {
        // Place conditions get the place text; every other condition type gets the task text.
        val textRes = if (conditionType == AddContract.ConditionType.PLACE) R.string.alarm_condition_place else R.string.alarm_type_popup_menu_contents_for_task
        return ConditionPopupMenu(this, itemView.context, R.string.alert_type_popup_menu_item, textRes)
    }

    final override fun showPopup(context: Context?, anchor: View) {
        anchor.requestFocus()
        // A popup that is already showing is dismissed first, so at most one is open; the new one
        // is built from the current alertType.
        if (popupWindow != null && popupWindow!!.isShowing()) {
            Logger2.logInfo("QuickAddBaseConditionView", "mAlertPopupWindow dismiss")
            popupWindow?.dismissPopup()
        }
        popupWindow = createAlertPopup(context, alertType, label)
        // The popup is shown only when a context is given.
        if (context != null && popupWindow != null) {
            popupWindow?.show(context)
        }
        label?.clearFocus()
    }

    final override fun onOptionSelected(type: Int, title: String?) {
        label?.setText(title)
        if (label != null) {
            val base = context?.getString(R.string.alert_type_title)
            label.setContentDescription("$base ,$title")
        }
        // The type goes to the subclass alarm when there is one, and always to alertType.
        if (getAlarm() != null) {
            getAlarm()?.alertType = type
        }
        alertType = type

        val quick = quickAdd
        // In quick add, the reminder's alarm gets the type too and is written back to the model,
        // then the host shows its loading state; with no alarm nothing there changes.
        if (quick != null) {
            val alarm = quick.addView?.let { it.model.reminder }?.alarm

            if (alarm != null) {
                alarm.alertType = type
                quick.addView?.let { it.model.reminder?.alarm = alarm }
                val bottom = quick.host
                bottom.showLoading()
            }
        }

        // Focus returns to the label after the popup closes.
        popupWindow?.dismissPopup()
        label?.requestFocus()
    }
}
