package share

import android.content.Context
import app.share.attachments.AttachmentCollector
import com.samsung.android.app.reminder.model.type.Contents

/**
 * Text and enhanced-share parts of a reminder shared from the add screen (ShareReminderRunnable).
 */
object ShareDataUtils {

    /**
     * The shared text: each non-empty contents text on its own line in list order, checklist
     * entries (type 2) as "[v] " or "[  ] " lines. A share with images gets "" when no text is
     * there, so the images go out alone.
     */
    fun buildShareText(context: Context, list: List<Contents>, withImages: Boolean): String {
        val sb = StringBuilder()
        for (contents in list) {
            val text = contents.text
            if (text.isNullOrEmpty()) continue
            if (sb.isNotEmpty()) sb.append("\n")
            if (contents.contentsType == Contents.ContentsType.CHECK) {
                sb.append(if (contents.isChecked) "[v] " else "[  ] ")
            }
            sb.append(text)
        }
        return sb.toString()
    }

    /** One "reminder/contents" bundle per contents with text: its type as the name, the text as metadata. */
    fun addContentBundles(collector: AttachmentCollector, list: List<Contents>) {
        for (contents in list) {
            val text = contents.text
            if (text.isNullOrEmpty()) continue
            collector.addAttachment("reminder/contents", contents.contentsType.toString(), null, text)
        }
    }
}
