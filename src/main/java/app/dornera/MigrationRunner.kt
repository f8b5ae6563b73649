package app.dornera

import app.sync.migration.Migration
import java.util.function.Consumer

/**
 * Runs one pending sync migration; each migration records its own retry count or completion.
 */
class MigrationRunner : Consumer<Migration> {
    override fun accept(migration: Migration) {
        migration.execute()
    }
}
