/*
 * Holds what a share Intent yields for a reminder. Subclasses implement parse and shareMode, and
 * the helpers shown here fill textContents, graphContents and warningMessage. setTruncatedText
 * creates textContents and applyGraphText then splits it into a graph title and a body, so
 * applyGraphText does nothing if it runs first. applyToReminder copies the results onto a
 * Reminder.
 */
package reminder.share

import android.content.Context
import android.content.Intent
import sharing.ReminderContentsHelper
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser

abstract class BaseShareIntentParser(
    val context: Context,
    val intent: Intent,
    val uuid: String) {

    var warningMessage: String? = null
    var helper: SharedContentsResult? = null
    /** What made the reminder, for the save log (e.g. "11" for a plain share). */
    var sourceType: String? = null
    var sharedText: String? = null

    var textContents: Contents? = null
    var graphContents: Contents? = null
    var contentList: List<Contents>? = null

    init {
        AppLogger.logInfo("ShareIntentParser", "ShareIntentParser create")
    }

    fun applyGraphText() {
        if (textContents == null) {
            AppLogger.logInfo("ShareIntentParser", "nothing to checkContentsForGraph")
            return
        }
        // The graph title is taken from the original text before textContents.text is overwritten;
        // swapping the two assignments below would split text that has already been shortened.
        val text = textContents!!.text
        // Type 4 holds the graph title split off from the text.
        graphContents = Contents(uuid, 4)
        if (Contents.isTitleLengthExceeded(text)) {
            warningMessage = context.getString(2131953762)
        }
        graphContents!!.text = Contents.getGraphTitleText(text)
        textContents!!.text = Contents.getGraphText(text)
    }

    fun setTruncatedText(text: String) {
        var text = text
        val maxTextLength = context.resources.getInteger(2131427328)
        // Lengths count chars, so with a limit of 5, "abcdefgh" becomes "abcde" and a warning is
        // set; shorter text leaves any earlier warningMessage unchanged.
        if (text.length > maxTextLength) {
            text = text.substring(0, maxTextLength)
            warningMessage = context.getString(2131953763)
        }
        textContents = Contents(reminderUuid = uuid, contentsType = 1, text = text)
    }

    abstract val shareMode: ShareIntentParser.ShareMode?

    abstract fun parse()

    open fun applyToReminder(reminder: Reminder) {
        // Don't replace reminder's contentList when new one is empty.
        contentList?.let {
            if (it.isNotEmpty()) {
                reminder.contents = it
            }
        }
        // Graph contents are attached before text contents, and each is attached only when set.
        graphContents?.let { ReminderContentsHelper.attachContents(reminder, it) }
        textContents?.let { ReminderContentsHelper.attachContents(reminder, it) }
    }
}
