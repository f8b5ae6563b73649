/*
 * Holds the quick-add sheet's chosen alarm conditions and group, and writes each change into the
 * presenter's reminder model. The setters record time, dates, place or occasion, track which kind
 * was set last, and refresh the host's current condition holder. confirmAndApply checks the
 * reminder against the target group type. It may ask the user in a dialog before calling
 * applyGroup, which updates the model and tells the presenter when the group type changed. The
 * presenter always comes from the host, so these calls do nothing to the model while the host has
 * none.
 */
package com.samsung.android.app.reminder.ui.quickadd

import ui.addreminder.AddReminderListener as AddPresenter
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.ui.detail.add.ActionCallback
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.DismissDialogClickListener
import com.samsung.android.app.reminder.ui.detail.add.DismissOnClickListener
import com.samsung.android.app.reminder.ui.detail.add.QuickAddCancelClickListener
import com.samsung.android.app.reminder.ui.detail.add.QuickAddOkClickListener
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import androidx.appcompat.app.AlertDialog

class QuickAddConditions(
    val fragment: FragmentActivity,
    val host: QuickAddBottomSheetFragmentAddViewImpl
) {
    var selectedGroupType = 0
    var addView: AddPresenterImpl? = null

    @JvmField
    var alarmPlace: AlarmPlace? = null
    @JvmField
    var alarmOccasion: AlarmOccasion? = null
    var pendingExtras = HashMap<Int, Boolean>(2)

    /**
     * Per-key integer store. Keys never stored read back as -1 through getIntValue.
     */
    val intValueMap = HashMap<String?, Int?>()
    /**
     * timeCondition follows the time-based choice (TIME, DATES or NO_ALERT). lastCondition follows
     * the location-like choice (PLACE or OCCASION), so both can be set at once.
     */
    var timeCondition: AddContract.ConditionType = AddContract.ConditionType.NO_ALERT
    var lastCondition: AddContract.ConditionType = AddContract.ConditionType.NO_ALERT

    /**
     * A null time resets timeCondition to NO_ALERT without refreshing the holder view, while a
     * non-null one sets TIME and refreshes it.
     */
    fun setAlarmTime(alarmTime: AlarmTime?) {
        addView?.model?.reminder?.alarmTime = alarmTime
        if (alarmTime != null) {
            timeCondition = AddContract.ConditionType.TIME
            host.conditionHolder?.currentHolder?.updateView()
        } else {
            timeCondition = AddContract.ConditionType.NO_ALERT
        }
    }

    /**
     * Clearing with null updates the field and model but leaves lastCondition as it was.
     */
    fun setAlarmPlace(alarmPlace: AlarmPlace?) {
        this.alarmPlace = alarmPlace
        addView?.model?.reminder?.let { it.alarmPlace = alarmPlace }
        if (alarmPlace != null) {
            lastCondition = AddContract.ConditionType.PLACE
            host.conditionHolder?.currentHolder?.updateView()
        }
    }

    fun setAlarmOccasion(alarmOccasion: AlarmOccasion?) {
        this.alarmOccasion = alarmOccasion
        addView?.model?.reminder?.let { it.alarmOccasion = alarmOccasion }
        if (alarmOccasion != null) {
            lastCondition = AddContract.ConditionType.OCCASION
            host.conditionHolder?.currentHolder?.updateView()
        }
    }

    /**
     * A null dates value clears the model's dates but keeps timeCondition unchanged.
     */
    fun setDates(dates: Dates?) {
        addView?.model?.reminder?.let { it.dates = dates }
        if (dates != null) {
            timeCondition = AddContract.ConditionType.DATES
            host.conditionHolder?.currentHolder?.updateView()
        }
    }

    /**
     * For group type 2, it checks whether the reminder repeats or has attachments before moving
     * it. For type 1 it checks for a set occasion. Any other case applies the group at once and
     * then runs the callback. The callback must be non-null on the direct path. On a dialog path
     * it is passed into the commit or dismiss callback for the Save button.
     */
    fun confirmAndApply(groupId: String?, spaceId: String?, groupType: Int, callback: ActionCallback?) {
        if (groupType == 2) {
            val addPresenter = getPresenter()
            var categoryCode = 0
            if (addPresenter != null) {
                val presenterImpl = addPresenter as AddPresenterImpl
                val reminder = presenterImpl.model.reminder
                if (reminder != null) {
                    // A repeat counts if either the alarm time or the dates carry a non-empty
                    // rrule. For example, a dates rrule plus one attached file gives categoryCode
                    // 3.
                    val hasRecurrence = (reminder.alarmTime?.rrule?.isNotEmpty() == true) ||
                            (reminder.dates?.rrule?.isNotEmpty() == true)
                    val hasAttachments = reminder.attachedFileList?.isNotEmpty() == true
                    
                    categoryCode = when {
                        hasRecurrence && hasAttachments -> 3 // Both
                        hasRecurrence -> 1 // Repeat
                        hasAttachments -> 2 // Attachment
                        else -> 0 // Neither
                    }
                }
            }

            // Nothing to warn about: with no presenter or no reminder, categoryCode stays 0 and
            // this path also runs.
            if (categoryCode <= 0) {
                applyGroup(groupType, groupId, spaceId)
                callback!!.onAction()
                return
            }

            // With no presenter, or no fragment context, the method returns without applying the
            // group or calling back.
            val dialogPresenter = getPresenter()
            if (dialogPresenter != null) {
                val commitCallback = ConditionCommitCallback(this, groupId, spaceId, groupType, callback)
                val addView = (dialogPresenter as AddPresenterImpl).addView as AddViewImpl
                val ctx = addView.fragment.context ?: return
                
                val message = when (categoryCode) {
                    2 -> ctx.getString(R.string.attachment_in_canvas_view_msg)
                    3 -> ctx.getString(2131953574)
                    else -> ctx.getString(R.string.add_repeat_attachment_by_category_message)
                }

                val builder = AlertDialog.Builder(ctx, R.style.style_dialog_alert)
                builder.setTitle(R.string.add_or_save_edit)
                builder.setMessage(message)
                builder.setNegativeButton(R.string.text_cancel, DismissDialogClickListener())
                builder.setPositiveButton(R.string.save, QuickAddOkClickListener(commitCallback))
                val dialog = builder.create()
                dialog.show()
                return
            }
        } else {
            // Only moving to type 1 while an occasion is set needs confirmation. applyGroup then
            // clears that occasion.
            if (groupType != 1 || alarmOccasion == null) {
                applyGroup(groupType, groupId, spaceId)
                callback!!.onAction()
                return
            }
            
            val addPresenter = getPresenter()
            if (addPresenter != null) {
                val dismissCallback = ConditionDismissCallback(this, groupId, spaceId, groupType, callback)
                val addView = (addPresenter as AddPresenterImpl).addView as AddViewImpl
                val ctx = addView.fragment.context ?: return
                val builder = AlertDialog.Builder(ctx, R.style.style_dialog_alert)
                builder.setTitle(R.string.option_category_home)
                builder.setMessage(R.string.append_arrive)
                builder.setNegativeButton(R.string.text_cancel, DismissOnClickListener())
                builder.setPositiveButton(R.string.save, QuickAddCancelClickListener(dismissCallback))
                val dialog = builder.create()
                dialog.show()
                return
            }
        }
    }

    /**
     * Reads the old group type before writing the new one so changeGroupType gets both. For
     * example, moving from 0 to 2 calls changeGroupType(0, 2).
     */
    fun applyGroup(groupType: Int, groupId: String?, spaceId: String?) {
        val oldGroupType = addView?.model?.reminder?.let { it.groupType } ?: 0
        // A negative type leaves the reminder's type unchanged but still goes to setGroupInfo and
        // the change check below.
        if (groupType >= 0) {
            addView?.model?.reminder?.let { it.groupType = groupType }
        }
        // The occasion is cleared in this object and in the model, so the Save path from
        // confirmAndApply ends with no occasion.
        if (groupType == 1 && alarmOccasion != null) {
            alarmOccasion = null
            lastCondition = AddContract.ConditionType.NO_ALERT
            addView?.model?.reminder?.let { it.alarmOccasion = null }
            
            val presenter = getPresenter()
            if (presenter != null) {
                (presenter as AddPresenterImpl).addView.setStep(2)
            }
        }
        // Empty ids keep the reminder's earlier ids, though setGroupInfo below still receives the
        // values passed in.
        if (!TextUtils.isEmpty(groupId)) {
            addView?.model?.reminder?.let { it.groupId = groupId }
        }
        if (!TextUtils.isEmpty(spaceId)) {
            addView?.model?.reminder?.let { it.spaceId = spaceId }
        }
        
        val presenter = getPresenter()
        if (presenter != null) {
            (presenter as AddPresenterImpl).model.setGroupInfo(groupType, groupId, spaceId)
        }
        
        if (oldGroupType != groupType) {
            val loadPresenter = getPresenter()
            if (loadPresenter != null) {
                (loadPresenter as AddPresenterImpl).changeGroupType(oldGroupType, groupType)
            }
        }
    }

    fun getPresenter(): AddPresenter? {
        return host.presenter
    }

    fun putIntValue(value: Int, key: String) {
        intValueMap[key] = value
    }

    fun getIntValue(key: String): Int {
        return intValueMap.getOrDefault(key, -1)!!
    }
}
