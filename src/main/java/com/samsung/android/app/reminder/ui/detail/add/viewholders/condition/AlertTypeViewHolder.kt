/*
 * Shows and edits a reminder's alert type in one row of the add-reminder list. The bind methods
 * fill the value label from the reminder's alarm and set or remove tap handling. A tap goes
 * through ItemClickListener and showPopupDelayed to showPopup, which builds an AlertPopupWindow
 * from the cached alertType. A choice comes back through onOptionSelected, which writes the type
 * into the presenter's reminder alarm and marks the adapter changed. setExpanded hides or shows
 * the whole row and closes an open popup when the row collapses.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util4.AlarmUtils

import app.log2.AppLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder

class AlertTypeViewHolder(view: View) : BaseReminderViewHolder(view), ConditionViewOwner {
    /**
     * Last alert type shown or chosen, and 0 until a bind or a choice sets it; showPopup passes it
     * to createAlertPopup to pick the preselected popup entry.
     */
    var alertType: Int = 0
    var contentLayout: LinearLayout? = null
    var detailView: View? = null
    var valueView: TextView? = null
    var headerLayout: LinearLayout? = null
    var popupWindow: AlertPopupWindow? = null

    override fun bindContent(reminder: Reminder?) {
        contentLayout?.setOnClickListener(ItemClickListener(this))
        updateAlertTypeText(reminder)
    }

    override fun bindDisabled(reminder: Reminder?) {
        updateAlertTypeText(reminder)
        // setOnClickListener makes a view clickable again, so taps stay off only until a later
        // bind installs the listener.
        contentLayout?.isClickable = false
    }

    override fun bindPending(reminder: Reminder?) {
        updateAlertTypeText(reminder)
        contentLayout?.setOnClickListener(ItemClickListener(this))
    }


    /** The alert type row holds no checkable item. */
    override fun isCheckable(): Boolean = false
    override fun createCallbacks(): ConditionPopupMenu {
        return ConditionPopupMenu(
            this,
            itemView.context,
            R.string.screen_alert_type,
            R.string.event_alert_type_select
        )
    }

    /**
     * Leaves the label untouched when the reminder or its alarm is null, or when AlertTypeLabels
     * has no label for the type. A stored type of -1 is replaced with
     * AlarmUtils.getNotificationType(ctx) before the label is looked up.
     */
    fun updateAlertTypeText(reminder: Reminder?) {
        if (reminder?.alarm != null) {
            val alarm = reminder.alarm
            val type = alarm?.alertType ?: 0
            alertType = type
            val ctx = itemView.context
            alertType = if (ctx == null || type != -1) {
                type
            } else {
                AlarmUtils.getNotificationType(ctx)
            }

            AlertTypeLabels.getLabelRes(alertType)?.let {
                valueView?.apply {
                    setText(itemView.context.getString(it.toInt()))
                    contentDescription = itemView.context.getString(it.toInt()) +
                            " ," + itemView.context.getString(R.string.switch_tts_state_on)
                }
            }
        }
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE, and -2 is WRAP_CONTENT. The row takes its natural
     * height when z is true and zero height otherwise. It stays gone while the feature flag is on
     * or the row is on a presentation display, even when z is true.
     */
    fun setExpanded(z: Boolean) {
        val featureEnabled = FeatureUtils2.isFeatureEnabled()
        val newVisibility = if (featureEnabled || FeatureUtils2.isOnPresentationDisplay(itemView.context) || !z) {
            8
        } else {
            0
        }
        itemView.apply {
            visibility = newVisibility
            layoutParams = layoutParams.apply {
                height = if (z) {
                    -2
                } else {
                    0
                }
            }
        }
        headerLayout?.visibility = newVisibility
        contentLayout?.visibility = newVisibility
        detailView?.visibility = newVisibility

        if (!z) {
            popupWindow?.dismissPopup()
        }
    }

    override fun showPopup(context: Context?, view: View) {
        val valueText = valueView
        view.requestFocus()

        // A second tap while the popup is open closes it instead of opening a new one.
        if (popupWindow?.isShowing() == true) {
            AppLogger.logInfo(
                "AddConditionAlertTypeViewHolder",
                "mAlertPopupWindow dismiss"
            )
            popupWindow?.dismissPopup()
        } else {
            val popup = createAlertPopup(context, alertType, valueText)
            popupWindow = popup

            if (context != null && popup != null) {
                popup.show(context)
            }

            valueText?.clearFocus()
        }
    }

    override fun onOptionSelected(type: Int, label: String?) {
        val valueText = valueView
        valueText?.apply {
            setText(label)
            contentDescription = itemView.context.getString(R.string.alert_type_text) +
                    " ," + label
        }

        // If the presenter's reminder has no alarm, only the label and this field change, and the
        // model and the changed flag stay as they were.
        alertType = type
        val owner = adapter
        val alarmToUpdate: Alarm? = owner.presenter?.model?.reminder?.alarm

        if (alarmToUpdate != null) {
            alarmToUpdate.alertType = type
            val currentAlarm: Alarm? = owner.presenter?.model?.reminder?.alarm

            // The comparison is made before the alarm is stored back. Only when it reports equal
            // is the row from getPositionForType(17) refreshed.
            val isEqual = Alarm.isEqual(currentAlarm, alarmToUpdate)
            owner.presenter?.model?.reminder?.alarm = alarmToUpdate
            owner.isChanged = true

            if (isEqual) {
                owner.notifyItemChangedSafely(owner.getPositionForType(17))
            }
        }

        popupWindow?.dismissPopup()
        valueText?.requestFocus()
    }
}
