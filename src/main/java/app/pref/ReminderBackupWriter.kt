/*
 * Handles one batch of reminder UUIDs during backup. It loads the matching reminders through the
 * Room DAO reached via the sync repository, fills a JSONObject per reminder by running every field
 * writer in the serializer config, and streams the result into the shared JsonWriter. The count
 * ref is shared across calls, so progress goes to the BackupService once every 20 batches.
 */
package app.pref

import androidx.room.util.performBlocking
import com.google.gson.stream.JsonWriter
import com.samsung.android.app.reminder.data.migration.BackupService
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.ReminderListByUuids
import java.io.IOException
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import repositories.RepositoryProvider
import org.json.JSONObject
import app.model.SyncRepository
import app.space.sync.ReminderRemoteDataSource
import app.json.callback.JsonCallback as ReminderFieldWriter

class ReminderBackupWriter(val fileItem: BackupFileWriter,
                           val count: Ref.IntRef,
                           val jsonWriter: JsonWriter
) : Consumer<Any?> {

    override fun accept(taskPrimitiveList: Any?) {
        val jsonWriter = this.jsonWriter
        val taskPrimitiveList = taskPrimitiveList as List<*>
        val fileItem = this.fileItem

        val reminderDao = ((RepositoryProvider.getSyncRepository(fileItem.context) as SyncRepository)
                .dataSource as ReminderRemoteDataSource).localJobStore as ReminderDaoImpl
        // The lookup is synchronous, so accept returns only after every reminder in the batch has
        // been written.
        val reminderItemList = performBlocking(reminderDao.db, false, true,
                ReminderListByUuids(reminderDao, taskPrimitiveList as List<String>)) as List<Reminder>

        reminderItemList.forEach {
            val jsonObject = JSONObject()
            for (fieldWriter in fileItem.jsonSerializers.reminderSerializers as List<ReminderFieldWriter>) {
                fieldWriter.onResult(it, jsonObject)
            }
            // A failed write is logged and rethrown, so the backup fails instead of missing a reminder.
            try {
                // jsonValue inserts the text as raw JSON rather than as a quoted string, so each
                // reminder appears as a nested object in the output.
                jsonWriter.jsonValue(jsonObject.toString())
            } catch (exception: IOException) {
                exception.printStackTrace()
                throw exception
            }
        }
        // This counts batches, not reminders: sendProgress(1) fires on the 20th, 40th and later
        // multiples of 20 calls, whatever their sizes.
        this.count.element++
        if (this.count.element % 20 == 0) {
            (fileItem.repository.fragment as BackupService)
                    .sendProgress(1)
        }

    }
}
