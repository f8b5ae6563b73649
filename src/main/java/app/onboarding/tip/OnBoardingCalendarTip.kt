/*
 * Tip page that fills the shared tip layout with two sample cards. One has a title and a subtitle
 * from string resources. The other has a title, an alarm time subtitle for today at 16:00 and an
 * address, and the third card slot is hidden.
 */
package app.onboarding.tip

import android.view.View
import android.view.ViewGroup
import app.reminder.subtitle.AlarmTimeSubtitle
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity
import com.samsung.android.libcalendar.time.CalendarTime

class OnBoardingCalendarTip(activity: OnBoardingTipActivity) :
    TipPageBase(activity) {
    private val hostActivity = activity
    override fun getTitleId(): Int {
        return 2131952884
    }

    override fun getDescriptionId(): Int {
        return 2131952878
    }

    override fun getLayoutId(): Int {
        return 2131559234
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        val taskView = view.findViewById<View>(2131363221) as ViewGroup
        OnBoardingTipActivity.bindCardView(
            hostActivity,
            taskView,
            hostActivity.getString(2131952879),
            hostActivity.getString(2131952881)
        )
        // The alarm takes the current day with the hour set to 16 and the minutes and seconds set
        // to 0, so the subtitle shows that clock time whatever hour the page opens.
        val alarmTime = AlarmTime(
            "",
            CalendarTime.now().setHour(16).setMinute(0).setSecond(0).timeInMillis
        )
        val taskView2 = view.findViewById<View>(2131363222) as ViewGroup
        val activity2 = hostActivity
        OnBoardingTipActivity.bindCardView(
            activity2,
            taskView2,
            activity2.getString(2131952882),
            AlarmTimeSubtitle(activity2, alarmTime, false).getDisplayText(),
            address = activity2.getString(2131952883)
        )
        // OnBoardingReminderTip uses this third card slot of the same layout; this page hides it.
        ViewUtils.setVisible(view.findViewById<View>(
            2131363223
        ), false)
    }
}
