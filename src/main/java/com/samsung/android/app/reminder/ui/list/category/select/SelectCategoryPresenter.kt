/*
 * Loads space categories off the main thread and keeps them in a map keyed by space id for lookup
 * and list building. LoadCategoriesCallable runs on the IO scheduler, and SpaceCategoryListHandler
 * receives its result on the main thread. Each subscription is kept in disposables, which the
 * fragment clears in onDestroy.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import android.text.TextUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import app.log2.Logger2 as AppLog
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class SelectCategoryPresenter(
    val view: SelectCategoryDataView,
    @JvmField
    val repository: ListenerMarker?
) {
    @JvmField
    val disposables = CompositeDisposable()
    @JvmField
    val spaceCategoryMap = HashMap<String, SpaceCategory>()
    val comparator = SpaceCategoryComparator()

    /**
     * Returns null for a null or empty id, or for an id with no exact key match.
     */
    fun findSpaceCategory(spaceId: String?): SpaceCategory? {
        if (TextUtils.isEmpty(spaceId)) {
            return null
        }
        val key = spaceCategoryMap.keys.firstOrNull { it == spaceId } ?: return null
        return spaceCategoryMap[key]
    }

    fun loadAllSpaceCategories() {
        AppLog.info("SelectCategoryPresenter", "loadAllSpaceCategories")
        // Every call adds one more subscription, and all of them live until disposables is
        // cleared.
        disposables.add(
            io.reactivex.internal.operators.single.SingleFromCallable(LoadCategoriesCallable(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Any?> { SpaceCategoryListHandler(this).invoke(it) },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
                )
        )
    }
}
