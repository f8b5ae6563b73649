/*
 * Alarm screen variant whose layout comes from the shared layoutVariant flag. Variant 1 and the
 * other layout bind the same views but log under different analytics screen and event ids, and
 * variant 1 can turn the view upside down under a cover. It keeps AlarmFragment's presenter flow
 * but replaces the analytics for dismiss, stop and snooze. It stops the alarm sound through
 * ringtoneHolder before showing messages with showMessage instead of finishing, and it turns the
 * dialer, dismiss tap and onFinish into no-ops.
 */
package alarm

import com.samsung.android.app.reminder.R

import android.text.Layout
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView

import app.analytics.SamsungAnalyticsHelper
import app.calendar.notify.DateNotifyUtils
import app.ui.CoverController

class RingtoneAlarmFragment : AlarmFragment() {

    companion object {
        /**
         * Static and shared by every instance; it also replaces the device type passed to
         * getLayoutId.
         */
        @JvmField
        var layoutVariant: Int = 0
    }

    /**
     * Set in onViewCreated and used as the analytics screen id for dismiss, stop and snooze.
     */
    var titleResId: Int = 0

    override fun setupDismissView() {
        super.setupDismissView()
        // The layout must supply a CircleDismissView, or the cast throws. circleText is bound in
        // onViewCreated.
        val circleDismissView = dismissView as CircleDismissView
        circleDismissView.setCircleTextView(circleText)
    }

    override fun onDismissViewAttached(dismissView: CircleDismissView) {
        // no-op
    }

    override fun onViewCreated(view: View) {
        super<AlarmFragment>.onViewCreated(view)
        // Both branches bind the same view ids; only variant 1 sets the full title id and may
        // rotate the view.
        if (layoutVariant == 1) {
            titleResId = R.string.event_fullscreen_sound_full
            mainLayout = view.findViewById<ConstraintLayout>(R.id.main_layer)
            timeText = view.findViewById<TextView>(R.id.time_text)
            backgroundImage = view.findViewById<ImageView>(R.id.background_image)

            if (settings != null) {
                val context = requireContext()
                if (!CoverController.isTextDirectionNormal(context)) {
                    // Turns the whole view upside down when a cover controller exists and the text
                    // direction is not normal.
                    view.rotation = 180.0f
                }
            }

            descriptionText = view.findViewById<TextView>(R.id.descriptionText)
            circleText = view.findViewById<TextView>(R.id.view_dismiss_cross)
        } else {
            titleResId = R.string.event_fullscreen_sound
            mainLayout = view.findViewById<ConstraintLayout>(R.id.main_layer)
            timeText = view.findViewById<TextView>(R.id.time_text)
            backgroundImage = view.findViewById<ImageView>(R.id.background_image)
            descriptionText = view.findViewById<TextView>(R.id.descriptionText)
            circleText = view.findViewById<TextView>(R.id.view_dismiss_cross)
        }

        backgroundImage?.setImageResource(R.drawable.background)
    }

    override fun onDragStateChanged(show: Boolean) {
        super.onDragStateChanged(show)
        // Hides the stop button while the dismiss circle is being dragged and shows it again
        // afterwards.
        val value = if (show) View.INVISIBLE else View.VISIBLE
        stopButton?.visibility = value
    }

    override fun dismissAlarm() {
        val id = titleResId
        // Variant 1 logs the dismiss event; the other layout logs the snooze-description event.
        val eventId = if (layoutVariant == 1) {
            R.string.event_descrip_dismiss
        } else {
            R.string.event_descrip_snooze
        }

        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            id,
            eventId,
            null,
            null
        )
        presenter?.complete()
    }

    override fun onSnoozed() {
        if (ringtoneHolder != null) {
            val activity = ringtoneHolder!!.activity
            activity.stopAlarmSound()
        }

        // Falls back to 15 minutes without a presenter, which is 900000 ms before formatting.
        // Unlike the base class, this does not finish the activity.
        val snoozeMinutes = presenter?.snoozeMinutes ?: 15
        val snoozeLabel =
            DateNotifyUtils.formatTimeOffset(context, snoozeMinutes.toLong() * 60 * 1000)
        val message = getString(R.string.individual_snooze_setted, snoozeLabel)
        showMessage(message)
    }

    override fun stopAlarm() {
        val resId = titleResId
        val eventId = if (layoutVariant == 1) {
            R.string.event_descrip_stop
        } else {
            R.string.event_descrip_snooze_above_oreo
        }

        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            resId,
            eventId,
            null,
            null
        )
        presenter?.dismissAlarm()
    }

    override fun isEllipsized(tv: Layout?, line: Int): Boolean {
        // Always reports the title as not ellipsized, whatever layout or line is given.
        return false
    }

    override fun showDialerScreen() {
        // no-op
    }

    /**
     * Ignores who and puts the text in the description view. When the presenter needs the full
     * screen, it also executes the presenter with true.
     */
    override fun setSubtitle(who: Int, title: String?) {
        descriptionText?.text = title
        val p = presenter
        if (p != null && p.fullScreenRequired) {
            p.execute(true)
        }
    }

    /**
     * Sets only the trimmed title, without the activity title, the click listener or the layout
     * adjuster used by the base class.
     */
    override fun showTitle(reminder: Reminder?) {
        val title = reminder?.title ?: ""
        // trims every leading and trailing character up to and including a space
        val trimmed = title.trim { it <= ' ' }
        titleText?.text = trimmed
    }

    override fun snooze() {
        val resId = titleResId
        val eventId = if (layoutVariant == 1) {
            R.string.event_descrip_snooze_1
        } else {
            R.string.event_descrip_snooze_above_oreo_snooze
        }

        SamsungAnalyticsHelper.logEventInternal(
            requireContext().applicationContext,
            resId,
            eventId,
            null,
            null
        )
        // Unlike the base class, every presenter access here is null-safe, so a missing presenter
        // only logs the event.
        presenter?.snoozeMinutes = snoozeCount
        presenter?.execute(true)
        if (presenter?.snoozing == true) onSnoozed()
    }

    override fun onDismissClicked() {
        // no-op
    }

    override fun onReminderUpdated(reminder: Reminder?) {
        // Stops the sound through the holder's activity before the completion message is shown.
        if (ringtoneHolder != null) {
            val activity = ringtoneHolder!!.activity
            activity.stopAlarmSound()
        }

        val message = getString(R.string.reminder_complete_transfer)
        showMessage(message)
    }

    override fun onFinish() {
        // no-op
    }

    override fun getLayoutId(deviceType: Int): Int {
        val type = layoutVariant
        // The deviceType argument is ignored; the layout always follows layoutVariant.
        return super.getLayoutId(type)
    }

    override fun onStopAction() {
        // Dismisses directly, without logging an analytics event.
        presenter?.dismissAlarm()
    }

    /**
     * The base onInitViews is not called, so the stop, dismiss and snooze views are bound here
     * before setClickListeners runs.
     */
    override fun onInitViews(view: View) {
        stopButton = view.findViewById<View>(R.id.stop_btn)
        dismissView = view.findViewById<View>(R.id.dismiss)

        val snoozeBtn = view.findViewById<Button>(R.id.snooze_btn)
        // This screen snoozes with its own button in place of the alert's.
        snoozeButton?.visibility = View.GONE
        snoozeButton = snoozeBtn

        val btn = snoozeButton
        if (btn != null) {
            val p = presenter
            // The button stays visible without a presenter and becomes INVISIBLE only when snooze
            // is disabled.
            val visibility = if (p != null && !p.snoozeEnabled) View.INVISIBLE else View.VISIBLE
            btn.visibility = visibility
        }

        snoozeButton?.setText(R.string.reminder_snooze_text)

        // stop_btn must be a Button, or the cast throws.
        val stopBtn = stopButton as Button
        stopBtn.setText(R.string.stop_btn_text)

        setClickListeners()
    }
}
