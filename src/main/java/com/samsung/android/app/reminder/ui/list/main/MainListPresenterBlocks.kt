package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.main.checkHasActivePlaceAlarm as queryActivePlaceAlarm
import com.samsung.android.app.reminder.ui.list.main.postUpdateAutoCategories as loadAutoCategories
import com.samsung.android.app.reminder.ui.list.main.postUpdateRemindersCount as loadRemindersCount
import com.samsung.android.app.reminder.ui.list.main.postUpdateSpaceCategories as loadSpaceCategories
import com.samsung.android.app.reminder.ui.list.main.postUpdateTitle as buildTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ReminderRepository

// The coroutines MainListPresenter launches on its scopes; each runs the presenter's background step
// (see the files of the same names) and hands the result to the view on the main thread.

internal fun checkHasActivePlaceAlarmBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    presenter.queryActivePlaceAlarm()
}

internal fun postUpdateRemindersCountBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    loadRemindersCount(presenter)
}

internal fun postUpdateAutoCategoriesBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    presenter.loadAutoCategories()
}

internal fun postUpdateSpaceCategoriesBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    loadSpaceCategories(presenter)
}

/** Runs on the presenter's IO scope: the title is built there and posted to titleLiveData. */
internal fun postUpdateTitleBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    buildTitle(presenter)
}

internal fun onRestoreInstanceStateBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    presenter.restoreInstanceState()
}

/** After start: checks place and occasion alarms (asking for the Bluetooth permissions they need). */
internal fun startBlock(presenter: MainListPresenter): suspend CoroutineScope.() -> Unit = {
    presenter.checkHasActivePlaceAndOccasion()
}

/** Loads on IO, then hands the result to getUiModel on the main thread. */
internal fun <T> loadSpaceCategoryBlock(getUiModels: suspend () -> T, getUiModel: (T) -> Unit): suspend CoroutineScope.() -> Unit = {
    val result = withContext(Dispatchers.IO) { getUiModels() }
    withContext(Dispatchers.Main) { getUiModel(result) }
}

internal fun selectCategoryBySpaceIdBlock(presenter: MainListPresenter, spaceId: String): suspend () -> SpaceCategory? = {
    (presenter.reminderRepository as ReminderRepository).getSpaceCategory(spaceId)
}

/**
 * Receives the category looked up for a selection: the pending load is done, and the category is
 * shown, or the unfiltered list when it no longer exists.
 */
class SpaceCategoryLoadedCallback(val presenter: MainListPresenter) : (SpaceCategory?) -> Unit {
    override fun invoke(category: SpaceCategory?) {
        presenter.decrementPendingLoads()
        if (category == null) {
            presenter.selectCategoryByConditionType(0)
            return
        }
        presenter.selectSpaceCategory(0, category)
    }
}

/** The location permission prompt is not shown on a screen that is gone or going away. */
internal fun shouldSkipLocationPrompt(activity: android.app.Activity?): Boolean =
    activity == null || activity.isFinishing || activity.isDestroyed

/**
 * The trash list loaded on the trash data source's disk executor (TrashItemsLoadCallback): on the
 * presenter's main scope the list is sorted and shown as it is.
 */
@Suppress("UNCHECKED_CAST")
fun onLoadTrashItemsBlock(presenter: MainListPresenter, items: java.util.ArrayList<*>): suspend CoroutineScope.() -> Unit = {
    // Shown whole: onRemindersLoaded's condition filter (BaseListUtils.getFilterPredicate) rejects every item under 7.
    (presenter.getListView() as MainListFragment).sortAndSubmit(items, presenter.needsRefresh, null)
    presenter.needsRefresh = false
}
