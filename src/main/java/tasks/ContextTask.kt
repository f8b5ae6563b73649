package tasks

import android.content.Context
import android.text.TextUtils
import app.legal.consent.CountryCodeProvider
import app.log2.AppLogger
import com.samsung.android.sdk.account.CountryPolicyServer
import java.util.Locale

/**
 * Background work run on its own thread with a context. Kind 1 (AboutReminderFragment, thread
 * "PECountryPolicy"): asks the account's country policy server for the service country. A code
 * found is cached with its save time, as a code read from the SIM is; with no server or no answer
 * the locale's country is used, as when the device is offline.
 */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) {
            return
        }
        val url = CountryPolicyServer.getPolicyUrl(context)
        val code = if (url == null) "" else CountryCodeProvider.fetchCountryCode(url)
        if (TextUtils.isEmpty(code)) {
            AppLogger.logInfo(CountryCodeProvider.TAG, "no country policy, use locale")
            CountryCodeProvider.countryCode = Locale.getDefault().isO3Country
            return
        }
        CountryCodeProvider.countryCode = code
        context.getSharedPreferences(CountryCodeProvider.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putLong("mcc_cache_save_time", System.currentTimeMillis())
            .apply()
        CountryCodeProvider.saveCountryCode(context, code)
    }
}
