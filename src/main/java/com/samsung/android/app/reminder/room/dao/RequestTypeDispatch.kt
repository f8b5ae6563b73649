/*
 * Looks up a space category by name, calling querySpaceCategory for LOCAL requests and
 * findSpaceCategory for every other request type. It returns that call's result and ignores the
 * connection.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.repository.DataCallback

class RequestTypeDispatch(
    private val dao: SpaceCategoryDao,
    private val name: String,
    private val requestType: DataCallback.RequestType
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        return if (requestType == DataCallback.RequestType.LOCAL) {
            dao.querySpaceCategory(name)
        } else {
            dao.findSpaceCategory(name)
        }
    }
}
