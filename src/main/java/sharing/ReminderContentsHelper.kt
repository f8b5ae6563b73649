package sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Helpers the share parsers use to read what another app shared (stream URIs, texts) and to put the
 * parsed contents into the reminder being saved.
 */
object ReminderContentsHelper {

    /**
     * Puts contents into the reminder, replacing the reminder's contents of the same type (one text,
     * one graph title, one utterance ... per reminder); the contents take the reminder's uuid.
     */
    @JvmStatic
    fun attachContents(reminder: Reminder, contents: Contents) {
        val list = ArrayList<Contents>()
        reminder.getContents()?.let { existing ->
            existing.filterTo(list) { it.contentsType != contents.contentsType }
        }
        contents.reminderUuid = reminder.uuid
        list.add(contents)
        reminder.setContents(list)
    }

    /** Parsed extra contents (an utterance, a place text) go in the same way as the shared text. */
    @JvmStatic
    fun applyContents(reminder: Reminder, contents: Contents) {
        attachContents(reminder, contents)
    }

    /**
     * The content URIs of a share intent: EXTRA_STREAM as a single Uri or a list. With imagesOnly,
     * only the URIs the resolver reports as image/... are kept.
     */
    @JvmStatic
    fun collectSharedContents(context: Context, intent: Intent, imagesOnly: Boolean): List<Uri> {
        val uris = ArrayList<Uri>()
        if (Intent.ACTION_SEND_MULTIPLE == intent.action) {
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            }
            list?.filterNotNullTo(uris)
        } else {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
            if (uri != null) {
                uris.add(uri)
            }
        }
        if (!imagesOnly) {
            return uris
        }
        return uris.filter { uri ->
            val type = try {
                context.contentResolver.getType(uri)
            } catch (e: SecurityException) {
                null
            }
            type != null && type.startsWith("image/")
        }
    }

    /** first + separator + second, leaving out a part that is null or blank. */
    @JvmStatic
    fun join(first: String?, second: String?, separator: String): String? {
        val a = first?.takeIf { it.isNotBlank() }
        val b = second?.takeIf { it.isNotBlank() }
        return when {
            a == null -> b
            b == null -> a
            else -> a + separator + b
        }
    }
}
