package tips

import android.content.Context
import android.content.SharedPreferences

/** Preferences of the main list's tips (which tips were acted on, e.g. "max_place_reminder_tip"). */
object TipPreferenceUtils {
    private const val PREFS_NAME = "com.samsung.android.app.reminder_preferences"

    @JvmStatic
    fun getTipSharedPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
