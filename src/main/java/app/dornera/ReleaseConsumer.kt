/*
 * Consumer that runs each Migration it receives by calling execute.
 */
package app.dornera

import app.sync.migration.Migration
import java.util.function.Consumer

class ReleaseConsumer : Consumer<Migration> {
    override fun accept(varUpdate: Migration) {
        varUpdate.execute()
    }
}
