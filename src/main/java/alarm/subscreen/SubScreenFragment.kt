/*
 * Drives the alternate sub-screen alert layout, following the same lifecycle as
 * BloomSubScreenFragment but with fixed layout variant 7, the alt_sub_screen view IDs and fixed
 * analytics keys. onCreateView binds the views and starts the AlarmController on a first creation.
 * onReminderNameUpdated then fills the texts and wires the action, extra and dismiss listeners.
 * Alert outcomes go to the controller and then finish the hosting activity.
 */
package alarm.subscreen

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.analytics.SamsungAnalyticsHelper

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.model.type.Reminder

class SubScreenFragment : BaseSubScreenFragment(), ReminderSelectionListener {

    /**
     * Assigned only by setPresenter. While it is null, dismissAlarm and onAlertEscape return
     * early, and the other calls skip the controller but still finish the activity.
     */
    var alarmController: AlarmController? = null

    init {
        // The layout variant is fixed at 7 on every device.
        super.util = 7
    }

    override fun dismissAlarm() {
        if (alarmController == null) {
            return
        }
        alarmController!!.dismiss(requireContext())
    }

    override fun setBackgroundDrawable(drawable: Drawable?) {
        defaultBackground =
            requireContext().getDrawable(R.drawable.secondary_default_layered_background)
        backgroundDrawable = drawable
    }

    override fun getBackgroundResId(): Int = R.drawable.ccc_default_layered_background

    override fun onStopView() {
        // A visible action layout at stop time is logged under the alternate dismissed key; both
        // analytics keys here are fixed resource IDs.
        if (actionLayout?.visibility == View.VISIBLE) {
            SamsungAnalyticsHelper.logEventInternal(
                requireContext().applicationContext,
                R.string.active_alert_analytics_item_alt_sub_screen_key,
                R.string.alert_analytics_item_alt_dismissed_key,
                null,
                null
            )
        }
        super.onStopView()
    }

    override fun canDismiss(): Boolean {
        // Unlike the bloom variant, dismissal is allowed only when the state is nonzero. With no
        // controller the fallback 16 is nonzero, so the method returns true.
        return (alarmController?.alarmState ?: 16) != 0
    }

    override fun closeAlarm() {
        alarmController?.close(requireContext())
        requireActivity().finish()
    }

    override fun onAlertCompleted() {
        // Completion is logged under the alternate snoozed key before the controller completes the
        // alert.
        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            R.string.active_alert_analytics_item_alt_sub_screen_key,
            R.string.alert_analytics_item_alt_snoozed_key,
            null,
            null
        )
        alarmController?.complete(requireContext())
        requireActivity().finish()
    }

    override fun onAlertStopped() {
        alarmController?.stop(requireContext())
        requireActivity().finish()
    }

    /** The action and extra layouts both dismiss the alert and open the reminder's detail. */
    fun onButtonClicked() {
        alarmController?.openDetail(requireContext())
        requireActivity().finish()
    }

    override fun setPresenter(presenter: Any) {
        // The cast throws a ClassCastException for any presenter that is not an AlarmController.
        this.alarmController = presenter as AlarmController
    }

    override fun onReminderTypeSelected(reminderType: Int) {
        // Type 17 is the only type treated as a ringtone.
        isRingtone = reminderType == 17
    }

    override fun onReminderNameUpdated(reminder: Reminder?, subTitle: String?) {
        // A null reminder or title gives an empty title. The description is always the snooze
        // spoken-text string.
        title = reminder?.title ?: ""
        subtitle = subTitle
        description = getString(R.string.app_tts_snooze)
        // Hidden content replaces the title with the generic reminder string and blanks the
        // subtitle before the views are filled.
        if (alarmController?.isContentHidden(context) == true) {
            title = getString(R.string.reminder)
            subtitle = ""
        }
        subtitleView?.text = subtitle
        titleView?.text = title
        detailView?.text = description
        actionLayout?.setOnClickListener(SecondaryActionClickListener(this))
        extraLayout?.setOnClickListener(TertiaryActionClickListener(this))
        super.initCommonViews()
        dismissView?.setOnDismissListener(DismissFinishListener(this))
        // Only an explicit false hides the dismiss view; a null controller or flag leaves it
        // visible.
        dismissView?.visibility = if (alarmController?.dismissEnabled == false) View.INVISIBLE else View.VISIBLE
        iconView?.setImageResource(R.drawable.ic_samsung_reminder_icon)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the root, and the !! throws if it returns null. Missing IDs
        // leave their fields null.
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        headerLayout = root.findViewById(R.id.alt_sub_screen_header_layout)
        controlArea = root.findViewById(R.id.alt_sub_screen_control_area)
        actionLayout = root.findViewById(R.id.alt_sub_screen_action_layout)
        extraLayout = root.findViewById(R.id.alt_sub_screen_extra_layout)
        detailView = root.findViewById(R.id.alt_sub_screen_detail)
        root.findViewById<TextView>(R.id.alt_sub_screen_label)
        iconView = root.findViewById(R.id.alt_sub_screen_icon)
        subtitleView = root.findViewById(R.id.alt_sub_screen_subtitle)
        titleView = root.findViewById(R.id.alt_sub_screen_title)
        leftDismissView = root.findViewById(R.id.alt_sub_screen_left_dismiss)
        dismissView = root.findViewById(R.id.alt_sub_screen_dismiss)
        // The controller starts only on a first creation while the fragment is added.
        if (savedInstanceState == null && isAdded) {
            alarmController?.start()
        }
        return root
    }

    override fun onAlertEscape() {
        // alertPending is cleared first, even without a controller. SubScreenReceiver finishes the
        // activity whose uuid matches the one sent here.
        alertPending = false
        if (alarmController == null) {
            return
        }
        val context = requireContext()
        val intent = Intent()
        intent.action = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE"
        intent.putExtra("uuid", alarmController!!.uuid)
        AlarmUtils.sendLocalBroadcast(context, intent)
    }
}
