package lunar

import android.content.Context
import com.samsung.android.app.reminder.base.utils.FeatureUtils2

/**
 * Lunar calendar support of the add screen: the lunar date wording is used where the lunar
 * calendar is in common use (Korean and Chinese devices).
 */
object LunarUtils {

    @JvmStatic
    fun isLunarSupported(context: Context?): Boolean {
        return FeatureUtils2.isKorea() || FeatureUtils2.isChina()
    }
}
