package share

import android.content.Intent
import app.share.attachments.AttachmentCollector
import com.samsung.android.app.reminder.model.type.Contents

/**
 * The text-only share of ShareReminderRunnable, run on the UI thread: the intent becomes a plain
 * text ACTION_SEND carrying prefix + text, and the contents go into the enhanced-share bundles.
 */
class ShareTextRunnable(
    private val intent: Intent,
    private val prefix: StringBuilder,
    private val text: String,
    private val collector: AttachmentCollector,
    private val list: List<Contents>
) : Runnable {
    override fun run() {
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, prefix.append(text).toString())
        ShareDataUtils.addContentBundles(collector, list)
    }
}
