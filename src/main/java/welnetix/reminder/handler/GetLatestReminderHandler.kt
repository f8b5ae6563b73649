/*
 * Answers a get-latest-reminder action by loading the latest reminder on the local data source's
 * disk IO executor through LatestContentsTask. ResolverHolder holds this handler, the callback and
 * the context for the reply. A denied notification permission short-circuits with the punch-out
 * JSON from WelnetixUtils.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import io.reactivex.disposables.CompositeDisposable
import app.space.sync.LatestContentsTask
import app.space.sync.ReminderLocalDataSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import repositories.RepositoryProvider
import repository.ReminderRepository as ReminderRepositoryImpl

class GetLatestReminderHandler : WelnetixActionHandler() {

    private val disposables = CompositeDisposable()

    /**
     * Overrides the inherited failure shape with result false, reminderCount 0 and an empty
     * reminder array.
     */
    override fun failureResult(): String {
        val result = JSONObject()
        try {
            result.put("result", false)
            result.put("reminderCount", 0)
            result.put("reminder", JSONArray())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    override fun execute(
        context: Context,
        partialCapsuleId: String,
        parameterMap: Bundle,
        callback: ReminderCallback,
    ) {
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val outputPunchOut = WelnetixUtils.buildPunchOutJson()
            WelnetixUtils.logError("[GET LATEST REMINDER HANDLER] No notification permission")
            callback.onResult(outputPunchOut)
            return
        }
        val repository = RepositoryProvider.getReminderRepository(context)
        val resultHolder =
            ResolverHolder(
                this,
                callback,
                context,
            )
        // Load the latest reminder on the data source's executor
        val localDataSource = (repository as ReminderRepositoryImpl).dataSource as ReminderLocalDataSource
        // The repository must be a ReminderRepositoryImpl backed by a ReminderLocalDataSource, or
        // the casts above throw. execute returns as soon as the task is queued.
        val latestTask = LatestContentsTask(localDataSource, resultHolder)
        localDataSource.appExecutors.diskIO.execute(latestTask)
    }

    override fun release() {
        // Once disposed, the CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
    }
}
