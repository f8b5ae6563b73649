package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import kotlinx.coroutines.launch

/**
 * Told when the categories the user deleted from the main list are gone: the presenter drops their
 * widget settings, falls back to all reminders when the selected space was among them, and
 * refreshes the list (onSuccessDeleteCategories).
 */
class DeleteCategoriesListener(val presenter: MainListPresenter) : SetRequestCallback {
    override fun onDataChanged(spaceIds: Set<*>?, requestType: RequestType?, spaceIdList: List<*>?, reminderIds: List<*>?) {
        val deletedSpaceIds = spaceIdList.orEmpty().filterIsInstance<String>()
        val shouldReset = deletedSpaceIds.contains(presenter.spaceId)
        // onSuccessDeleteCategories lowers the pending load count when it is done.
        presenter.pendingLoads.incrementAndGet()
        presenter.scope?.launch { presenter.onSuccessDeleteCategories(deletedSpaceIds, shouldReset) }
    }
}
