/*
 * Reads a share intent for the LAUNCH_ADD mode. It collects the shared contents into helper and
 * merges subject, title and text into the reminder text. When that text is blank but contents
 * exist, it falls back to the map-share string. It sets a warning when more than 8 contents
 * arrive, and it always sets sourceType to "11".
 */
package reminder.share

import android.content.Context
import android.content.Intent
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser
import sharing.ReminderContentsHelper
import java.util.Optional

class LaunchAddParser(context: Context, intent: Intent, uuid: String) :
    BaseShareIntentParser(context, intent, uuid) {

    override val shareMode: ShareIntentParser.ShareMode
        get() = ShareIntentParser.ShareMode.LAUNCH_ADD

    override fun parse() {
        val ctx = context
        val shareIntent = intent

        val shareRawContents = ReminderContentsHelper.collectSharedContents(ctx, shareIntent, true)

        if (shareRawContents.isEmpty()) {
            this.helper = null
        } else {
            this.helper = SharedContentsResult(shareRawContents)
        }

        // Each part is trimmed first. Subject and title are joined by a space, then that result
        // and the text by a newline. A null result becomes an empty string.
        var mergedText = shareIntent.getStringExtra("android.intent.extra.SUBJECT")?.trim()
        mergedText = ReminderContentsHelper.join(
            mergedText,
            shareIntent.getStringExtra("android.intent.extra.TITLE")?.trim(),
            " "
        )
        mergedText = ReminderContentsHelper.join(
            mergedText,
            shareIntent.getStringExtra("android.intent.extra.TEXT")?.trim(),
            "\n"
        )

        setTruncatedText(mergedText?.trim() ?: "")


        val text = textContents?.text
        if ((text == null || text.isBlank()) && this.helper != null) {
            setTruncatedText(ctx.getString(R.string.share_on_the_map))
        }

        // A null helper counts as an empty list. More than 8 items sets the warning, with 8
        // formatted into both placeholders.
        val contentList = Optional.ofNullable(helper)
            .map(SharedContentsMapper())
            .orElse(ArrayList<Any>()) as List<*>

        if (contentList.size > 8) {
            this.warningMessage = String.format(
                ctx.getString(R.string.there_can_be_max_d_contents_d_period),
                8,
                8
            )
        }

        this.sourceType = "11"
    }
}
