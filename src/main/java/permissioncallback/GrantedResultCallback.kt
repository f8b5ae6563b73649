package permissioncallback

import app.permission.ReminderListCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.CompletionCallback
import java.util.ArrayList

/**
 * Result of a permission request, delivered once nothing more is asked from the user (the list
 * holds the granted permissions): the waiting action runs.
 */
class GrantedResultCallback(private val callback: CompletionCallback) : ReminderListCallback<String> {
    override fun onResult(list: ArrayList<String>?) {
        callback.onComplete()
    }
}
