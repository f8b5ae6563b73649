/*
 * Reacts to a data change for deleted shared spaces by logging their space ids and removing the
 * widget settings tied to them through the application context. Only spaceIdList is used; the
 * changed data, the type and the other list are ignored.
 */
package app.category.cleanup

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import app.log2.Logger2
import widget.WidgetUpdater
import appcontext.AppContextHolder

class ShareSpaceDeleteCallback : SetRequestCallback {
    override fun onDataChanged(
        changedData: Set<*>?,
        type: RequestType?,
        spaceIdList: List<*>?,
        list: List<*>?
    ) {
        // The list must be non-null or the cast throws; the type of its elements is not checked
        // here.
        @Suppress("UNCHECKED_CAST")
        val spaceIdList = spaceIdList as List<String>
        Logger2.logInfo("DeleteShareCategoryUseCase" , "Delete Share spaceId: " + spaceIdList )
        WidgetUpdater.removeStaleWidgetSettings(AppContextHolder.getContext(), spaceIdList)
    }
}
