package reminder.alarm.parser

import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction
import java.util.Optional

/**
 * Maps the occasion name to the code kept in "CreateReminderOccasion": wake up 1, bed time 2,
 * going to work 3, leaving work 4 (the codes the result JSON maps back to names). An unknown name
 * is empty.
 */
class OccasionParser : BaseParser<Int>() {
    var params: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Int> {
        val value = firstParamValue("OccasionParser", params, key) ?: return Optional.empty()
        val code = when {
            CreateReminderAction.OCCASION_WHEN_I_WAKE_UP.value().equals(value, ignoreCase = true) -> 1
            CreateReminderAction.OCCASION_BEFORE_I_GO_TO_BED.value().equals(value, ignoreCase = true) -> 2
            CreateReminderAction.OCCASION_WHEN_I_GO_TO_WORK.value().equals(value, ignoreCase = true) -> 3
            CreateReminderAction.OCCASION_WHEN_I_GOT_OFF_WORK.value().equals(value, ignoreCase = true) -> 4
            else -> {
                WelnetixUtils.logWarning("[OccasionParser] Unknown occasion($value)")
                return Optional.empty()
            }
        }
        return Optional.of(code)
    }
}
