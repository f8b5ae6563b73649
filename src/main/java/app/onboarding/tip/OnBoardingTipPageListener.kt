/*
 * Tracks the selected tip page. Moving forward sends an analytics event, and each selection posts
 * the done button's label, with one string for the last page and another for earlier pages.
 */
package app.onboarding.tip

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.log2.AppLogger
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity

class OnBoardingTipPageListener(private val activity: OnBoardingTipActivity) : PageChangeCallback() {
    var lastPosition = 0
    override fun onPageSelected(i: Int) {
        if (i > lastPosition) {
            AnalyticsHelper.sendEvent(activity.applicationContext, 2131953275, 2131952250, null, null)
        }
        AppLogger.logInfo(
            "OnBoardingTipActivity",
            "onPageSelected $i"
        )
        var defResId = 2131953641
        // With three pages, positions 0 and 1 get 2131951946 and position 2 gets 2131953641.
        if (i + 1 < activity.tipPages.size) {
            defResId = 2131951946
        }
        activity.done.post(TextOrSplitRunnable(0, activity.getString(defResId), activity))
        lastPosition = i
    }
}
