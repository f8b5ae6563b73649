package app.reminder.subtitle

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class EmptySubtitle(private val context: Context) : Subtitle {
    override fun getDateText(config: Configuration?, locale: Locale?): String {
        return getDateAndPlaceText()
    }

    override fun getRepeatDateText(hasRepeat: Boolean): String {
        return getDateAndPlaceText()
    }

    /**
     * Every method in this class returns this same No_Info string, including the title and the
     * content description.
     */
    override fun getDateAndPlaceText(): String = context.getString(R.string.No_Info)

    override fun getShortText(config: Configuration?, locale: Locale?): String {
        return getDateAndPlaceText()
    }

    override fun getRruleSummary(withTimeAppended: Boolean): String {
        return getDateAndPlaceText()
    }

    override fun getDateDisplay(): String = getDateAndPlaceText()
    override fun getContentDescription(): String = getDateAndPlaceText()
    override fun getDateOnlyText(): String = getDateAndPlaceText()
    override fun getTodayOrRelative(): String = getDateAndPlaceText()
    override fun getRruleText(): String = getDateAndPlaceText()
    override fun getDisplayTitle(): String = getDateAndPlaceText()
}
