/*
 * Keeps an alert-background index in preferences and decides property inclusion from optional
 * allow and deny sets. setAlertBackground stores a non-zero index plus 10. getAlertBackground
 * rewrites stored values 1..9, then subtracts the offset again. mapAlertBackground turns a decoded
 * index into another code.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.util.IgnorePropertiesUtil
import com.samsung.android.app.reminder.base.utils.PreferenceUtils

object AlertBackgroundUtils {
fun buildIgnoreChecker(ignored: Set<String?>?, included: Set<String?>?): IgnorePropertiesUtil.Checker? {
    // A non-null but empty included set still gets a checker.
    if (included == null && (ignored == null || ignored.isEmpty())) {
        return null
    }
    return IgnorePropertiesUtil.Checker.construct(ignored, included)
}

fun getAlertBackgroundPath(context: Context): String {
    var string: String? = ""
    val sharedPrefs: SharedPreferences = PreferenceUtils.getPreferences(context)
    try {
        // A stored value of another type throws ClassCastException, which is swallowed so the
        // default comes back.
        string = sharedPrefs.getString("preferences_alert_background_path", "")
    } catch (e: ClassCastException) {
    }
    return string ?: ""
}

fun getAlertBackground(context: Context): Int {
    val sharedPrefs = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
    val mDefaultSettingValue = 11
    val settingValueRaw = sharedPrefs.getInt("preferences_alert_background", mDefaultSettingValue)
    var mSettingValue = settingValueRaw
    // Stored values 1..9 are reset to 1 and read as the default
    if (1 <= settingValueRaw && settingValueRaw < 10) {
        setAlertBackground(1, context)
        mSettingValue = mDefaultSettingValue
    }
    var mapBgValue = 0
    if (mSettingValue != 0) {
        // Stored 15 gives 5, the default 11 gives 1, and 0 stays 0; a stored 3 is rewritten as 11
        // above and also gives 1.
        mapBgValue = mSettingValue - 10
    }
    return mapBgValue
}

fun mapAlertBackground(value: Int): Int {
    return when (value) {
        // Indices outside 0..5 map the same way as index 1.
        0 -> 0
        1 -> 3
        2 -> 4
        3 -> 2
        4 -> 1
        5 -> 5
        else -> 3
    }
}

fun setAlertBackground(newValue: Int, context: Context) {
    // Non-zero values are stored offset by 10
    val realVal = if (newValue == 0) newValue else newValue + 10
    PreferenceUtils.putInt2(realVal, "preferences_alert_background", context)
}

fun isIncluded(
    item: String?,
    whiteSet: Collection<String?>?,
    blackSet: Collection<String?>?,
): Boolean {
    // With only a white set the item must be in it. With only a black set it must not be. With
    // both, only items that are blacklisted and not whitelisted are excluded. With neither set,
    // nothing is included.
    if (whiteSet != null || blackSet != null) {
        if (blackSet == null) {
            return whiteSet!!.contains(item)
        }
        if (whiteSet == null) {
            return !blackSet.contains(item)
        }
        if (blackSet.contains(item) && !whiteSet.contains(item)) {
            return false
        }
        return true
    }
    return false
}
}
