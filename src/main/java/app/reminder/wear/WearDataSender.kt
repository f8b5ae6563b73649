/*
 * For each ResolveInfo it receives, points the single shared Intent at the component named by its
 * activityInfo, sets a fixed action and broadcasts it. Because the Intent is changed in place, its
 * component after a call is that of the last receiver.
 */
package app.reminder.wear

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import java.util.function.Consumer

class WearDataSender(val context: Context, val intent: Intent) : Consumer<Any> {
    override fun accept(value: Any) {
        val resolveInfo = value as ResolveInfo

        intent.action = "com.samsung.android.app.reminder.WEAR_DATA_RECEIVED"
        intent.component = ComponentName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name)
        context.sendBroadcast(intent)
    }
}
