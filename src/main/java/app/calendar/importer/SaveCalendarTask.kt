/*
 * Saves imported reminders on a background thread and drives the import progress dialog.
 * doInBackground hands each reminder to saveReminder with callbacks built from this task, one
 * shared counter and the list size. onReminderSaved counts saved ids and publishes progress, and
 * the last count triggers the bulk insert and refresh. onProgressUpdate moves the bar and text on
 * the main thread.
 */
package app.calendar.importer

import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import app.log2.Logger2
import app.model.CacheHolder
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.concurrent.atomic.AtomicInteger

class SaveCalendarTask(val reminders: List<Reminder>) : AsyncTask<Any?, Any?, Any?>() {

    /**
     * A failed save (id -1) is logged and not counted. With three reminders saved as ok, ok and
     * -1, the counter stops at 2 and the finishing steps never run.
     */
    fun onReminderSaved(counter: AtomicInteger, totalCount: Int, id: Int) {
        if (!isCancelled) {
            if (id == -1) {
                Logger2.logError("SaveCalendarTask", "Calendar Task Save Failed")
                return
            }
            // incrementAndGet gives each counted call a distinct value, so only one call can see
            // totalCount.
            val progress = counter.incrementAndGet()
            publishProgress(progress)
            if (progress == totalCount && !ImportDialogState.cancelled) {
                Logger2.logDebug("SaveCalendarTask", "Calendar Task Import Finished")
                (ImportDialogState.repository as ReminderRepository).insertReminders(reminders)
                CacheHolder.cacheManager.setAllDirty()
                val context = ImportDialogState.activityRef.get() as Context
                (ImportDialogState.repository as ReminderRepository).refreshReminders(context)
                (ImportDialogState.repository as ReminderRepository).notifyDataChanged()
                (ImportDialogState.repository as ReminderRepository).syncLocalReminders(false, false)
            }
        }
    }

    override fun doInBackground(vararg voids: Any?): Any? {
        if (isCancelled) {
            return null
        }
        // One counter and one total are shared by the updaters for every reminder in this run.
        val counter = AtomicInteger(0)
        val totalSize = reminders.size
        for (reminder in reminders) {
            if (isCancelled) {
                return null
            }
            val updateListener = ImportProgressUpdater(this, counter, totalSize)
            (ImportDialogState.repository as ReminderRepository).saveReminder(
                reminder,
                ImportProgressHolder(updateListener),
                CloseableTask(updateListener)
            )
        }
        return null
    }

    override fun onProgressUpdate(vararg voids: Any?) {
        val progress = voids[0] as Int
        // A cancelled import closes the dialog instead of updating it.
        if (ImportDialogState.cancelled) {
            ImportDialogState.dismissProgressDialog()
            return
        }
        if (ImportDialogState.progressBar == null || ImportDialogState.progressText == null) {
            return
        }
        val progressBar = ImportDialogState.progressBar
        val max = progressBar!!.max
        ImportDialogState.progressBar?.progress = progress
        ImportDialogState.progressText?.text = "$progress / $max"
        // Completion is judged against the bar's maximum, not the list size. With max 10, the
        // tenth update shows "10 / 10" and posts ImportFinishedRunnable to run after this update
        // returns.
        if (progress == max) {
            Handler(Looper.getMainLooper()).post(ImportFinishedRunnable())
        }
    }
}
