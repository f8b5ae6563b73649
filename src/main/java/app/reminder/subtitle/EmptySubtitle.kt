/*
 * Supplies a fallback subtitle in which every method returns the same No_Info string resource,
 * ignoring configuration, locale and repeat arguments; each override funnels through toText(), the
 * only place that reads the context.
 */
package app.reminder.subtitle

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class EmptySubtitle(private val context: Context) : Subtitle {
    override fun getSubtitle(config: Configuration?, locale: Locale?): String {
        return toText()
    }

    override fun toText(hasRepeat: Boolean): String {
        return toText()
    }

    /**
     * Resolved from the context on each call, so the text follows the context's resources rather
     * than any locale passed to getSubtitle or buildText.
     */
    override fun toText(): String = context.getString(R.string.No_Info)

    override fun buildText(config: Configuration?, locale: Locale?): String {
        return toText()
    }

    override fun getRepeatText(withTimeAppended: Boolean): String {
        return toText()
    }

    override fun getPlaceText(): String = toText()
    override fun getDisplayText(): String = toText()
    override fun getDateAndTimeSubtitle(): String = toText()
    override fun getText(): String = toText()
    override fun getAccessibleSubtitle(): String = toText()
    override fun getTitleSubtitle(): String = toText()
}
