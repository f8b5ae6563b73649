/*
 * Predicate over an AttachedFile that returns true when its fileName is neither null nor empty.
 */
package app.appcontext

import android.text.TextUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
class AttachedFileNameFilter : Function1<Any, Any> {
    override fun invoke(o: Any) : Any {
        val file = o as AttachedFile
        return !TextUtils.isEmpty(file.fileName)
    }
}
