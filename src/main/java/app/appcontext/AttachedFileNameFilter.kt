package app.appcontext

import android.text.TextUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import functions.ConnectionFunction

/**
 * Returns true only when the attachment has a non-empty file name.
 */
class AttachedFileNameFilter : ConnectionFunction {
    override fun invoke(o: Any) : Any {
        val file = o as AttachedFile
        return !TextUtils.isEmpty(file.fileName)
    }
}
