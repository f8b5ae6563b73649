/*
 * Holds one request's reminder uuids and its state; with the defaults LOCAL and completed false,
 * ReminderRemover.dispatchDeletion queues the deletion on its executor.
 */
package app.alarm

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.RequestCallback

class UuidListRequest(uuidList: List<String>) : RequestState {
    public val uuids: List<String> = uuidList
    public var repository: RequestCallback? = null
    public var completed: Boolean = false
    public var requestType: RequestType = RequestType.LOCAL
    public var fromCache: Boolean = true
}
