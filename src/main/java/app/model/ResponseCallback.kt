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
     * On failure only the error callback's onComplete runs; on success the result is cast to
     * NotificationMapHolder and its map goes to the success callback.
     */
    override fun onFailure(result: RepositoryResult) {
        errorCallback?.onComplete()
    }

    override fun onSuccess(result: RepositoryResult) {
        successCallback?.onMapResult((result as NotificationMapHolder).notificationMap)
    }
}
