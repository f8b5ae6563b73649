/*
 * Room migration base that holds the app context weakly. setContext must be called before migrate,
 * or reading the lateinit field throws.
 */
package app.reminder.migration

import androidx.room.migration.Migration
import android.content.Context
import java.lang.ref.WeakReference

abstract class ContextAwareMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    lateinit var context: WeakReference<Context>

    fun setContext(context: Context) {
        this.context = WeakReference(context)
    }
}
