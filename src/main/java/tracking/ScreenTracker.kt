package tracking

import analytics.AnalyticsEventBuilder
import android.content.Context
import app.analytics.SamsungAnalyticsHelper
import app.log2.Logger2

/**
 * Sends a screen-view log (only the screen name, no event) through the shared Samsung Analytics
 * tracker, the way SamsungAnalyticsHelper sends its event logs.
 */
object ScreenTracker {
    /**
     * [screenRes] is the string resource holding the screen name (see [screen.ScreenIds]). The
     * flag is passed by the main list as false; it is accepted and not used here.
     */
    @JvmStatic
    fun track(context: Context, screenRes: Int, flag: Boolean) {
        SamsungAnalyticsHelper.init(context)
        val tracker = SamsungAnalyticsHelper.tracker
        if (tracker == null) {
            Logger2.error("AnalyticsLogger", "isUnavailable now $context")
            return
        }
        val builder = AnalyticsEventBuilder().setScreenView(context.getString(screenRes))
        tracker.sendLog(builder.build())
    }
}
