package welnetix.reminder.handler

import android.os.Bundle
import java.util.Locale

/**
 * What the assistant request bundle says about the request itself, beside its "params" map: the
 * locale the request was spoken in and the task the launched screen should open over.
 */
class WelnetixRequestInfo(
    @JvmField val locale: String?,
    @JvmField val launchOverTarget: Int?,
) {
    companion object {
        const val KEY_LOCALE = "locale"
        const val KEY_LAUNCH_OVER_TARGET = "launchOverTarget"

        /** Reads the request info; a request without a locale is taken in the device's locale. */
        @JvmStatic
        fun from(bundle: Bundle): WelnetixRequestInfo {
            val locale = bundle.getString(KEY_LOCALE) ?: Locale.getDefault().toLanguageTag()
            val target = if (bundle.containsKey(KEY_LAUNCH_OVER_TARGET)) bundle.getInt(KEY_LAUNCH_OVER_TARGET) else null
            return WelnetixRequestInfo(locale, target)
        }
    }
}
