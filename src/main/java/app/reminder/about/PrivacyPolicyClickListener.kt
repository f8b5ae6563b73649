/*
 * Opens a localized terms page when the view is clicked. TermsUrlBuilder adds query parameters to
 * a fixed base URI, and the resulting string goes into a VIEW intent started from the fragment.
 */
package app.reminder.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.log2.AppLogger
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderFragment

class PrivacyPolicyClickListener(@JvmField val fragment: AboutReminderFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val uri = Uri.parse(
            TermsUrlBuilder.buildLocalizedUrl(
                fragment.requireActivity(),
                Uri.parse("https://terms.example/links?key=consent.terms-and-conditions"),
                "TC"
            )
        )
        val intent = Intent("android.intent.action.VIEW", uri)
        try {
            // The event is logged before startActivity. So it is recorded even when no app handles
            // the intent and the catch below only logs the error.
            AnalyticsHelper.logEvent(fragment.context, 2131953255, 2131952339)
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logError("AboutReminderFragment", "handleClickedPrivacyPolicyButton : $e")
        }
    }
}
