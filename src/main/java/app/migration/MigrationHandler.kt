/*
 * Runs each queued start request on the service's worker looper. It calls the service hooks in a
 * fixed order, sends error code 0 to the success hook and any other code to handleError, and
 * finally stops this start id.
 */
package app.migration

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

final class MigrationHandler(val service: MigrationService, looper: Looper) : Handler(looper) {
    final override fun handleMessage(msg: Message) {
        val intent = msg.obj as Intent
        val service = this.service
        service.onIntentReceived(intent)
        val error = service.getMigrationType(intent)
        // A missing SOURCE extra becomes an empty string, never null.
        val source = if (intent.hasExtra("SOURCE")) intent.getStringExtra("SOURCE") else ""
        if (error == 0) {
            service.onMigrationSuccess(source)
        } else {
            service.handleError(error, source)
        }
        // stopSelf with a start id stops the service only if no newer start request has arrived
        // since.
        service.stopSelf(msg.arg1)
    }
}
