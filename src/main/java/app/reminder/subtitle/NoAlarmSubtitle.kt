package app.reminder.subtitle

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Subtitle of a reminder without an alarm (or with a negative remind time): there is no condition
 * to show, so every form is empty, which callers take as "hide the subtitle row".
 */
class NoAlarmSubtitle(private val context: Context) : Subtitle {
    override fun toText(): String = ""
    override fun toText(flag: Boolean): String = toText()
    override fun getText(): String = toText()
    override fun getRepeatText(flag: Boolean): String = toText()
    override fun getDisplayText(): String = toText()
    override fun getPlaceText(): String = toText()
    override fun getTitleSubtitle(): String = toText()
    override fun getDateAndTimeSubtitle(): String = toText()
    override fun getAccessibleSubtitle(): String = toText()
    override fun getSubtitle(config: Configuration?, locale: Locale?): String = toText()
    override fun buildText(config: Configuration?, locale: Locale?): String = toText()
}
