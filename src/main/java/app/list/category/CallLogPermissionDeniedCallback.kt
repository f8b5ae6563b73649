package app.list.category

import android.view.View
import app.permission.PermissionDenyListener
import com.samsung.android.app.reminder.ui.list.main.OpenAppSettingsAction

/**
 * READ_CALL_LOG was refused for good when a call-back row's complete box was tapped: the row is
 * left as it is and the app's settings page is opened, the only place the permission can still
 * be granted.
 */
class CallLogPermissionDeniedCallback(val view: View) : PermissionDenyListener {
    override fun onDenied() {
        OpenAppSettingsAction().accept(view.context)
    }
}
