/*
 * On error, builds a RepositoryRequest carrying the original request's repository and request
 * type, and dispatches it through the ReminderRemover with a false success flag.
 */
package app.alarm

class DeleteErrorCallback(val reminderData: UuidListRequest, val resultHandler: ReminderRemover) : ErrorCallback {
    override fun onError() {
        val requestCallback = RepositoryRequest()
        requestCallback.source = reminderData.repository
        val requestType = reminderData.requestType
        requestCallback.requestType = requestType
        resultHandler.dispatch(false, requestCallback)
    }
}
