/*
 * Adapts three callback interfaces to one object and forwards each callback to target, cast to the
 * type that callback expects: a ReminderCallback for onComplete, a LocationPresenter for accept
 * and a CategoryViewModel for onDataChanged. An instance therefore works only for the callbacks
 * that match its target; any other call fails the cast with a ClassCastException.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.app.Application
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryViewModel
import app.reminder.create.EditReminderHandler
import io.reactivex.functions.Consumer
import helper.ReminderHelper
import app.log2.AppLogger
import widget.WidgetUpdater

class ScrollEventCollector(val target: Any?) : Consumer<Any?>, SetRequestCallback, ActionCallback {

    /**
     * The handler is accepted but not stored; only the callback becomes target.
     */
    constructor(callback: ReminderCallback, handler: EditReminderHandler?) : this(callback)

    override fun onComplete() {
        // Reports a failed edit: an error result built from "fail" is delivered to the callback
        // and then logged.
        val callback = target as ReminderCallback
        WelnetixUtils.logError("[EDIT CONFIRM ASYNC] Editing is failed")
        val result = ReminderHelper.buildErrorResult("fail")
        callback.onResult(result)
        WelnetixUtils.logErrorIfEnabled("[EDIT CONFIRM ASYNC] Result: " + result)
    }

    /**
     * Hands the emitted value, cast to a list, to the presenter as its suggestions.
     */
    override fun accept(value: Any?) {
        (target as LocationPresenter).onSuggestionsReady(value as List<Any>)
    }

    override fun onDataChanged(set: Set<*>?, type: DataCallback.RequestType?, spaceIds: List<*>?, list: List<*>?) {
        val viewModel = target as CategoryViewModel
        AppLogger.logDebug("CategoryViewModel", "spaceId: " + spaceIds)
        // Stale widget settings for the given space ids are removed before all categories are
        // reloaded.
        val application = viewModel.getApplication<Application>()
        WidgetUpdater.removeStaleWidgetSettings(application, spaceIds)
        viewModel.loadAllSpaceCategories()
    }
}
