/*
 * When the service binds, the stored intent is passed to the bound service's handleStartCommand
 * and the connection is unbound at once, so each bind serves a single call. On disconnect, the
 * shared groupShareStateHolder flag on GroupShareService is set to false.
 */
package app.groupshare

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.log2.Logger2
import com.samsung.android.app.reminder.data.groupshare.GroupShareService

class GroupShareServiceConnection(val context: Context, val intent: Intent) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        Logger2.logInfo("Group-GroupShareUtils", "onServiceConnected()")
        (service as ServiceBinder).service.handleStartCommand(intent)
        // Unbinding right after the call releases the binding, so this connection does not keep
        // the service bound.
        context.unbindService(this)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        Logger2.logInfo("Group-GroupShareUtils", "onServiceDisconnected()")
        GroupShareService.groupShareStateHolder.setFlag(false)
    }
}
