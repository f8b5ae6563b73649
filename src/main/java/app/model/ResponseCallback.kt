package app.model

import app.alarm.NotificationMapHolder
import app.alarm.RepositoryResult
import app.alarm.ResultHandler
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.MapResultCallback

class ResponseCallback(
    val successCallback: MapResultCallback?,
    val errorCallback: ActionCallback?
) : ResultHandler {

    /**
     * On success only the error callback's onComplete runs; on failure the result is cast to
     * NotificationMapHolder and its map goes to the success callback.
     */
    override fun onSuccess(result: RepositoryResult) {
        errorCallback?.onComplete()
    }

    override fun onFailure(result: RepositoryResult) {
        successCallback?.onMapResult((result as NotificationMapHolder).notificationMap)
    }
}
