/*
 * Tip page that fills the shared tip layout with three sample cards. The first two have only a
 * title. The third has a title, a subtitle built from a repeating alarm at 9:00 today, a shown
 * time of 15:40 today, and the repeat rule's display text as tips.
 */
package app.onboarding.tip

import android.view.View
import android.view.ViewGroup
import app.reminder.subtitle.AlarmTimeSubtitle
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity
import com.samsung.android.libcalendar.time.CalendarTime

class OnBoardingReminderTip(activity: OnBoardingTipActivity) :
    TipPageBase(activity) {
    private val hostActivity = activity
    override fun getTitleId(): Int {
        return 2131952877
    }

    override fun getDescriptionId(): Int {
        return 2131952873
    }

    override fun getLayoutId(): Int {
        return 2131559234
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        val taskView = view.findViewById<View>(2131363221) as ViewGroup
        val activity = hostActivity
        val task1 = activity.getString(2131952874)
        OnBoardingTipActivity.bindCardView(
            activity,
            taskView,
            task1
        )
        val taskView2 = view.findViewById<View>(2131363222) as ViewGroup
        val task2 = activity.getString(2131952875)
        OnBoardingTipActivity.bindCardView(
            activity,
            taskView2,
            task2
        )
        // Today's date with the clock set to 9:00:00; it serves both as the alarm time and as the
        // start passed to makeRRule.
        val eventTimeAfterCurrentTime =
            CalendarTime.now().setHour(9).setMinute(0).setSecond(0).timeInMillis
        val alarmTime = AlarmTime("", eventTimeAfterCurrentTime)
        // The rule from makeRRule is set on the alarm before the subtitle and the tips text below
        // are built from it.
        alarmTime.setRRuleAndRepeatType(
            AlarmTimeUtils.makeRRule(
                2,
                eventTimeAfterCurrentTime,
                16
            )
        )
        val timeAfterFirst =
            CalendarTime.now().setHour(15).setMinute(40).setSecond(0).timeInMillis
        val taskView3 = view.findViewById<View>(2131363223) as ViewGroup
        val task = activity.getString(2131952876)
        val base = AlarmTimeSubtitle(activity, alarmTime, false).getDisplayText()
        // tips falls back to an empty rule string when the alarm's rrule is null.
        OnBoardingTipActivity.bindCardView(
            activity,
            taskView3,
            task,
            subtitle = base,
            time = timeAfterFirst,
            tips = AlarmTimeUtils.getRRuleDisplayText(
            activity,
            alarmTime.rrule ?: "",
            alarmTime.alertTime)
        )
    }
}
