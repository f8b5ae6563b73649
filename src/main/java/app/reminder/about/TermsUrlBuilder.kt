/*
 * Appends appKey, applicationRegion, locale, type and darkMode query parameters to the given URI
 * and returns it as a string. The region is read from the shared CountryCodeProvider.countryCode.
 */
package app.reminder.about

import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.legal.consent.CountryCodeProvider
import java.util.Locale

object TermsUrlBuilder {
    @JvmStatic
    fun buildLocalizedUrl(context: FragmentActivity, uri: Uri, type: String): String {
        val languageTag = Locale.getDefault().toLanguageTag().takeIf { it.length > 0 } ?: ""
        val builder = uri.buildUpon().appendQueryParameter("appKey", "YOUR_APP_KEY")
        // A null or empty country code is overwritten with "glb" in the shared provider, so later
        // readers also see that value.
        if (TextUtils.isEmpty(CountryCodeProvider.countryCode)) {
            CountryCodeProvider.countryCode = "glb"
        }
        // darkMode is "true" only when the night-mode bits equal UI_MODE_NIGHT_YES, so an
        // undefined night mode yields "false".
        return builder.appendQueryParameter("applicationRegion", CountryCodeProvider.countryCode)
            .appendQueryParameter("locale", languageTag)
            .appendQueryParameter("type", type)
            .appendQueryParameter(
                "darkMode",
                ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES).toString()
            )
            .build()
            .toString()
    }
}
